package com.tencent.widget.immersive;

import android.app.Activity;

/**
 * Stand-in for the host's status bar tint: colours the window's status bar.
 */
public class SystemBarCompact
{
  private final Activity activity;
  private final int color;

  public SystemBarCompact(Activity activity, boolean translucent, int color)
  {
    this.activity = activity;
    this.color = color;
  }

  public void init()
  {
    this.activity.getWindow().setStatusBarColor(this.color);
  }
}
