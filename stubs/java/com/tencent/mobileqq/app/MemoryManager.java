package com.tencent.mobileqq.app;

/**
 * Stand-in for the host's memory manager: the memory this VM may use.
 */
public class MemoryManager
{
  public static long getAvailClassSize()
  {
    return Runtime.getRuntime().maxMemory();
  }
}
