/*
 * Compile-time constants describing one build: a release build with debug off, version name
 * 0.10.8, version code 106, and an empty flavor.
 */
package anko;

public final class AnkoBuildInfo {
  public static final boolean debugEnabled = false;

  public static final String generatedPackageName = "org.jetbrains.anko.generated.commons";

  public static final String buildType = "release";

  public static final String flavor = "";

  public static final int versionCode = 106;

  public static final String versionName = "0.10.8";
}
