/*
 * Declares the callback contract for live interaction on top of VoiceConnectHost; its default
 * helper always answers that connecting is disabled.
 */
package com.solrino.room.liveinteract;

import com.solrino.room.voiceconnect.VoiceConnectHost;

import org.jetbrains.annotations.NotNull;

public interface LiveInteractCallback extends VoiceConnectHost {

    boolean isConnectEnabled();

    final class LiveInteractCallbackDefaultImpls {
        /**
         * Returns false unconditionally, so any implementer that delegates here reports connection
         * as disabled.
         */
        public static boolean isConnectEnabled(@NotNull LiveInteractCallback liveInteractCallback) {
            return false;
        }
    }
}
