package com.solrino.video.playlist;

import org.jetbrains.annotations.NotNull;

import race.RaceCallback;

public interface PlaylistView extends RaceCallback, PlaySetSelectListener {

    /**
     * Does nothing unless the view has a layout to request again.
     */
    @Override
    default void noticeRequestLayout() {
    }

    /**
     * Static helper that takes the view and does nothing.
     */
    final class DefaultImpls {
        public static void noticeRequestLayout2(@NotNull PlaylistView view) {
        }
    }
}
