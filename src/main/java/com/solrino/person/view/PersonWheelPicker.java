package com.solrino.person.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

public class PersonWheelPicker extends WheelCrossPicker {

    public PersonWheelPicker(Context context) {
        super(context);
    }

    public PersonWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int drawX;

    @Override
    public void computeWheelSizes() {
        super.computeWheelSizes();

        // Recomputes the drawing range after the base measurement in super.computeWheelSizes().
        contentWidth = direction.computeContentWidth(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        contentHeight = direction.computeContentHeight(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        unit = direction.computeUnit(itemSpace, maxTextWidth, maxTextHeight);
        int extra = direction.computeDisplayLimit(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);

        unitDisplayMin = -extra;
        unitDisplayMax = extra;

        // Worked numbers: unit = 50, data.size() = 10, currentIndex = 3 gives minMoveOffset = -50 * 6 = -300 and maxMoveOffset = 150.
        minMoveOffset = -unit * (data.size() - currentIndex - 1);
        maxMoveOffset = unit * currentIndex;
    }

    @Override
    protected void drawItems(Canvas canvas) {
        int startX;
        int endX;
        // For centerX = 100, lineMargin = 20, textMargin = 10: case 1 draws from 0 to 180 with drawX 10. Case 2 draws
        // from 20 to 200 with drawX 190. The default draws from 20 to 180 with drawX 100.
        switch (textAlign) {
            case 1:
                startX = 0;
                endX = centerX * 2 - lineMargin;
                drawX = textMargin;
                break;
            case 2:
                startX = lineMargin;
                endX = centerX * 2;
                drawX = centerX * 2 - textMargin;
                break;
            default:
                startX = lineMargin;
                endX = centerX * 2 - lineMargin;
                drawX = centerX;
                break;
        }

        // i runs from -currentIndex to data.size() - currentIndex - 1, so i + currentIndex covers every index 0..size-1. Rows with
        // y outside [unitDisplayMin, unitDisplayMax] are skipped.
        for (int i = -currentIndex; i < data.size() - currentIndex; i++) {
            int y = direction.computeItemOffset(unit, i, totalMoveX, totalMoveY, singleMoveX, singleMoveY);
            if (y <= unitDisplayMax && y >= unitDisplayMin) {
                //draw not select text
                canvas.save();
                canvas.clipRect(currentItemRect, Region.Op.DIFFERENCE);//去除当前选中的部分
                textPaint.setFakeBoldText(false);//选中时是不是需要粗体
                textPaint.setColor(textColor);
                textPaint.setTextSize(textSize);
                direction.drawText(canvas, textPaint, data.get(i + currentIndex), y, drawX, textCenterY);
                canvas.restore();

                //draw select text
                canvas.save();
                canvas.clipRect(currentItemRect);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(currentTextColor);
                textPaint.setTextSize(currentTextSize);
                direction.drawText(canvas, textPaint, data.get(i + currentIndex), y, drawX, textCenterY);
                // The two lines mark E3's top edge and its bottom edge raised by K0. save/restore
                // keeps the clip from leaking.
                canvas.drawLine(startX, currentItemRect.top, endX, currentItemRect.top, linePaint);
                canvas.drawLine(startX, currentItemRect.bottom - lineWidth, endX, currentItemRect.bottom - lineWidth, linePaint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        // moveDistance is refreshed before super.onTouchUp runs.
        moveDistance = direction.computeMoveDistance(totalMoveX, totalMoveY);
        super.onTouchUp(event);
    }
}
