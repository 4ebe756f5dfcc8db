/*
 * Compile-time constants for a release build; because they are static final primitives and
 * strings, Java inlines them into the code that reads them.
 */
package cn.tellazo.gotgoodbargain;

public final class AppBuildConfig {

  public static final String APPLICATION_ID = "cn.tellazo.shell";
  /**
   * 当前构建的环境类型（如：debug、release...）
   */
  public static final String BUILD_TYPE = "release";
  /**
   * Whether the build is a debug build
   */
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 15;
  /**
   * 是否开启调试日志
   */
  public static final boolean ENABLE_DEBUG_LOG = false;
  public static final String VERSION_NAME = "2.1.2";
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final String SHELL_VERSION_NAME = "2.1.2";
}
