package com.solrino.collect.login;

/**
 * Phone-number rules of the login, bind and password pages, the pinned area code of the area
 * list, and whether the third-party sign-in row shows.
 */
public final class LoginConstants {

    public static final int CHINA_AREA_CODE = 86;

    public static final int CHINA_PHONE_LENGTH = 11;

    /** Other area codes: a number of 7 to 15 digits. */
    public static final int OVERSEAS_PHONE_MIN_LENGTH = 7;

    public static final int OVERSEAS_PHONE_MAX_LENGTH = 15;

    public static final int MIN_PASSWORD_LENGTH = 6;

    /** The pinned row at the top of the area list. */
    public static final int topCountryCode = CHINA_AREA_CODE;

    /** The area list's empty icon; 0 keeps the layout's own. */
    public static final int emptyIconRes = 0;

    public static final ThirdLoginConfig THIRD_LOGIN_CONFIG = new ThirdLoginConfig();

    private LoginConstants() {
    }

    public static final class ThirdLoginConfig {

        private ThirdLoginConfig() {
        }

        /** The third-party sign-in row shows; each provider's SDK answers for itself. */
        public boolean isEnabled() {
            return true;
        }
    }
}
