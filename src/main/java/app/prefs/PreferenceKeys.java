/*
 * Collects string constants in one holder that can't be instantiated from outside and exposes a
 * single INSTANCE. The values are literal keys and action strings, so editing one changes what
 * later gets stored, read or matched.
 */
package app.prefs;

public final class PreferenceKeys {
    public static final PreferenceKeys INSTANCE= new PreferenceKeys();

    public static final String APP_LAST_START_TIME_KEY="SP_KEY_APP_LAST_START_TIME";
    public static final String CURRENT_APP_START_TIME_KEY="SP_KEY_CURRENT_APP_START_TIME";

    public static final String CREATE_GUIDE_INFO_KEY = "SP_KEY_CREATE_GUIDE_INFO";

    public static final String COPY_DEFAULT_MUSICS_NOT_PERMISSION_KEY =
            "copy_default_musics_not_permission_inner";

    public static final String ZERO = "0";

    /**
     * This is the same string as Android's phone-state broadcast action.
     */
    public static final String PHONE_STATE_ACTION = "android.intent.action.PHONE_STATE";

    public static final String FINISH_CLEAN_KEY = "is_finish_clean";
    public static final String FINISH_CLEAN_LIVE_KEY = "is_finish_clean_live";
    public static final String FINISH_CLEAN_RADIO_KEY = "is_finish_clean_radio";

    public static final String LAST_SHOWED_OPEN_PUSH_DIALOG_KEY =
            "SP_KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG";

    private PreferenceKeys() {}
}
