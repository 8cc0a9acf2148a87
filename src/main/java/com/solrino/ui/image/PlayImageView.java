/*
 * Switches the displayed drawable with a 300 ms animation that shrinks, rotates and fades the view
 * out, then grows it back, swapping the image at one point of that cycle. The tag holds the most
 * recently requested drawable id and drawableId the one actually loaded; animateToDrawable uses
 * the tag to drop repeat requests. One ValueAnimator and one PlayAnimationUpdater are reused
 * across requests, with the updater retargeted before each run, and detaching from the window
 * tears the animator down so the next request builds a new one.
 */
package com.solrino.ui.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.log.AppLogger;

public class PlayImageView extends ImageView {
    private ValueAnimator animator;
    private int drawableId = 0;
    private final PlayAnimationUpdater updateListener = new PlayAnimationUpdater();

    public PlayImageView(Context context) {
        this(context, null);
    }

    public PlayImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showDrawable(int drawableId) {
        if (this.drawableId == drawableId) {
            return;
        }
        setImageResource(drawableId);
        setTag(drawableId);
        this.drawableId = drawableId;
    }

    public void animateToDrawable(boolean inDirect, int drawableId) {
        Object tag = getTag();
        // The tag is updated before the check, so it holds the newest request even when nothing
        // animates.
        setTag(drawableId);
        if (tag instanceof Integer && (Integer) tag == drawableId) {
            return;
        }
        if (animator != null) {
            // Cancelling a running animation before retargeting makes the new request restart the
            // cycle.
            animator.cancel();
            updateListener.setTarget(inDirect, drawableId);
        } else {
            animator = ValueAnimator.ofFloat(1.f, 0f, 1.f);
            updateListener.setTarget(inDirect, drawableId);
            animator.addUpdateListener(updateListener);
            animator.setDuration(300);
        }

        if (inDirect) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            try {
                // Ending applies the final frame before the listeners are removed; nulling the
                // field makes the next animateToDrawable build a fresh animator.
                animator.end();
            } catch (Exception e) {
                AppLogger.radioInfo("PlayImageView", e.getMessage());
            }
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    public void setDefaultDrawableId(int drawableId) {
        // Records the id without loading an image, so later showDrawable or animateToDrawable
        // calls with the same id do nothing.
        this.drawableId = drawableId;
        setTag(drawableId);
    }

    public class PlayAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
        private boolean switchLater;
        private int targetDrawableId;

        public void setTarget(boolean inDirect, int drawableId) {
            switchLater = inDirect;
            targetDrawableId = drawableId;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Uses the animated fraction, not the animator's 1-0-1 value; a fraction of 0.2 gives
            // progress 0.5, so rotation 22.5, alpha 0.5 and scale 0.6.
            float progress = animation.getAnimatedFraction();
            if (progress < .4f) {
                //1 -> small
                progress /= .4f;
                setRotation(45.f * progress);
                setAlpha(1.f - progress);
                setScaleX(1.f - .8f * progress);
                setScaleY(1.f - .8f * progress);
                // With switchLater false the swap happens on a shrink-phase frame; showDrawable
                // ignores the repeated calls.
                if (!switchLater) {
                    showDrawable(targetDrawableId);
                }
            } else {
                //small -> big
                if (switchLater) {
                    showDrawable(targetDrawableId);
                }
                // A fraction of 0.7 gives progress 0.5: rotation -22.5, alpha 0.5, scale 0.6; the
                // scale starts near 0.2, matching the end of the shrink phase.
                progress = (progress - .4f) / .6f;
                setRotation((1.f - progress) * -45.f);
                setAlpha(progress);
                setScaleX(0.19999999f + .8f * progress);
                setScaleY(0.19999999f + .8f * progress);
            }
        }
    }

}
