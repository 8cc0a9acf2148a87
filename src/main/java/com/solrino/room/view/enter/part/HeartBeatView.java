/*
 * Draws two horizontal traces, an upper line and a lower pulse, each flat with small blips near
 * both ends. A white gradient ramp lights them, sweeping left to right on the upper trace and
 * right to left on the lower one. The constructor reads attributes and makes the paints;
 * onSizeChanged places the traces and builds the paths and shaders. start runs a repeating 3000 ms
 * animator whose fraction shifts both shaders and invalidates the view. With the effect switch off
 * or memory low, nothing is built, so nothing draws.
 */
package com.solrino.room.view.enter.part;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.appinit.AppResources;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.room.R;

public class HeartBeatView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Path linePath;
    private Paint linePaint;
    private Paint pulsePaint;
    private Path pulsePath;
    /**
     * Gap in pixels between the two traces, read from line_space_height with a raw default of 35
     * px.
     */
    private int lineSpaceHeight;
    private float lineWidth;

    /**
     * Inset of the first blip: centerOffset + 1.5 × lineSpaceHeight, which is 17.5 + 52.5 = 70
     * with the default gap.
     */
    private float segmentWidth;
    /**
     * Half the gap; each trace starts and ends this far from the side edges.
     */
    private float centerOffset;
    private float pulseY;
    private float lineY;
    private float centerY;

    private int duration;
    private float speed;

    /**
     * Fraction of the width where the ramp peaks at white and then cuts to transparent.
     */
    private float gradientStop;
    private Matrix lineMatrix;
    private LinearGradient lineShaderGradient;
    private ComposeShader lineShader;
    private LinearGradient lineFadeGradient;
    private Matrix pulseMatrix;
    private LinearGradient pulseGradient;
    private LinearGradient pulseFadeGradient;
    private ComposeShader pulseShader;

    private ValueAnimator animator;
    private boolean disabled;

    public HeartBeatView(Context context) {
        this(context, null);
    }

    public HeartBeatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartBeatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        disabled = !LiveGiftEffectSwitcher.isEffectEnabled();
        // Either early return leaves the paths and paints null; onDraw and both build methods
        // check for that, so the view simply stays blank.
        if (disabled) {
            return;
        }
        if (DeviceUtils.isMemoryLow()) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeartBeatView);
        lineSpaceHeight = array.getDimensionPixelOffset(R.styleable.HeartBeatView_line_space_height, 35);
        lineWidth = array.getDimensionPixelOffset(R.styleable.HeartBeatView_line_width, 1);
        array.recycle();

        centerOffset = lineSpaceHeight / 2.0f;
        segmentWidth = centerOffset + lineSpaceHeight * 1.5f;
        gradientStop = 0.5f;
        speed = 1.2f;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_CCFFFFFF));
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePath = new Path();

        pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pulsePaint.setColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_CCFFFFFF));
        pulsePaint.setStrokeWidth(lineWidth);
        pulsePaint.setStyle(Paint.Style.STROKE);
        pulsePath = new Path();
    }

    /**
     * The lower trace runs from the right inset to the left one; its blips sit at mirrored
     * distances, with vertical offsets of opposite sign.
     */
    private void buildPulsePath(int width, int height) {
        if (pulsePath == null || pulsePaint == null) {
            return;
        }
        pulsePath.reset();
        pulsePath.moveTo(width - centerOffset, pulseY);
        pulsePath.lineTo(width - centerOffset - segmentWidth, pulseY);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 10, pulseY + 10.0f);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 20, pulseY);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 35, pulseY);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 35, pulseY - 10.0f);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 45, pulseY + 20.0f);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 55, pulseY - 20.0f);
        pulsePath.lineTo(width - centerOffset - segmentWidth - 57, pulseY);
        pulsePath.lineTo(centerOffset + segmentWidth + 23, pulseY);
        pulsePath.lineTo(centerOffset + segmentWidth + 18, pulseY + 10.0f);
        pulsePath.lineTo(centerOffset + segmentWidth + 5, pulseY - 15.0f);
        pulsePath.lineTo(centerOffset + segmentWidth, pulseY);
        pulsePath.lineTo(centerOffset, pulseY);

        pulseMatrix = new Matrix();
        // Runs from x = width to 0, so the ramp brightens leftward: transparent at the right edge,
        // white at mid-width, transparent beyond.
        pulseGradient = new LinearGradient(width, 0, 0, 0, new int[]{Color.TRANSPARENT, Color.WHITE,
                Color.TRANSPARENT, Color.TRANSPARENT},
                new float[]{0, gradientStop, gradientStop, 1f}, Shader.TileMode.CLAMP);
        pulseGradient.setLocalMatrix(pulseMatrix);

        pulseFadeGradient = new LinearGradient(0, 0, width, 0, new int[]{Color.WHITE, Color.WHITE},
                new float[]{0, 1f}, Shader.TileMode.CLAMP);
        // DST_IN keeps the ramp only where the second gradient has alpha; with both stops white,
        // that covers the whole width.
        pulseShader = new ComposeShader(pulseGradient, pulseFadeGradient, PorterDuff.Mode.DST_IN);
        pulsePaint.setShader(pulseShader);
    }

    /**
     * The upper trace runs from the left inset to the right inset. With width 400 and the
     * defaults, its blips span x 70 to 127 and 289.5 to 312.5; below about 237.5 px wide, the two
     * groups overlap.
     */
    private void buildLinePath(int width, int height) {
        if (linePath == null || linePaint == null) {
            return;
        }
        linePath.reset();
        linePath.moveTo(centerOffset, lineY);
        linePath.lineTo(segmentWidth, lineY);
        linePath.lineTo(segmentWidth + 10, lineY - 10.0f);
        linePath.lineTo(segmentWidth + 20, lineY);
        linePath.lineTo(segmentWidth + 35, lineY);
        linePath.lineTo(segmentWidth + 35, lineY + 10.0f);
        linePath.lineTo(segmentWidth + 45, lineY - 20.0f);
        linePath.lineTo(segmentWidth + 55, lineY + 20.0f);
        linePath.lineTo(segmentWidth + 57, lineY);
        linePath.lineTo(width - centerOffset - segmentWidth - 23, lineY);
        linePath.lineTo(width - centerOffset - segmentWidth - 18, lineY - 10.0f);
        linePath.lineTo(width - centerOffset - segmentWidth - 5, lineY + 15.0f);
        linePath.lineTo(width - centerOffset - segmentWidth, lineY);
        linePath.lineTo(width - centerOffset, lineY);

        lineMatrix = new Matrix();
        // Transparent at x 0, rising to white at mid-width, then a hard cut to transparent; CLAMP
        // keeps it transparent outside that span.
        lineShaderGradient = new LinearGradient(0, 0, width, 0, new int[]{Color.TRANSPARENT, Color.WHITE,
                Color.TRANSPARENT, Color.TRANSPARENT},
                new float[]{0, gradientStop, gradientStop, 1f}, Shader.TileMode.CLAMP);
        lineShaderGradient.setLocalMatrix(lineMatrix);

        lineFadeGradient = new LinearGradient(0, 0, width, 0, new int[]{Color.WHITE, Color.WHITE},
                new float[]{0, 1f}, Shader.TileMode.CLAMP);
        lineShader = new ComposeShader(lineShaderGradient, lineFadeGradient, PorterDuff.Mode.DST_IN);
        linePaint.setShader(lineShader);
    }

    /**
     * ofInt(3000) only supplies a 0-to-1 fraction over 3 s, repeated forever; after stop the
     * animator is null, so a new one is made.
     */
    public void start() {
        if (disabled) {
            return;
        }
        if (DeviceUtils.isMemoryLow()) {
            return;
        }

        if (animator == null) {
            duration = 3000;
            animator = ValueAnimator.ofInt(duration);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this);
        }
        animator.start();
    }

    /**
     * Drops the animator so the next start builds a fresh one.
     */
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.pause();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (lineMatrix == null || lineShaderGradient == null || (pulseMatrix == null && pulseGradient == null)) {
            return;
        }
        float factor = animation.getAnimatedFraction();
        // Example: width 400 and speed 1.2 give farX 200. The upper ramp's bright edge moves from
        // x 33.3 at fraction 0 to 633.3 at fraction 1, and the lower one's from 366.7 to -233.3,
        // so each ends fully off screen.
        float farX = getWidth() * gradientStop;
        float translate = (factor * (getWidth() + farX) * speed - farX) / speed;
        lineMatrix.setTranslate(translate, 0);
        lineShaderGradient.setLocalMatrix(lineMatrix);

        translate = farX - factor * (getWidth() + farX) * speed;
        translate = translate / speed;
        pulseMatrix.setTranslate(translate, 0);
        pulseGradient.setLocalMatrix(pulseMatrix);
        invalidate();
    }

    /**
     * speed multiplies the sweep term and then divides it back out, so it changes only the start
     * offset farX / speed, not the distance travelled per cycle; a speed of 0 gives non-finite
     * offsets.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePath != null && linePaint != null) {
            canvas.drawPath(linePath, linePaint);
        }
        if (pulsePath != null && pulsePaint != null) {
            canvas.drawPath(pulsePath, pulsePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (disabled) {
            return;
        }
        if (DeviceUtils.isMemoryLow()) {
            return;
        }

        // Example: h 100, gap 35 and line width 1 give lineY 33 and pulseY 67, placing each stroke
        // half a width inside the gap.
        centerY = h / 2.0f;
        lineY = centerY - lineSpaceHeight / 2.0f + lineWidth / 2;
        pulseY = centerY + lineSpaceHeight / 2.0f - lineWidth / 2;
        buildLinePath(w, h);
        buildPulsePath(w, h);
    }

}
