package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the host's plug-in activity: a plain Activity that adds the plug-in's resource
 * apk (plugin.apk on the class path) to its AssetManager before the screen sets its content.
 */
public class BasePluginActivity extends Activity
{
  public static class PluginConfig
  {
    public boolean enableNight = true;
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    try
    {
      String apk = new File(BasePluginActivity.class.getClassLoader().getResource("plugin.apk").toURI()).getPath();
      AssetManager.class.getMethod("addAssetPath", String.class).invoke(getResources().getAssets(), apk);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("plug-in resources not loaded", e);
    }
  }

  public PluginRuntime getAppRuntime()
  {
    return PluginRuntime.getRunning();
  }

  public Activity getOutActivity()
  {
    return this;
  }
}
