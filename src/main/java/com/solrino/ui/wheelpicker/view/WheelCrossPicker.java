/*
 * Draws a vertical wheel and turns a drag into a new selection. computeWheelSizes derives the row
 * height (unit), the content size and the drag limits from the text sizes, visibleItemCount and
 * currentIndex. drawItems places each item at its row plus the drag offset. onTouchUp rounds the
 * distance to whole rows, moves currentIndex, clears the offset and recomputes the index-dependent
 * limits. Direction holds every axis-dependent step, and VERTICAL is the default.
 */
package com.solrino.ui.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

/**
 * A straight wheel: the items stand in a column, the current one in the middle row
 * (currentItemRect), and a drag moves them by whole rows. Item i (counted from the current one)
 * stands at unit * i plus the move so far; on release the wheel settles on the nearest row.
 */
public class WheelCrossPicker extends AbstractWheelPicker {

    /** Where each size and offset comes from along the wheel's axis. */
    public interface Direction {
        int computeContentWidth(int count, int space, int maxWidth, int maxHeight);

        int computeContentHeight(int count, int space, int maxWidth, int maxHeight);

        int computeUnit(int space, int maxWidth, int maxHeight);

        int computeDisplayLimit(int count, int space, int maxWidth, int maxHeight);

        int computeItemOffset(int unit, int index, int totalMoveX, int totalMoveY, int singleMoveX, int singleMoveY);

        void drawText(Canvas canvas, TextPaint paint, String text, int offset, int x, int y);

        int computeMoveDistance(int totalMoveX, int totalMoveY);
    }

    public static final Direction VERTICAL = new Direction() {
        @Override
        public int computeContentWidth(int count, int space, int maxWidth, int maxHeight) {
            return maxWidth;
        }

        @Override
        public int computeContentHeight(int count, int space, int maxWidth, int maxHeight) {
            // With 5 rows, text 40px tall and 16px space, this is 5 * 56 = 280px.
            return count * (maxHeight + space);
        }

        @Override
        public int computeUnit(int space, int maxWidth, int maxHeight) {
            return maxHeight + space;
        }

        @Override
        public int computeDisplayLimit(int count, int space, int maxWidth, int maxHeight) {
            // Half the content height; items farther from the middle are not drawn, so with 56px
            // rows and a 140px limit, rows ±2 (112px) show and rows ±3 (168px) do not.
            return (count * (maxHeight + space)) / 2;
        }

        @Override
        public int computeItemOffset(int unit, int index, int totalMoveX, int totalMoveY, int singleMoveX, int singleMoveY) {
            // Only the vertical part of the drag counts; a downward (positive) move shifts items
            // down, bringing earlier items to the middle.
            return unit * index + totalMoveY + singleMoveY;
        }

        @Override
        public void drawText(Canvas canvas, TextPaint paint, String text, int offset, int x, int y) {
            canvas.drawText(text == null ? "" : text, x, y + offset, paint);
        }

        @Override
        public int computeMoveDistance(int totalMoveX, int totalMoveY) {
            return totalMoveY;
        }
    };

    protected Direction direction = VERTICAL;
    protected int unit;
    /**
     * An item is drawn only while its offset lies within these bounds.
     */
    protected int unitDisplayMin;
    protected int unitDisplayMax;
    /**
     * Drag range that stops the last item (min) or the first item (max) at the middle row.
     */
    protected int minMoveOffset;
    protected int maxMoveOffset;
    protected int moveDistance;
    protected final Rect currentItemRect = new Rect();
    /** 0 centers the text, 1 pins it to the left edge, 2 to the right edge (textMargin in). */
    protected int textAlign;
    protected int textMargin;
    protected int lineMargin;
    protected int lineWidth;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelCrossPicker(Context context) {
        super(context);
    }

    public WheelCrossPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeWheelSizes() {
        super.computeWheelSizes();
        contentWidth = direction.computeContentWidth(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        contentHeight = direction.computeContentHeight(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        unit = direction.computeUnit(itemSpace, maxTextWidth, maxTextHeight);
        int limit = direction.computeDisplayLimit(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        unitDisplayMin = -limit;
        unitDisplayMax = limit;
        // With 10 items, index 2 and unit 56, the limits are -392 (reaching item 9) and 112
        // (reaching item 0).
        minMoveOffset = -unit * (data.size() - currentIndex - 1);
        maxMoveOffset = unit * currentIndex;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeWheelSizes();
        // A band one row high across the full width, centered on the middle row.
        currentItemRect.set(0, centerY - unit / 2, w, centerY + unit / 2);
    }

    @Override
    protected void drawItems(Canvas canvas) {
        // i counts from the current item, so currentIndex + i covers 0 to size - 1.
        for (int i = -currentIndex; i < data.size() - currentIndex; i++) {
            int offset = direction.computeItemOffset(unit, i, totalMoveX, totalMoveY, singleMoveX, singleMoveY);
            if (offset > unitDisplayMax || offset < unitDisplayMin) {
                continue;
            }
            String item = data.get(currentIndex + i);
            canvas.save();
            // The part of the item outside the middle band is drawn in the normal style and the
            // part inside in the current style, so an item crossing the band's edge is split
            // between both.
            canvas.clipRect(currentItemRect, Region.Op.DIFFERENCE);
            textPaint.setColor(textColor);
            // The size is set on every pass because computeWheelSizes leaves the paint at the
            // larger size.
            textPaint.setTextSize(textSize);
            direction.drawText(canvas, textPaint, item, offset, centerX, textCenterY);
            canvas.restore();

            canvas.save();
            canvas.clipRect(currentItemRect);
            textPaint.setColor(currentTextColor);
            textPaint.setTextSize(currentTextSize);
            direction.drawText(canvas, textPaint, item, offset, centerX, textCenterY);
            canvas.restore();
        }
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
        // The drag stops at the first and the last item.
        int moved = direction.computeMoveDistance(totalMoveX + singleMoveX, totalMoveY + singleMoveY);
        if (moved < minMoveOffset) {
            // Only the vertical offset is clamped: with a max of 112 and the drag at 150, 38 is
            // taken off singleMoveY.
            singleMoveY += minMoveOffset - moved;
        } else if (moved > maxMoveOffset) {
            singleMoveY -= moved - maxMoveOffset;
        }
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        moveDistance = direction.computeMoveDistance(totalMoveX, totalMoveY);
        // A zero row height leaves the index unchanged and avoids dividing by zero.
        if (unit > 0) {
            // Rounds to the nearest row: 130px with 56px rows gives 2.32, so 2 rows, and index 5
            // becomes 3; the result is clamped to the list.
            int rows = Math.round((float) moveDistance / unit);
            int index = Math.max(0, Math.min(data.size() - 1, currentIndex - rows));
            currentIndex = index;
        }
        // The offset now lives in currentIndex, so it is cleared and the limits are recomputed for
        // the new index.
        resetMove();
        computeWheelSizes();
        invalidate();
        notifySelected();
    }
}
