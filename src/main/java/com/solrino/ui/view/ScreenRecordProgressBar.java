/*
 * Draws a full ring as a track and, over it, an arc from the top whose sweep is progress / max ×
 * 360 degrees. setMax and setProgress clamp their input and redraw, and onDraw fits the ring in a
 * square centred in the view.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The ring round the screen-record button: it fills clockwise from the top as the recording runs,
 * one step a second, full at the 60-second limit.
 */
public class ScreenRecordProgressBar extends View {

    private static final int DEFAULT_MAX = 60;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int max = DEFAULT_MAX;
    private int progress;

    public ScreenRecordProgressBar(Context context) {
        this(context, null);
    }

    public ScreenRecordProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenRecordProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels, shared by both paints so the arc lies exactly on the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF3B5B"));
    }

    public void setMax(int max) {
        // Held at 1 or more so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    /**
     * Seconds recorded; values outside 0..max are held at the ends.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by half the stroke so the stroke stays inside the view. Example: a 100
        // × 80 view with a 6 px stroke gives size 80, left 10 + 3 = 13 and top 3, so the rect
        // spans 13..87 by 3..77.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Angle -90 is the top and sweeps run clockwise; progress 15 of 60 sweeps 90 degrees,
            // a quarter ring to the right side.
            canvas.drawArc(arcRect, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
