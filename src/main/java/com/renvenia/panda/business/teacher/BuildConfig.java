package com.renvenia.panda.business.teacher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renvenia.panda.business.teacher";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String H5_SERVER_URL =
      com.renvenia.panda.base.BuildConfig.server("http://pages.example/m/");
}
