/*
 * Draws a wheel picker whose row spacing comes from the direction object, with a band that
 * highlights the selected row. computeWheelSizes works out the row unit, the window of visible
 * offsets and the scroll limits from the selected index and the data size. drawItems uses those
 * values to skip rows outside the window and paints each remaining row in the band style or the
 * normal style.
 */
package com.solrino.collect.youth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

/**
 * 属性选择卡
 */
public class PersonWheelPicker extends WheelCrossPicker {
    /**
     * Horizontal text anchor, chosen from textAlign on every draw and passed to each drawText
     * call.
     */
    private int textX;

    public PersonWheelPicker(Context context) {
        super(context);
    }

    public PersonWheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeWheelSizes() {
        super.computeWheelSizes();
        contentWidth = direction.computeContentWidth(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        contentHeight = direction.computeContentHeight(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        unit = direction.computeUnit(itemSpace, maxTextWidth, maxTextHeight);
        int h = direction.computeDisplayLimit(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        //控制区域
        unitDisplayMin = -h;
        unitDisplayMax = h;
        int currentPosition = currentIndex;
        int itemSizeCount = data.size();
        //顶端位置
        int top = -unit * (itemSizeCount - currentPosition - 1);
        minMoveOffset = top;
        //底部位置
        int bottom = unit * currentPosition;
        maxMoveOffset = bottom;

    }

    @Override
    protected void drawItems(Canvas canvas) {
        int start;
        int stop;
        // Alignment 1 anchors text at textMargin and runs the dividers from the left edge, 2
        // mirrors this on the right, and any other value centres the text with line margins on
        // both sides.
        switch (textAlign) {
            case 1:
                start = 0;
                stop = 2 * centerX - lineMargin;
                textX = textMargin;
                break;
            case 2:
                start = lineMargin;
                stop = 2 * centerX;
                textX = 2 * centerX - textMargin;
                break;
            default:
                start = lineMargin;
                stop = 2 * centerX - lineMargin;
                textX = centerX;
                break;
        }

        // i is the offset from the selected row, so currentIndex + i walks every data index from 0
        // to size - 1.
        for (int i = -currentIndex; i < data.size() - currentIndex; i++) {
            int top = direction.computeItemOffset(unit, i, totalMoveX, totalMoveY, singleMoveX, singleMoveY);
            if (top > unitDisplayMax || top < unitDisplayMin) {
                continue;
            }
            canvas.save();
            // Each row is drawn twice with complementary clips, so a row crossing the band edge
            // switches from normal to selected style exactly at that edge.
            canvas.clipRect(currentItemRect, Region.Op.DIFFERENCE);
            textPaint.setFakeBoldText(false);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            direction.drawText(canvas, textPaint, data.get(currentIndex + i), top, textX, textCenterY);
            canvas.restore();

            // 画被选中文本 -> 在中间
            canvas.save();
            // The dividers are also drawn under this clip, so the bottom one is raised by
            // lineWidth to stay visible inside the band.
            canvas.clipRect(currentItemRect);
            textPaint.setFakeBoldText(true);
            textPaint.setColor(currentTextColor);
            textPaint.setTextSize(currentTextSize);
            direction.drawText(canvas, textPaint, data.get(i + currentIndex), top, textX, textCenterY);
            // 画分割线 上
            canvas.drawLine(start, currentItemRect.top, stop, currentItemRect.top, linePaint);
            // 画分割线 下
            canvas.drawLine(start, currentItemRect.bottom - lineWidth, stop, currentItemRect.bottom - lineWidth, linePaint);
            canvas.restore();

        }

    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        // The move distance is taken from this drag's totals before the superclass handles the
        // release.
        moveDistance = direction.computeMoveDistance(totalMoveX, totalMoveY);
        super.onTouchUp(event);

    }

}
