/*
 * Maps a SpinKitStyle to a newly created Sprite, so each call returns a fresh instance.
 */
package com.solrino.room.mic.spinkit;

import com.solrino.room.mic.spinkit.sprite.Sprite;
import com.solrino.room.mic.spinkit.style.ThreeBounce;

/**
 * SpinKit工厂
 */

public class SpinKitFactory {

    public static Sprite create(SpinKitStyle style) {
        Sprite drawable = null;

        switch (style) {
            case THREE_BOUNCE:
                drawable = new ThreeBounce();
                break;
            // Any style other than THREE_BOUNCE falls through here and the method returns null, so
            // callers must check the result.
            default:
                break;
        }

        return drawable;
    }

}
