package com.solrino.common.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small view animations: a shake as click feedback, and a pulse that draws the eye to an entry
 * the user has not tapped yet.
 */
public final class ViewUtils {

    private static final Map<View, ObjectAnimator> GUIDE_ANIMATORS = new WeakHashMap<>();

    private ViewUtils() {
    }

    /**
     * Rocks the view a few degrees left and right and back to rest, once.
     */
    public static void playShakeAnimation(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -12f, 12f, -8f, 8f, 0f);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Pulses the view's scale until the view is detached or the animation is cancelled; a view
     * that already runs the pulse is left as it is.
     */
    public static void startGuideAnimation(final View view) {
        if (view == null || GUIDE_ANIMATORS.containsKey(view)) {
            return;
        }
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        GUIDE_ANIMATORS.put(view, animator);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                GUIDE_ANIMATORS.remove(v);
                v.setScaleX(1f);
                v.setScaleY(1f);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        animator.start();
    }
}
