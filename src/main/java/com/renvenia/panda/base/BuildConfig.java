package com.renvenia.panda.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renvenia.panda.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String API_ASSIGNMENTS_URL = "https://grading.example";
  public static final String API_SERVER_URL = "https://backend.example/";
  public static final String H5_SERVER_URL = "http://pages.example/m/";
}
