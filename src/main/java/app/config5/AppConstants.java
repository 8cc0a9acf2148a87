/*
 * Shared constants: event and action code strings, a float ratio, two integer type values and the
 * "clientType" key name. All are compile-time constants, so classes that use them hold copies of
 * the values and must be recompiled when one changes.
 */
package app.config5;

public class AppConstants {

    public static final String STAT_EVENT_ID_1 = "YOUR_APP_ID_1";
    public static final String STAT_EVENT_ID_2 = "YOUR_APP_ID_2";

    public static final String ACTION_CODE_1 = "YOUR_CODE_ID_1";
    public static final String ACTION_CODE_2 = "YOUR_CODE_ID_2";
    public static final String ACTION_CODE_3 = "YOUR_CODE_ID_3";
    public static final String ACTION_CODE_4 = "YOUR_CODE_ID_4";

    public final static float ASPECT_RATIO = 1.78f;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final String CLIENT_TYPE_KEY = "clientType";
}
