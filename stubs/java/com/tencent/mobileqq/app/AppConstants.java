package com.tencent.mobileqq.app;

import android.os.Environment;

/**
 * Stand-in for the host's constants: its folder on external storage.
 */
public class AppConstants
{
  public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/memcard-host/";
}
