/*
 * Builds its mark in code, a translucent white circle inside this frame, so it needs no layout or
 * image. Placement works by margins, turning a window point into offsets inside this view. The
 * pulse is an endless scale animator; play, dismiss and detaching from the window all stop it
 * through stopPulse, so at most one runs at a time.
 */
package com.solrino.group.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;

/**
 * First-visit guide on the group page: a pulsing tap mark over the join button. The page places
 * the mark with {@link #setGestureLayout}, starts it with {@link #play} and removes it with
 * {@link #dismiss} (a tap on the guide).
 */
public class GroupGuideAnimView extends FrameLayout {

    /**
     * One pulse cycle in milliseconds. Scale runs 1.0, 0.8, 1.0 in that time and repeats until
     * cancelled.
     */
    private static final long PULSE_DURATION = 800L;

    private final View gestureView;

    /**
     * The mark's side in pixels from 48 dp, for example 144 px at density 3. Half of it is taken
     * off the margins so the mark's centre lands on the target point.
     */
    private final int gestureSize;

    private ObjectAnimator pulseAnimator;

    public GroupGuideAnimView(Context context) {
        this(context, null);
    }

    public GroupGuideAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupGuideAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureSize = DensityUtils.dip2px(context, 48);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        // White at alpha 0x99, which is 153 of 255, about 60% opaque.
        mark.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        gestureView = new View(context);
        gestureView.setBackground(mark);
        addView(gestureView, new LayoutParams(gestureSize, gestureSize));
    }

    /**
     * Centres the tap mark on (x, y), a point in the activity's window.
     */
    public void setGestureLayout(int x, int y, Activity activity) {
        int[] origin = new int[2];
        // The offsets are taken from where this view sits in the window now. Called before it is
        // laid out, they rest on a position that can still change.
        getLocationInWindow(origin);
        LayoutParams params = (LayoutParams) gestureView.getLayoutParams();
        // Window point to local margin: x 500, this view at window x 20 and size 144 give 500 - 20
        // - 72 = 408.
        params.leftMargin = x - origin[0] - gestureSize / 2;
        params.topMargin = y - origin[1] - gestureSize / 2;
        gestureView.setLayoutParams(params);
    }

    public void play() {
        // Repeated calls cancel the earlier animator first, so two infinite pulses never stack on
        // the mark.
        stopPulse();
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(gestureView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 0.8F, 1.0F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 0.8F, 1.0F));
        pulseAnimator.setDuration(PULSE_DURATION);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    public void dismiss() {
        stopPulse();
        // The view is only hidden and stays in its parent; calling play again restarts the pulse
        // but does not make it visible.
        setVisibility(View.GONE);
    }

    private void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator keeps running until cancelled. Stopping it here ends it when the
        // view leaves the window, even if dismiss was never called.
        stopPulse();
        super.onDetachedFromWindow();
    }
}
