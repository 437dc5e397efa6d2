package com.tencent.mobileqq.filemanager.util;

import java.io.File;

/**
 * Stand-in for the host's file helper.
 */
public class FileUtil
{
  public static boolean fileExists(String path)
  {
    return new File(path).exists();
  }
}
