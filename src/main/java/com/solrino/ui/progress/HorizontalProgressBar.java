/*
 * Draws a horizontal bar made of two parts: a rounded track across the padded area, and a second
 * rounded rectangle from the left edge whose width is progress's share of the range from min to
 * max. Setters only store values and invalidate. All geometry is worked out in onDraw, so changes
 * to size, padding, radius or values show on the next frame. Colours default to a faint black
 * track and an orange fill.
 */
package com.solrino.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal bar: a rounded track in the background colour, filled from the left in the
 * progress colour to (progress - min) / (max - min). min is 0 unless set.
 */
public class HorizontalProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100f;
    private float min;
    private float progress;
    /**
     * A negative value means onDraw uses half the bar height.
     */
    private float radius = -1f;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#1A000000"));
        progressPaint.setColor(Color.parseColor("#FF8A00"));
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setMax(int max) {
        setMax((float) max);
    }

    public float getMax() {
        return max;
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public float getMin() {
        return min;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public long getProgress() {
        // Fractional progress is truncated toward zero.
        return (long) progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Corner radius in pixels; a negative one (the default) rounds the ends fully.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 12px padded height with the default radius gives r = 6, a pill shape.
        float r = radius < 0 ? h / 2f : radius;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, r, r, backgroundPaint);
        // When the range is empty or inverted, or progress is at or below min, only the track
        // shows. This also keeps the division below from dividing by zero.
        if (max <= min || progress <= min) {
            return;
        }
        // Example: min 20, max 120 and progress 70 give a ratio of 0.5, filling half the width.
        // Progress above max is capped at the full track.
        float ratio = Math.min(1f, (progress - min) / (max - min));
        // Reuses the track's rect with only its right edge moved. The next pass resets the rect at
        // the set call above.
        rect.right = rect.left + w * ratio;
        canvas.drawRoundRect(rect, r, r, progressPaint);
    }
}
