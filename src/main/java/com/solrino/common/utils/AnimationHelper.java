package com.solrino.common.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small view and dialog animations the screens share: a dialog window laid out as a bottom sheet
 * or centred, a sideways shake (a failed check), a press bounce and an endless pulse.
 */
public class AnimationHelper {

    private static final long SHAKE_DURATION = 500L;
    private static final long PRESS_DURATION = 200L;
    private static final long PULSE_DURATION = 1000L;

    /**
     * The dialog's window fills the screen's width and sits at its bottom.
     */
    public static void setupBottomSheetWindow(Dialog dialog) {
        setupWindow(dialog, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The dialog's window is centred and as wide as its content.
     */
    public static void setupDialogWindow(Dialog dialog) {
        setupWindow(dialog, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void setupWindow(Dialog dialog, int gravity, int width) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Shakes the view sideways, offset pixels each way, dying out.
     */
    public static void shakeHorizontally(View view, int offset) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, offset, -offset, offset / 2f, -offset / 2f, offset / 4f, -offset / 4f, 0);
        animator.setDuration(SHAKE_DURATION);
        animator.start();
    }

    public static void shake(View view, int offset) {
        shakeHorizontally(view, offset);
    }

    public static void playAnimation(View view, int offset) {
        shakeHorizontally(view, offset);
    }

    /**
     * Shrinks the view a little and lets it spring back, as a press does.
     */
    public static void playPressAnimation(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f);
        x.setDuration(PRESS_DURATION);
        y.setDuration(PRESS_DURATION);
        x.start();
        y.start();
    }

    /**
     * Grows and shrinks the view without end, until its animation is cancelled.
     */
    public static void startPulseAnimation(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.15f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.15f, 1f);
        for (ObjectAnimator animator : new ObjectAnimator[]{x, y}) {
            animator.setDuration(PULSE_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    /**
     * False when the system animator scale (developer options) is 0.
     */
    public static boolean areAnimationsEnabled(Context context) {
        if (context == null) {
            return true;
        }
        float scale = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }
}
