package com.tencent.mobileqq.pluginsdk;

import android.os.Bundle;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.manager.Manager;

/**
 * Stand-in for the host's plug-in runtime. start() is the host's part: it creates the plug-in's
 * runtime for an account and keeps it for the plug-in's screens and servlets.
 */
public class PluginRuntime
{
  private static PluginRuntime running;
  private String account;

  public static PluginRuntime start(Class<? extends PluginRuntime> type, String account) throws Exception
  {
    PluginRuntime runtime = type.getDeclaredConstructor().newInstance();
    runtime.account = account;
    running = runtime;
    runtime.onCreate(null);
    return runtime;
  }

  public static PluginRuntime getRunning()
  {
    return running;
  }

  public void onCreate(Bundle bundle) {}

  /** The host forgets the runtime. */
  public void onDestroy()
  {
    if (running == this) {
      running = null;
    }
  }

  public Manager getManager(int id)
  {
    return null;
  }

  public String getAccount()
  {
    return this.account;
  }

  public String getCurrentAccountUin()
  {
    return this.account;
  }

  public BaseApplicationImpl getApplication()
  {
    return BaseApplicationImpl.getApplication();
  }

  public void startServlet(NewIntent intent)
  {
    MSFServlet.service(this, intent);
  }

  /** The host's click statistics: only logged here. */
  public void reportClickEvent(String tag, String mainAction, String toUin, String subAction, String actionName, int fromType, int result, String r2, String r3, String r4, String r5)
  {
    QLog.d("report", 2, tag + "|" + mainAction + "|" + subAction + "|" + actionName + "|" + result + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5);
  }
}
