package com.tencent.mobileqq.compatible;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Stand-in for the host's listener of a request's transport result.
 */
public abstract class ActionListener
{
  public abstract void onActionResult(ToServiceMsg req, FromServiceMsg res);
}
