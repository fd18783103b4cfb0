package com.elvazo.captionstranslate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xczx.zmfyj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bdds";
  public static final int VERSION_CODE = 410;
  public static final String VERSION_NAME = "4.1.0";
}
