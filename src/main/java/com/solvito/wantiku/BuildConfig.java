package com.solvito.wantiku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvito.weisheng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WTK_z_weishengZG";
  public static final int VERSION_CODE = 5363;
  public static final String VERSION_NAME = "5.3.6.3";
}
