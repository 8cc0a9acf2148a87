/*
 * Click handling runs in one order: onClick flips checked, setChecked calls updateImage to swap
 * the drawable, a new checked state plays the bounce, and only then does the listener hear the new
 * state. The active and inactive images can be set in any order, because each setter redraws with
 * whichever image matches the current state.
 */
package com.solrino.collect.dynamic.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import timeline2.ImageToggleListener;

/**
 * The like button: a click toggles the checked state, shows the active or inactive image, bounces
 * when it becomes checked and tells the listener through setLiked.
 */
public class SparkButton extends AppCompatImageView implements View.OnClickListener {

    /**
     * Length of the bounce in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300L;

    private int activeImage;
    private int inactiveImage;
    private boolean checked;
    private ImageToggleListener listener;
    private AnimatorSet animatorSet;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The button is its own click listener; another setOnClickListener call on it would
        // replace this one and stop the toggle.
        setOnClickListener(this);
    }

    public void setActiveImage(int activeResource) {
        this.activeImage = activeResource;
        updateImage();
    }

    public void setInactiveImage(int inactiveResource) {
        this.inactiveImage = inactiveResource;
        updateImage();
    }

    /**
     * Sets the state without the bounce and without telling the listener, so code can restore a
     * state without it looking like a click.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEventListener(ImageToggleListener listener) {
        this.listener = listener;
    }

    public void playAnimation() {
        // Cancels a bounce still running, so a fast second click does not leave two animator sets
        // driving the same scale.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        setScaleX(1f);
        setScaleY(1f);
        animatorSet = new AnimatorSet();
        // Both axes run 0.2 to 1.2 to 1 together over 300 ms: the icon starts at a fifth of its
        // size, overshoots by 20% and settles at full size.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X, 0.2f, 1.2f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.2f, 1.2f, 1f));
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        // Only a change to checked bounces; unchecking only swaps the image.
        if (checked) {
            playAnimation();
        }
        if (listener != null) {
            listener.setLiked(this, checked);
        }
    }

    private void updateImage() {
        int resource = checked ? activeImage : inactiveImage;
        // A resource of 0 means that image was never set; skipping it keeps the drawable already
        // shown instead of clearing it.
        if (resource != 0) {
            setImageResource(resource);
        }
    }
}
