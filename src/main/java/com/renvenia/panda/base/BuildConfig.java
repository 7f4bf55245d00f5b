package com.renvenia.panda.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renvenia.panda.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String API_ASSIGNMENTS_URL = server("https://grading.example");
  public static final String API_SERVER_URL = server("https://backend.example/");
  public static final String H5_SERVER_URL = server("http://pages.example/m/");

  /**
   * The setting panda.server (a system property, e.g. http://127.0.0.1:18231) points every server
   * address of the app at one server; without it each address keeps its built-in value.
   */
  public static String server(String builtIn) {
    String server = System.getProperty("panda.server");
    if (server == null) return builtIn;
    return builtIn.endsWith("/") ? server + "/" : server;
  }
}
