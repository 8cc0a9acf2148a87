package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the app's own (its look comes from the layout) that can scroll its one-line text
 * across the screen from the right edge until it has left on the left (startScroll).
 */
public class TransTextView extends AppCompatTextView {

    /** Scroll speed in dp per second. */
    private static final float SCROLL_SPEED_DP = 80f;
    private static final long MIN_DURATION = 3000L;

    private long animationDuration = MIN_DURATION;

    public TransTextView(Context context) {
        this(context, null);
    }

    public TransTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TransTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width of the whole text on one line, with the horizontal padding. */
    public int getTextWidth() {
        CharSequence text = getText();
        float width = text == null ? 0 : getPaint().measureText(text.toString());
        return (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
    }

    /** Scrolls the text from the right edge of the screen until it has left on the left. */
    public void startScroll() {
        clearAnimation();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int distance = screenWidth + getTextWidth();
        float speedPx = SCROLL_SPEED_DP * getResources().getDisplayMetrics().density;
        animationDuration = Math.max(MIN_DURATION, (long) (distance * 1000f / speedPx));
        TranslateAnimation animation = new TranslateAnimation(screenWidth, -getTextWidth(), 0, 0);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    /** Duration of the last scroll started, in ms. */
    public long getAnimationDuration() {
        return animationDuration;
    }
}
