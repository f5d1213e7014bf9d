/*
 * Holds the statistics library's build-time constants, all compile-time values: a release build
 * with debugging off, version 3.1.1 and code 311.
 */
package com.obraren.tool.statistics;

/**
 * 编译生成的数据信息
 */
public final class StatisticsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.1";
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.statistics";
  public static final int VERSION_CODE = 311;
}
