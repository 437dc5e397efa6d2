package com.tencent.mobileqq.utils;

import android.content.Context;

/**
 * Stand-in for the host's dialog factory.
 */
public class DialogUtil
{
  public static QQCustomDialog createCustomDialog(Context context, int type)
  {
    return new QQCustomDialog(context);
  }
}
