/*
 * Starts, stops and queries several sprites at once, and gives null-tolerant checks on a single
 * Animator. Sprite uses those checks so it can ask about its animator before the animator exists.
 */
package com.solrino.room.mic.spinkit.animation;

import android.animation.Animator;

import com.solrino.room.mic.spinkit.sprite.Sprite;

/**
 * 批量启动、停止 sprite 动画
 */
public class AnimatorUtils {

    public static void start(Sprite... sprites) {
        // Only a null array is tolerated. The elements themselves must be non-null.
        if (sprites == null) {
            return;
        }
        for (Sprite sprite : sprites) {
            sprite.start();
        }
    }

    public static void stop(Sprite... sprites) {
        if (sprites == null) {
            return;
        }
        for (Sprite sprite : sprites) {
            sprite.stop();
        }
    }

    public static boolean isRunning(Sprite... sprites) {
        if (sprites == null) {
            return false;
        }
        // Returns true as soon as one sprite runs. An empty array gives false.
        for (Sprite sprite : sprites) {
            if (sprite.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunning(Animator animator) {
        return animator != null && animator.isRunning();
    }

    public static boolean isStarted(Animator animator) {
        return animator != null && animator.isStarted();
    }
}
