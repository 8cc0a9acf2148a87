/*
 * Build constants. debuggable is assigned in a static block, so it is not inlined and is read at
 * run time.
 */
package app.appinit;

public final class BuildInfo {
    public static final String applicationId = "com.solrino.base";
    public static final String buildType = "debug";
    public static final String buildTag = "c98be";
    public static final boolean debuggable;

    static {
        debuggable = true;
    }

}
