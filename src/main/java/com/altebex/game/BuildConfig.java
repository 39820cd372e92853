package com.altebex.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.wbbgame.jy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "trade_wbb";
  public static final int VERSION_CODE = 36100;
  public static final String VERSION_NAME = "3.6.1";
  public static final String APP_ID = "1302";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
