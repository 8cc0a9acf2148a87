/*
 * Draws a row of rounded voice-level bars over a horizontal axis, centred vertically and cut off
 * on the right at rightEdge. Positions are kept in pixels, converted from progress values so that
 * 250 units equal one unitWidth. offsetX shifts the whole drawing, and bars left of progressX use
 * the active colour. Callers either append measured heights while recording through dragRightEdge
 * or dragLeftAndAppend, or fill 80 random heights with regenerateWaves. resetLayout re-runs init
 * to restore the defaults and empty the lists.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecordVoiceWaveView extends BaseTimeRulerView {

    private Paint axisPaint;

    /**
     * 左右水平滑动偏移量 相对初始状态向坐标移动为负
     */
    private float offsetX;

    private float rightEdge;

    private float startOffset;
    private float barWidth;
    private float barGap;

    /**
     * Starts at Integer.MAX_VALUE, so every bar draws in the active colour until a progress is
     * set.
     */
    float progressX = Integer.MAX_VALUE;

    private Paint activePaint;
    private Paint normalPaint;

    private List<Integer> waves;
    private List<Integer> heights;

    private RectF barRect = new RectF();

    private float strokeWidth;
    private Random random;

    private List<Integer> pendingWaves;

    public RecordVoiceWaveView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;

        axisPaint = new Paint();
        axisPaint.setColor(context.getResources().getColor(R.color.color_FF424242));

        normalPaint = new Paint();
        normalPaint.setColor(context.getResources().getColor(R.color.color_C7C7C7));
        normalPaint.setAntiAlias(true);

        activePaint = new Paint();
        activePaint.setColor(context.getResources().getColor(R.color.color_FF8383));
        activePaint.setAntiAlias(true);

        strokeWidth = DensityUtils.dip2px(context, 0.5f);
        axisPaint.setStrokeWidth(strokeWidth);
        activePaint.setStrokeWidth(5f);

        barWidth = DensityUtils.dip2px(context, 1.5f);
        barGap = DensityUtils.dip2px(context, 2);
        startOffset = 50f;

        offsetX = 50f;
        rightEdge = DensityUtils.dip2px(context, 250);
        progressX = Integer.MAX_VALUE;
        random = new Random();

        waves = new ArrayList<>();
        heights = new ArrayList<>();
    }

    @Override
    public void onOffsetChanged(float offset) {
        super.onOffsetChanged(offset);
        // With unitWidth 45 and offset 500 the edge sits 90 px right of offsetX, so with offsetX
        // 50 it lands at 140.
        rightEdge = offsetX + (offset * unitWidth) / 250f;
        invalidate();
    }

    /**
     * 更新录制时的进度指示和右边界.
     */
    public void updateProgressAndOffset(float progress, float displacementX) {
        // progressX is set first because onOffsetChanged triggers the redraw that reads it.
        progressX = offsetX + (progress * unitWidth) / 250f;
        onOffsetChanged(displacementX);
    }

    public void dragRightEdge(float rightEdgeProgress, float height) {
        rightEdge = offsetX + (rightEdgeProgress * unitWidth) / 250f;
        appendWave((int) height);
    }

    public void setOffsetFromStart(float progress) {
        // Larger progress moves the drawing left of startOffset; progress 500 with unitWidth 45
        // gives offsetX -40.
        offsetX = startOffset - (progress * unitWidth) / 250f;
        invalidate();
    }

    public void dragLeftAndAppend(float leftEdgeProgress, float height) {
        offsetX = startOffset - (leftEdgeProgress * unitWidth) / 250f;
        appendWave((int) height);
    }

    public void resetLayout() {
        init(context);
        invalidate();
    }

    public void setRightEdgeDragDuration(float duration) {
        offsetX = unitWidth;
        rightEdge = offsetX + (duration * unitWidth) / 250f;
        invalidate();
    }

    public void regenerateWaves() {
        fillRandomWaves(context);
        invalidate();
    }

    public RecordVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordVoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // From here x is relative to offsetX and y to the vertical centre, so rightEdge and
        // progressX are compared after subtracting offsetX.
        canvas.translate(offsetX, getMeasuredHeight() / 2);

        // 画坐标轴横线
        canvas.drawLine(-startOffset, 0, getMeasuredWidth() - offsetX, 0, axisPaint);

        for (int i = 0; i < waves.size(); i++) {
            float centerY = waves.get(i);
            // Bar i starts after i bars and i+1 gaps; with width 3 and gap 4 the left edges are 4,
            // 11 and 18.
            float leftBoundary = i * barWidth + (i + 1) * barGap;
            // Bars are laid out in order, so the first one past the right edge ends the loop.
            if (leftBoundary > rightEdge - offsetX) {
                break;
            }

            // Each bar's height is split evenly above and below the axis.
            barRect.set(leftBoundary, -centerY / 2f, leftBoundary + barWidth, centerY / 2f);
            if (leftBoundary < (progressX - offsetX)) {
                canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, activePaint);
            } else {
                canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, normalPaint);
            }
        }
    }

    private void appendWave(int height) {
        int barCount = waves.size();
        float rightBoundary = rightEdge - offsetX;
        float leftBoundary = barCount * barWidth + (barCount + 1) * barGap;
        // A new height is kept only if more than one bar width of room is left before the right
        // edge; otherwise it is dropped, though the view still redraws.
        if (rightBoundary - leftBoundary > barWidth) {
            waves.add(height);
        }

        invalidate();
    }

    private void fillRandomWaves(Context context) {
        waves = new ArrayList<>();

        int waveCount = 80;
        for (int i = 0; i < waveCount; i++) {
            // nextInt(26 dp) yields 0 up to 26 dp minus one pixel, so heights run from 2 dp to
            // just under 28 dp.
            int waveHeight = random.nextInt(DensityUtils.dip2px(context, 26)) + DensityUtils.dip2px(context, 2);
            waves.add(waveHeight);
        }
    }

    public void setmWaveGap(float mWaveGap) {
        this.barGap = mWaveGap;
        invalidate();
    }

    /**
     * Appends with no room check and no redraw.
     */
    public void addWave(int height) {
        waves.add(height);
    }

}
