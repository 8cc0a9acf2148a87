/*
 * Draws a rounded gradient pill with a square bitmap at its right end and a text label, animated
 * frame by frame. A LeakSafeHandler drives the sequence through messages: MSG_START resets
 * opacity, MSG_ALPHA fades the background and bitmap in, MSG_SWEEP stretches the background
 * leftward, and MSG_TEXT fades the text in, holds it, then fades it out, after which MSG_SWEEP
 * shrinks the background back. All geometry comes from width and height, which onSizeChanged sets.
 * resetAnimation restarts the sequence; release stops the messages and recycles the bitmap, after
 * which onDraw draws nothing.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import app.log.AppLogger;

public class JoinFansDrawerAnimView extends View {

    public static final String TAG = "JoinFansDrawerAnimView";

    /**
     * View width in px from onSizeChanged; it is 0 while the constructor runs, so the first
     * initDrawing builds zero-sized geometry that onSizeChanged replaces.
     */
    private int width;

    private int height;

    /**
     * Its left edge moves between width - height, a square under the bitmap, and 0, the full
     * width, during the sweep.
     */
    private RectF backgroundRect;

    private RectF bitmapRect;

    private float textX;

    private float textY;

    private float innerTextWidth;

    private Paint backgroundPaint;

    private Paint bitmapPaint;

    private Paint textPaint;

    private LinearGradient gradient;

    private Bitmap centerBitmap;

    private float cornerRadius;

    private int[] gradientColors;

    private final long initialDelay = 300;
    private final long totalDuration = 600;
    private final long fadeDuration = 300;
    /**
     * Delay in ms between frames; with 12 sweep frames one sweep takes about 600 ms.
     */
    private final long frameInterval = 50;

    /**
     * Frame counters start at 1 and are reset to 1 whenever their phase ends, so the closing sweep
     * and the text fade-out reuse them.
     */
    private int alphaFrame = 1;
    private int sweepFrame = 1;
    private int textFrame = 1;

    /**
     * Frame counts per phase, replaced by 6, 12 and 6 in initPaints.
     */
    private int alphaFrames = 1;
    private int sweepFrames = 1;
    private int textFrames = 1;

    private Interpolator interpolator;

    private boolean animStarted = false;
    /**
     * True for the opening half; once the text hold ends it turns false, which flips both the
     * sweep direction and the text alpha direction.
     */
    private boolean fadeIn = true;
    private boolean textVisible = false;
    /**
     * When false, MSG_START shows the background and bitmap at full opacity with no animation.
     */
    private boolean needAnim = true;

    private final int MSG_START = 0;
    private final int MSG_ALPHA = 1;
    private final int MSG_SWEEP = 2;
    private final int MSG_TEXT = 3;

    private String innerText = getContext().getString(R.string.live_join_fans_group);
    // Frame-driven state machine: fade in, sweep the background open, show the text, then sweep it closed.
    private LeakSafeHandler handler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    animStarted = true;
                    AppLogger.videoInfo(TAG, "isNeedAnim: " + needAnim);
                    // Pending messages are cleared and textVisible stays false, so the label never
                    // appears in this mode.
                    if (!needAnim) {
                        backgroundPaint.setAlpha(255);
                        bitmapPaint.setAlpha(255);
                        invalidate();
                        handler.cancelAll(null);
                        return false;
                    }
                    backgroundPaint.setAlpha(0);
                    bitmapPaint.setAlpha(0);
                    invalidate();
                    // Waits 200 ms before the first fade frame.
                    handler.sendEmptyDelayed(MSG_ALPHA, 200);
                    break;
                case MSG_ALPHA:
                    // The counter is incremented before use, so with 6 frames the alphas are 85,
                    // 127, 170, 212, 255, then 297 clamped to 255; the next message starts the
                    // sweep.
                    if (alphaFrame > alphaFrames) {
                        alphaFrame = 1;
                        handler.sendEmptyDelayed(MSG_SWEEP, frameInterval);
                        break;
                    }
                    alphaFrame++;
                    int alpha = (int) (alphaFrame * 1.0f / alphaFrames * 255);
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    backgroundPaint.setAlpha(alpha);
                    bitmapPaint.setAlpha(alpha);
                    invalidate();
                    handler.sendEmptyDelayed(MSG_ALPHA, frameInterval);
                    break;
                case MSG_SWEEP:
                    // At the end of a sweep, the closing pass stops the animation and the opening
                    // pass starts the text phase.
                    if (sweepFrame > sweepFrames) {
                        if (!fadeIn) {
                            animStarted = false;
                            return false;
                        }
                        sweepFrame = 1;
                        handler.sendEmptyDelayed(MSG_TEXT, frameInterval);
                        break;
                    }
                    // The fraction t runs from 1/12 to 12/12. For example, with width 300, height
                    // 60 and opening frame 6, t = 0.5, which AccelerateInterpolator turns into
                    // 0.25, so left = 240 - 0.25 × 240 = 180.
                    if (fadeIn) {
                        backgroundRect.left = (width - height) - interpolator.getInterpolation(sweepFrame * 1.0f / sweepFrames) * (width - height);
                    } else {
                        backgroundRect.left = interpolator.getInterpolation(sweepFrame * 1.0f / sweepFrames) * (width - height);
                    }
                    // The gradient is rebuilt every frame so it spans the currently visible width.
                    gradient = new LinearGradient(backgroundRect.left, height, width, 0, gradientColors, null, Shader.TileMode.MIRROR);
                    backgroundPaint.setShader(gradient);
                    sweepFrame++;
                    invalidate();
                    handler.sendEmptyDelayed(MSG_SWEEP, frameInterval);
                    break;
                case MSG_TEXT:
                    if (!textVisible) {
                        textVisible = true;
                    }
                    // After the fade-in, the text is held for 1600 ms and the next MSG_TEXT pass
                    // fades it out. After the fade-out, the text is hidden and the closing sweep
                    // starts. Both branches clear fadeIn.
                    if (textFrame > textFrames) {
                        textFrame = 1;
                        if (fadeIn) {
                            handler.sendEmptyDelayed(MSG_TEXT, 1600);
                        } else {
                            textVisible = false;
                            handler.sendEmptyDelayed(MSG_SWEEP, 0);
                        }
                        fadeIn = false;
                        break;
                    } else {
                        if (fadeIn) {
                            // 255 / 6 is 42 in integer division, so fade-in alphas run from 42 to
                            // 252 and fade-out alphas from 213 down to 3.
                            textPaint.setAlpha(255 / textFrames * textFrame);
                        } else {
                            textPaint.setAlpha(255 - (255 / textFrames) * textFrame);
                        }
                        textFrame++;
                        invalidate();
                        handler.sendEmptyDelayed(MSG_TEXT, frameInterval);
                    }
            }
            return false;
        }
    });

    public JoinFansDrawerAnimView(Context context) {
        this(context, null);
    }

    public JoinFansDrawerAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinFansDrawerAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public JoinFansDrawerAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        backgroundRect = new RectF();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), 13));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAlpha(0);
        gradientColors = new int[]{getResources().getColor(R.color.color_F9A45F), getResources().getColor(R.color.color_FF6C6C),
                getResources().getColor(R.color.color_FF6C6C)};
        interpolator = new AccelerateInterpolator();
        innerTextWidth = textPaint.measureText(innerText);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAlpha(0);
        // Decoded once here; release recycles it, and onDraw checks for that.
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_guide_join_fans_group_center);
        alphaFrames = 6;
        sweepFrames = 12;
        textFrames = 6;
        // Runs while width and height are still 0; onSizeChanged calls it again with real sizes.
        initDrawing();
    }

    private void initDrawing() {
        initBackgroundRect();
        computeTextPosition();
        initGradient();
        initBitmapRect();
        // Half the height, so both ends of the rounded rect are semicircles.
        cornerRadius = height >> 1;
    }

    private void initGradient() {
        // The gradient runs from the bottom-left to the top-right of the bitmap square and is
        // mirrored beyond that span.
        gradient = new LinearGradient(width - height, height, width, 0, gradientColors, null, Shader.TileMode.MIRROR);
        backgroundPaint.setShader(gradient);
    }

    private void initBitmapRect() {
        bitmapRect = new RectF(width - height, 0, width, height);
    }

    private void initBackgroundRect() {
        backgroundRect.left = width - height;
        backgroundRect.top = 0;
        backgroundRect.right = width;
        backgroundRect.bottom = height;
    }

    private void computeTextPosition() {
        // Centers the text within the span left of the bitmap's midpoint, then shifts it 4 dp
        // left. For example, with width 300, height 60 and text 100 px wide: (300 - 30 - 100) / 2
        // = 85 px before the shift.
        textX = (width - (height >> 1) - innerTextWidth) / 2 - DensityUtils.dpToPx(getContext(), 4);
        float h = textPaint.descent() - textPaint.ascent();
        // Centers the text's ascent-to-descent box vertically; ascent is negative, so subtracting
        // it moves the baseline down into place.
        textY = (height - h) / 2 - textPaint.ascent();
    }

    private void setInnerText(String text) {
        innerText = text;
        innerTextWidth = textPaint.measureText(innerText);
        computeTextPosition();
    }

    /**
     * After this, onDraw finds the bitmap recycled, draws nothing and cancels any messages a later
     * restart posts.
     */
    public void release() {
        handler.cancelAll(null);
        centerBitmap.recycle();
    }

    public void restart() {
        resetAnimation(true);
    }

    /**
     * Resets the counters and flags, drops pending messages and posts MSG_START at once. When
     * isNeedAnim is false, the paints keep their alpha here and MSG_START raises it to full.
     */
    public void resetAnimation(boolean isNeedAnim) {
        needAnim = isNeedAnim;
        AppLogger.liveInfo(TAG, "reset state, isNeedAnim=" + isNeedAnim);
        sweepFrame = 1;
        textFrame = 1;
        alphaFrame = 1;
        if (isNeedAnim) {
            backgroundPaint.setAlpha(0);
            bitmapPaint.setAlpha(0);
        }
        animStarted = false;
        fadeIn = true;
        textVisible = false;
        handler.cancelAll(null);
        if (!animStarted) {
            AppLogger.liveInfo(TAG, "send start amin msg");
            handler.sendEmpty(MSG_START);
        }
    }

    /**
     * Returns the same RectF the animation changes, so its left edge keeps moving while frames
     * run.
     */
    public RectF getBackgroundRectF() {
        return backgroundRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stops the state machine and skips drawing when the bitmap is missing or recycled, since
        // drawing a recycled bitmap throws.
        if (centerBitmap == null || centerBitmap.isRecycled()) {
            handler.cancelAll(null);
            return;
        }
        // Draws the background first, then the bitmap over its right end, then the text on top.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawBitmap(centerBitmap, null, bitmapRect, bitmapPaint);
        if (textVisible) {
            canvas.drawText(innerText, textX, textY, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Rebuilds all geometry for the new size, which also resets the background's left edge to
        // width - height until the next sweep frame.
        initDrawing();
    }
}
