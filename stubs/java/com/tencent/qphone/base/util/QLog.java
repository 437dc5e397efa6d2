package com.tencent.qphone.base.util;

import android.util.Log;

/**
 * Stand-in for the host's logger: every level is on and goes to android.util.Log.
 */
public class QLog
{
  public static boolean isColorLevel()
  {
    return true;
  }

  public static boolean isDevelopLevel()
  {
    return true;
  }

  public static void d(String tag, int level, String msg)
  {
    Log.d(tag, msg);
  }

  public static void i(String tag, int level, String msg)
  {
    Log.i(tag, msg);
  }

  public static void e(String tag, int level, String msg)
  {
    Log.e(tag, msg);
  }

  public static void e(String tag, int level, String msg, Throwable t)
  {
    Log.e(tag, msg, t);
  }
}
