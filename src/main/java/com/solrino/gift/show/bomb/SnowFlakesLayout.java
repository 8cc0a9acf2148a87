/*
 * Setters configure a timed snowfall, and startSnow records the start time and posts a generator
 * that drops one flake and reposts itself after the spawn interval. Each flake is its own
 * ImageView driven by an AnimatorSet that is tracked in runningAnimators until it ends and removes
 * the view. stopSnow clears posted callbacks, cancels every tracked set and detaches the layout;
 * release also drops the bitmap, so a later startSnow does nothing.
 */
package com.solrino.gift.show.bomb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.gift.show.Random;

import java.util.ArrayList;
import java.util.List;

/**
 * The falling part of SmallGiftFullScreenSpriteView: from startSnow on, one flake of the gift
 * image drops from the top every generateSnowTiming ms until wholeAnimateTiming ms have passed.
 * Each flake falls over animateDuration ms, sized between the two ends of the random size range,
 * swaying sideways when curving is on and fading out when alpha fade is on.
 */
public class SnowFlakesLayout extends RelativeLayout {

    private final LeakSafeHandler handler = new LeakSafeHandler();
    private final Random random = new Random();
    private final List<Animator> runningAnimators = new ArrayList<>();
    private Bitmap snowBitmap;
    private int wholeAnimateTiming;
    private int animateDuration;
    private int generateSnowTiming;
    private int maxSnowSize;
    private int minSnowSize;
    private boolean enableRandomCurving;
    private boolean enableAlphaFade;
    private long startTime;
    private boolean snowing;

    private final Runnable snowGenerator = new Runnable() {
        @Override
        public void run() {
            if (!snowing) {
                return;
            }
            // The window is checked before dropping: with a 3000 ms window and a 500 ms interval,
            // flakes drop at roughly 0, 500, and on up to 3000 ms, since 3000 is not greater than
            // the window.
            if (SystemClock.uptimeMillis() - startTime > wholeAnimateTiming) {
                snowing = false;
                return;
            }
            dropSnowFlake();
            handler.postDelayed(this, generateSnowTiming);
        }
    };

    public SnowFlakesLayout(Context context) {
        super(context);
    }

    public void setSnowBitmap(Bitmap bitmap) {
        this.snowBitmap = bitmap;
    }

    public void setWholeAnimateTiming(int wholeAnimateTiming) {
        this.wholeAnimateTiming = wholeAnimateTiming;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setGenerateSnowTiming(int generateSnowTiming) {
        this.generateSnowTiming = generateSnowTiming;
    }

    /**
     * The arguments may come in either order; (20, 60) stores max 60 and min 20.
     */
    public void setRandomSnowSizeRange(int maxSize, int minSize) {
        this.maxSnowSize = Math.max(maxSize, minSize);
        this.minSnowSize = Math.min(maxSize, minSize);
    }

    public void setEnableRandomCurving(boolean enableRandomCurving) {
        this.enableRandomCurving = enableRandomCurving;
    }

    public void setEnableAlphaFade(boolean enableAlphaFade) {
        this.enableAlphaFade = enableAlphaFade;
    }

    public void startSnow() {
        if (snowBitmap == null) {
            return;
        }
        snowing = true;
        startTime = SystemClock.uptimeMillis();
        handler.post(snowGenerator);
    }

    /**
     * Stops new flakes, ends the falling ones and takes this layout off its parent.
     */
    public void stopSnow() {
        snowing = false;
        handler.removeCallbacksAndMessages(null);
        // Iterates over a copy because cancel ends each set, and its end listener removes it from
        // runningAnimators during the loop.
        for (Animator animator : new ArrayList<>(runningAnimators)) {
            animator.cancel();
        }
        runningAnimators.clear();
        removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    public void release() {
        stopSnow();
        snowBitmap = null;
    }

    private void dropSnowFlake() {
        // Before the first layout pass the size is 0, so width and height fall back on the display
        // size.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // The bound is the range width plus one so both ends can come out; min 20 and max 60 pick
        // from 20 to 60. With the range never set both are 0 and no flake drops.
        int size = minSnowSize + (maxSnowSize > minSnowSize ? random.nextInt(maxSnowSize - minSnowSize + 1) : 0);
        if (size <= 0) {
            return;
        }
        final ImageView flake = new ImageView(getContext());
        flake.setImageBitmap(snowBitmap);
        flake.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(flake, new LayoutParams(size, size));
        // Math.max keeps nextInt's bound at least 1, since a flake as wide as the view or wider
        // would make it zero or negative, which nextInt rejects.
        float startX = random.nextInt(Math.max(1, width - size));
        flake.setX(startX);
        flake.setY(-size);

        List<Animator> parts = new ArrayList<>();
        parts.add(ObjectAnimator.ofFloat(flake, View.TRANSLATION_Y, -size, height));
        if (enableRandomCurving) {
            float sway = (random.nextFloat() - 0.5f) * size * 2;
            parts.add(ObjectAnimator.ofFloat(flake, View.TRANSLATION_X, startX, startX + sway, startX - sway, startX));
        }
        if (enableAlphaFade) {
            // Three evenly spaced keyframes hold full opacity for the first half of the fall and
            // fade to 0 over the second half.
            parts.add(ObjectAnimator.ofFloat(flake, View.ALPHA, 1f, 1f, 0f));
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        set.setDuration(animateDuration);
        // Runs on a normal end and after cancel alike, so each finished flake's set and view are
        // both let go.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(set);
                removeView(flake);
            }
        });
        runningAnimators.add(set);
        set.start();
    }
}
