package com.solrino.encryp.common;

/**
 * Switch of local resource encryption (media, images, fonts, lyrics, animations, chat audio).
 * On by default; the developer page turns it off and on for the running process.
 */
public final class CleanupSwitch {

    private static volatile boolean enabled = true;

    private CleanupSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Flips the switch and returns the new state. */
    public static synchronized boolean toggle() {
        enabled = !enabled;
        return enabled;
    }
}
