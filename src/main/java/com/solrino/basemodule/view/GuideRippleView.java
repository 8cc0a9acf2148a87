/*
 * Shows a looping ripple made of two circle views from an inflated layout, and can also pulse a
 * given view. Each circle's scale goes from 1 through 0.66 to 0.33, and ScaleAlphaUpdateListener
 * turns that scale into an alpha that fades in and then out again. The inner circle starts after
 * the outer one, so the two rings are out of step. start builds new animators on each call and
 * keeps them in fields, and stop cancels the ones that are running.
 */
package com.solrino.basemodule.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;

public class GuideRippleView extends FrameLayout {

    /**
     * Delay of the inner circle's animation in milliseconds, also taken off the duration given to
     * each circle animator.
     */
    private static final long START_DELAY = 400;
    private static final long ANIMATION_DURATION = 1500;
    private View innerCircle;
    private View outerCircle;
    /**
     * These two values are both the scale stops of the ripple and the turning points of the alpha
     * curve.
     */
    private float alphaMid = 0.66f;
    private float alphaLow = 0.33f;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    public GuideRippleView(@NonNull Context context) {
        this(context, null);
    }

    public GuideRippleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideRippleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain views with ids circle_in and circle_out.
        LayoutInflater.from(context).inflate(R.layout.layout_guide_ripple_view, this, true);
        innerCircle = this.findViewById(R.id.circle_in);
        outerCircle = this.findViewById(R.id.circle_out);
    }

    class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public ScaleAlphaUpdateListener(View view) {
            this.target = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            target.setScaleX(value);
            target.setScaleY(value);
            // Above 0.66 the alpha grows as the scale shrinks: scale 1 gives 0, and 0.83 gives (1
            // - 0.83) / 0.33, about 0.52.
            if (value > alphaMid) {
                double alpha = (1.0 - value) / alphaLow;
                target.setAlpha((float) alpha);
            } else {
                // At or below 0.66 the alpha falls to 0 at 0.33; for example, 0.5 gives 1 - 0.16 /
                // 0.33, about 0.52.
                double alpha = (alphaMid - value) / (alphaMid - alphaLow);
                target.setAlpha((float) (1.0 - alpha));
            }
        }
    }


    /**
     * Each animator is cancelled only if it exists and is running, so calling stop before start or
     * twice does nothing.
     */
    public void stop() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (scaleXAnimator != null && scaleXAnimator.isRunning()) {
            scaleXAnimator.cancel();
        }
        if (scaleYAnimator != null && scaleYAnimator.isRunning()) {
            scaleYAnimator.cancel();
        }
    }


    public void start(View bitmapView) {
        ValueAnimator outerAnimator = ValueAnimator.ofFloat(1f, alphaMid, alphaLow);
        // Repeats with no end and restarts from scale 1 each cycle, so the circle jumps back to
        // full size and alpha 0.
        outerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerAnimator.setRepeatMode(ValueAnimator.RESTART);
        outerAnimator.setDuration(ANIMATION_DURATION - START_DELAY);
        outerAnimator.addUpdateListener(new ScaleAlphaUpdateListener(outerCircle));

        ValueAnimator innerAnimator = ValueAnimator.ofFloat(1f, alphaMid, alphaLow);
        innerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        innerAnimator.setRepeatMode(ValueAnimator.RESTART);
        innerAnimator.setDuration(ANIMATION_DURATION - START_DELAY);
        // Only the inner circle is delayed, which keeps it one step behind the outer one.
        innerAnimator.setStartDelay(START_DELAY);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(innerAnimator, outerAnimator);
        innerAnimator.addUpdateListener(new ScaleAlphaUpdateListener(innerCircle));
        // The pulse is optional; with a null view only the two circles animate.
        if (bitmapView != null) {
            // The "ScaleX" and "ScaleY" property names are resolved to the view's scale setters,
            // and each cycle grows the view by 13% and returns it to normal size.
            scaleXAnimator = ObjectAnimator.ofFloat(bitmapView, "ScaleX", 1.0f, 1.13f, 1.0f);
            scaleYAnimator = ObjectAnimator.ofFloat(bitmapView, "ScaleY", 1.0f, 1.13f, 1.0f);
            scaleXAnimator.setDuration(1500);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

            scaleYAnimator.setDuration(1500);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.start();
            scaleYAnimator.start();
        }
        animatorSet.start();
    }
}
