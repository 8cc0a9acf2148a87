/*
 * Fixed app-wide switches: debug is off, plus a publish channel name and a package name string.
 */
package app.config5;

/**
 * 控制app中开关，debug开关 维护一致性
 */

public final class AppFlags {
    public final static boolean DEBUG_ENABLED = false;

    public final static String PUBLISH_CHANNEL = "publish";
    public final static String PACKAGE_NAME = "com.solrino.novel";
}
