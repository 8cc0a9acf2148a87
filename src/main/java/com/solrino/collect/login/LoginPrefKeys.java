package com.solrino.collect.login;

/**
 * Login-side settings: the key the common configuration's ash (grey mourning) switch is kept under,
 * for when no configuration is loaded, and the player engine update switch the configuration sets.
 */
public final class LoginPrefKeys {

    public static final String KEY_ASH_SWITCH = "ash_switch";

    public static boolean engineUpdateSwitch;

    private LoginPrefKeys() {
    }
}
