package com.tencent.widget.immersive;

import android.os.Build;

/**
 * Stand-in for the host's immersive status bar check: 1 where a translucent status bar exists.
 */
public class ImmersiveUtils
{
  public static int isSupporImmersive()
  {
    return Build.VERSION.SDK_INT >= 19 ? 1 : 0;
  }
}
