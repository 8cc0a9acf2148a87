package com.solrino.radio.helper;

/**
 * Handles a tap on the player's cover: the speed panel closes and the danmaku guide shows.
 */
public class PlayHelper {

    public interface Callback {
        void onHideSpeedPanel();

        void onShowDanmakuGuide();
    }

    private final Callback callback;

    public PlayHelper(Callback callback) {
        this.callback = callback;
    }

    public void handleClick() {
        if (callback == null) {
            return;
        }
        callback.onHideSpeedPanel();
        callback.onShowDanmakuGuide();
    }
}
