package com.garrora.qingke.sdkbase.bse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrora.qingke.sdkbase.bse";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.9.8";
  public static final String BASE_URL = "";
  public static final boolean IS_OPEN_SENSOR_TEST = false;
  public static final boolean IS_51_SERVER = false;
  public static final boolean IS_ALLOW_PROXY = false;
  public static final boolean IS_TAL_ONLINE = true;
  public static final boolean IS_TEACHER_VERSION = false;
}
