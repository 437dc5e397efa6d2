package com.tencent.mobileqq.memcard;

/** Build configuration */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tencent.mobileqq.memcard";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;
}
