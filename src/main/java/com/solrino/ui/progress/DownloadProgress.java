/*
 * Draws a progress ring that shows either a determinate arc of progress over max or, while the
 * loading animator exists, a quarter arc spinning once a second. startLoading and stopLoading
 * switch between the two modes. onDraw picks the spinner whenever loadingAnimator is non-null, so
 * progress set during loading is stored but not shown until stopLoading clears it. Colours and
 * stroke widths come from the DownloadProgress styled attributes, and detaching from the window
 * stops the animation.
 */
package com.solrino.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solrino.ui.R;

/**
 * A ring: a faint full circle (the hint) and an arc over it for progress / max. While loading
 * (the size not yet known) a short arc turns round instead.
 */
public class DownloadProgress extends View {

    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long max = 100;
    private long progress;
    private ValueAnimator loadingAnimator;
    private float loadingAngle;

    public DownloadProgress(Context context) {
        this(context, null);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // With null attrs the TypedArray simply yields the defaults given below: a translucent
        // white hint and a 2dp white progress stroke.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgress);
        hintPaint.setColor(ta.getColor(R.styleable.DownloadProgress_hintStrokeColor, Color.parseColor("#33FFFFFF")));
        hintPaint.setStrokeWidth(ta.getDimension(R.styleable.DownloadProgress_hintStrokeWidth, 2 * density));
        progressPaint.setColor(ta.getColor(R.styleable.DownloadProgress_progressStrokeColor, Color.WHITE));
        progressPaint.setStrokeWidth(ta.getDimension(R.styleable.DownloadProgress_progressStrokeWidth, 2 * density));
        ta.recycle();
        hintPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Gives the progress and spinner arcs rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public void startLoading() {
        // A second call while spinning keeps the running animation instead of restarting it from
        // angle 0.
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            return;
        }
        loadingAnimator = ValueAnimator.ofFloat(0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.addUpdateListener(animation -> {
            // The value runs linearly from 0 to 360 over 1000ms and repeats, so the arc turns at a
            // steady 360 degrees per second.
            loadingAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        loadingAnimator.start();
    }

    public void stopLoading() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            // Clearing the field is what makes onDraw switch back to the progress arc.
            loadingAnimator = null;
        }
        invalidate();
    }

    /**
     * Alias for startLoading.
     */
    public void start() {
        startLoading();
    }

    /**
     * Alias for stopLoading.
     */
    public void stop() {
        stopLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator so it stops invalidating a view that is no
        // longer attached.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the smaller padded side minus the wider of the two strokes, so a stroke
        // centred on the oval edge stays inside. The oval itself is centred on the full view size.
        float stroke = Math.max(hintPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, hintPaint);
        if (loadingAnimator != null) {
            // A 90 degree arc whose start begins at the top (-90) and moves round with
            // loadingAngle.
            canvas.drawArc(oval, loadingAngle - 90f, 90f, false, progressPaint);
        } else if (max > 0 && progress > 0) {
            // Starts at the top and sweeps clockwise. For example, progress 25 of max 100 sweeps
            // 90 degrees, and values beyond max are capped at a full circle. Nothing is drawn when
            // max or progress is zero or below.
            canvas.drawArc(oval, -90f, 360f * Math.min(1f, (float) progress / max), false, progressPaint);
        }
    }
}
