package build.info;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.huawei.secure.android.common.base";
  @Deprecated
  public static final String deprecatedPackageName = "com.huawei.secure.android.common.base";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 10200303;
  public static final String versionName = "1.2.0.307";
}
