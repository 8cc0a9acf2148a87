package com.solrino.radio.play.music;

import android.view.View;

/**
 * The press feedback of the music rows and play buttons: the view shrinks a little and springs
 * back.
 */
public class MusicClickAnimator {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long HALF_DURATION = 100L;

    public static void playClickAnimation(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(HALF_DURATION)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(HALF_DURATION).start())
                .start();
    }
}
