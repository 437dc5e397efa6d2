package com.tencent.common.app;

import android.app.Application;
import android.support.v4.util.MQLruCache;

/**
 * Stand-in for the host's Application (Robolectric's application here).
 */
public class BaseApplicationImpl extends Application
{
  private static BaseApplicationImpl application;
  public static MQLruCache<String, Object> sImageCache;
  public static int sImageCacheSize;
  public static Object sDirector;

  public static BaseApplicationImpl getApplication()
  {
    return application;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    application = this;
  }

  public String getCurrentProcessName()
  {
    return getApplicationInfo().processName;
  }
}
