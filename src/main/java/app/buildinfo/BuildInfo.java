/*
 * Holds build constants as static final fields; the primitive and String values are compile-time
 * constants inlined into callers, which must be recompiled after a change.
 */
package app.buildinfo;

public final class BuildInfo {

    public static final boolean DEBUG_ENABLED = false;

    public static final String ANKO_PACKAGE = "org.jetbrains.anko.generated.common";

    public static final String BUILD_TYPE = "release";

    public static final String BUILD_FLAVOR = "";

    public static final int BUILD_NUMBER = 106;

    public static final String VERSION_NAME = "0.10.8";

}
