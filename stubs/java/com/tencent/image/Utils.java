package com.tencent.image;

/**
 * Stand-in for the host's image helper: a name that is safe as a folder name.
 */
public class Utils
{
  public static String toFolderName(String name)
  {
    return name.replaceAll("[^A-Za-z0-9_.-]", "_");
  }
}
