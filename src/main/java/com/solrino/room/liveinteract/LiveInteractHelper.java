package com.solrino.room.liveinteract;

import org.jetbrains.annotations.NotNull;

/**
 * Fallbacks for LiveInteractController pages without their own state, in the form of
 * LiveInteractCallback's default isConnectEnabled: a page that does not track a link under way
 * reports none.
 */
public final class LiveInteractHelper {

    private LiveInteractHelper() {
    }

    public static boolean isConnecting(@NotNull LiveInteractController controller) {
        return false;
    }
}
