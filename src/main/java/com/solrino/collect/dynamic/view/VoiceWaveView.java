/*
 * Each bar is a vertical line with round caps, 2 dp wide, with a 2 dp gap, centred on the content
 * area's middle. Bars are laid out from the left padding while there is room, and each bar's
 * height is a ratio of the content height from a fixed table. The table is offset by step, which
 * updateWave advances. Colour changes redraw at once.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The moving wave of a voice card: a row of rounded bars whose heights roll one step each time
 * updateWave is called while the voice plays.
 */
public class VoiceWaveView extends View {

    /**
     * Heights as fractions of the content height; with more than twelve bars the pattern repeats.
     */
    private static final float[] BAR_RATIOS = {
            0.45f, 0.77f, 1.0f, 0.64f, 0.36f, 0.57f, 0.89f, 0.50f, 0.68f, 0.32f, 0.77f, 0.55f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barWidth;
    private float barGap;
    private int step;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // With density 3, for example, bars are 6 px wide with 6 px gaps, one every 12 px.
        barWidth = 2 * density;
        barGap = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Rolls the bars one step and redraws.
     */
    public void updateWave() {
        // Wraps at the table length, so step is always a valid offset.
        step = (step + 1) % BAR_RATIOS.length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn while the view has no content height, for example before layout.
        if (height <= 0) {
            return;
        }
        float centerY = getPaddingTop() + height / 2f;
        float x = getPaddingLeft() + barWidth / 2f;
        int i = 0;
        while (x <= getWidth() - getPaddingRight()) {
            // Example: content height 30 px, step 0, bar 2 takes ratio 1.0, so it spans 15 px
            // above and below the centre. After one updateWave, bar 1 takes that ratio, so the
            // wave shifts one bar left per step. The barWidth floor keeps short bars from
            // vanishing.
            float half = Math.max(barWidth, height * BAR_RATIOS[(i + step) % BAR_RATIOS.length]) / 2f;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x += barWidth + barGap;
            i++;
        }
    }
}
