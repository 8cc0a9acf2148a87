/*
 * Holds compile-time constants: an enabled flag set to true, a debug flag set to false, and two
 * string key names.
 */
package rentavik;

public final class RentaVikConfig {

    public static final boolean ENABLED = true;

    public static final boolean DEBUG_ENABLED = false;

    public static final String SECURITY_DEVICE_KEY = "face.security.device";

    public static final String RELEASE_FLAG_KEY = "rentaVikRelease";
}
