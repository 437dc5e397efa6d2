package com.tencent.qidian.language;

import com.tencent.common.app.BaseApplicationImpl;

/**
 * Stand-in for the host's localised strings: the application's resources.
 */
public class LanguageUtils
{
  public static String getRString(int resId)
  {
    return BaseApplicationImpl.getApplication().getString(resId);
  }
}
