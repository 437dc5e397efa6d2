package com.tencent.mobileqq.app;

import android.os.HandlerThread;

import mqq.os.MqqHandler;

/**
 * Stand-in for the host's thread pool: one background thread runs the posted work.
 */
public class ThreadManager
{
  private static MqqHandler subThreadHandler;

  public static synchronized MqqHandler getSubThreadHandler()
  {
    if (subThreadHandler == null)
    {
      HandlerThread thread = new HandlerThread("sub");
      thread.start();
      subThreadHandler = new MqqHandler(thread.getLooper());
    }
    return subThreadHandler;
  }

  public static void post(Runnable job, int priority, Object callback, boolean canAutoRetrieve)
  {
    getSubThreadHandler().post(job);
  }
}
