/*
 * Holds the router library's build-time constants, all compile-time values: a release build with
 * debugging off, version 3.2.2 and code 322.
 */
package com.obraren.tool.router;

/**
 * 编译生成的数据信息
 */
public final class RouterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.2.2";
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.router";
  public static final int VERSION_CODE = 322;
}
