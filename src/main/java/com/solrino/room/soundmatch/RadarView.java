/*
 * An animator drives sweepAngle from 0 to 360, and each update calls invalidate. onDraw then
 * repaints the gradient-shaded circle rotated by the current angle. The shader is built only in
 * onSizeChanged, once the view's centre is known.
 */
package com.solrino.room.soundmatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * The sound-match page's radar: a fading sweep that turns round the view's centre while the
 * match is searching. startScan turns it once every two seconds until stopScan, which resets the
 * sweep to the top.
 */
public class RadarView extends View {

    private static final long SCAN_DURATION = 2000L;

    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One animator serves the view's whole life; the constructor sets it to loop forever with a
     * linear pace, so the sweep turns at constant speed.
     */
    private final ValueAnimator scanAnimator = ValueAnimator.ofFloat(0f, 360f);
    private float sweepAngle;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scanAnimator.setDuration(SCAN_DURATION);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is centred on the view, so it is rebuilt on every size change; colours run
        // from transparent at its start angle round to the tinted end.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(0x66, 0xFF, 0xFF, 0xFF)}, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.save();
        // Minus 90 turns the gradient's start from the right-hand side up to the top, so
        // sweepAngle 0 puts the seam at twelve o'clock and 90 at three o'clock.
        canvas.rotate(sweepAngle - 90f, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }

    public void startScan() {
        // Without this check a second call would restart the animator from 0 and make the sweep
        // jump back.
        if (!scanAnimator.isRunning()) {
            scanAnimator.start();
        }
    }

    public void stopScan() {
        scanAnimator.cancel();
        // cancel leaves the last animated angle in place, so the angle is reset by hand and then
        // redrawn.
        sweepAngle = 0f;
        invalidate();
    }
}
