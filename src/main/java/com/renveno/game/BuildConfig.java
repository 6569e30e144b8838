package com.renveno.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorteza.game";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME_STAMP = "202303071553";
  public static final String APP_NAME = "小螺号";
  public static final String APP_ICON = "@mipmap/ic_launcher";
  public static final String HOST = "http://app.gamehost.example";
  public static final String YUNDUN_PROJECT_ID = "YOUR_YUNDUN_PROJECT_ID";
  public static final int VERSION_CODE = 132;
  public static final String VERSION_NAME = "1.3.2";
  public static final int TARGET_SDK = 30;
  public static final String UIVERSION = "V0";
}
