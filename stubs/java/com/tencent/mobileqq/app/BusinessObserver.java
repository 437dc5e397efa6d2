package com.tencent.mobileqq.app;

/**
 * Stand-in for the host's observer of business results.
 */
public interface BusinessObserver
{
  void onUpdate(int type, boolean isSuccess, Object data);
}
