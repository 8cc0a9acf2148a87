package com.solrino.collect.player;

import android.content.Context;

/**
 * The decoder options IjkPlayerManager sets on each new player: software decoding, no OpenSL ES
 * and the player's own pixel format.
 */
public class PlayerConfig2 {

    public PlayerConfig2(Context context) {
    }

    public boolean isUsingMediaCodec() {
        return false;
    }

    public boolean isUsingMediaCodecAutoRotate() {
        return false;
    }

    public boolean isUsingOpenSLES() {
        return false;
    }

    /**
     * Empty keeps the player's default overlay format.
     */
    public String getPixelFormat() {
        return "";
    }
}
