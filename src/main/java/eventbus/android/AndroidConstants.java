/*
 * Compile-time constants naming the Android package, the build type and a debug flag.
 */
package eventbus.android;

public final class AndroidConstants {
    public static final String ANDROID_PACKAGE = "org.greenrobot.eventbus.android";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
