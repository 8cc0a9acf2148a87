/*
 * Compile-time constants for a publish channel name, a package name and a debug switch.
 */
package app.config8;

public final class AppConfig {
    public static final String PUBLISH_CHANNEL = "publish";
    public static final String GROUP_PACKAGE = "com.solrino.group";
    public static final boolean DEBUG = false;
}
