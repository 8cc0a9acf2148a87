/*
 * Holds a wheel's items and selection and turns raw touches into a drag that a subclass shows and
 * settles. On down the start point is recorded; each move measures singleMove from it and redraws;
 * up folds singleMove into totalMove. WheelCrossPicker reads these offsets to draw, picks the new
 * index and calls notifySelected. onMeasure runs computeWheelSizes so a subclass can set
 * contentWidth and contentHeight, and onSizeChanged derives the centers that drawing uses.
 */
package com.solrino.ui.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel pickers: holds the items, the current index, the text paint and sizes, and
 * turns touch events into onTouchDown/onTouchMove/onTouchUp for the subclasses, which lay out and
 * draw the items (computeWheelSizes, drawItems).
 */
public abstract class AbstractWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * Private copy made by setData; never null.
     */
    protected List<String> data = new ArrayList<>();
    /**
     * Index into data, kept in range by setData and setItemIndex, and 0 when the list is empty.
     */
    protected int currentIndex;
    protected int visibleItemCount = 5;
    protected int itemSpace;
    protected int maxTextWidth;
    protected int maxTextHeight;
    protected int textSize;
    protected int currentTextSize;
    /**
     * ARGB: opaque grey for the other items, opaque black (currentTextColor) for the current one.
     */
    protected int textColor = 0xff888888;
    protected int currentTextColor = 0xff000000;
    protected int contentWidth;
    protected int contentHeight;
    protected int centerX;
    protected int centerY;
    /**
     * Baseline y that centers a line of text on centerY.
     */
    protected int textCenterY;
    /**
     * Drag offset left from finished touch streams since the last resetMove.
     */
    protected int totalMoveX;
    protected int totalMoveY;
    /**
     * Offset of the ongoing touch stream from its down point.
     */
    protected int singleMoveX;
    protected int singleMoveY;
    protected float lastDownX;
    protected float lastDownY;
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    protected OnWheelChangeListener onWheelChangeListener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16sp and 16dp converted to pixels for this display.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        currentTextSize = textSize;
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    public void setData(List<String> data) {
        // Copies the list, so later changes to the caller's list don't reach the wheel; null gives
        // an empty list.
        this.data = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        // Clamps the selection to the last item, or 0 for an empty list, so getCurrentItem stays
        // in range.
        if (currentIndex >= this.data.size()) {
            currentIndex = Math.max(0, this.data.size() - 1);
        }
        // A pending drag offset belongs to the old items, so it is dropped.
        resetMove();
        requestLayout();
        invalidate();
    }

    public List<String> getData() {
        // Returns the wheel's own list, not a copy.
        return data;
    }

    public void setItemIndex(int index) {
        // Out-of-range indexes are ignored, leaving the current item as it was.
        if (index < 0 || index >= data.size()) {
            return;
        }
        currentIndex = index;
        resetMove();
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentItem() {
        // "" for an empty wheel instead of an exception.
        return currentIndex < data.size() ? data.get(currentIndex) : "";
    }

    public void setItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setTextSize(int size) {
        textSize = size;
        currentTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setCurrentTextSize(int size) {
        currentTextSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    protected void resetMove() {
        totalMoveX = totalMoveY = singleMoveX = singleMoveY = 0;
    }

    /** Measures the widest and tallest item; subclasses add the wheel's own sizes. */
    public void computeWheelSizes() {
        // Measures with the larger size, so the current item still fits if it is drawn bigger.
        textPaint.setTextSize(Math.max(textSize, currentTextSize));
        maxTextWidth = 0;
        for (String item : data) {
            maxTextWidth = Math.max(maxTextWidth, (int) textPaint.measureText(item == null ? "" : item));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        maxTextHeight = (int) Math.ceil(metrics.bottom - metrics.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so a subclass override has set contentWidth and contentHeight before they are
        // used.
        computeWheelSizes();
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect content = new Rect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        centerX = content.centerX();
        centerY = content.centerY();
        // ascent is negative and descent positive, so their mean is the text's middle relative to
        // the baseline; ascent -30 and descent 8 give centerY + 11.
        textCenterY = (int) (centerY - (textPaint.ascent() + textPaint.descent()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        drawItems(canvas);
    }

    protected abstract void drawItems(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once it has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled stream ends like a release, so the wheel still settles.
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                break;
            default:
                break;
        }
        // Consumes every event so the view keeps receiving the rest of the stream.
        return true;
    }

    protected void onTouchDown(MotionEvent event) {
        lastDownX = event.getX();
        lastDownY = event.getY();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }

    protected void onTouchMove(MotionEvent event) {
        // Measured from the down point, not the previous move, so each move replaces singleMove
        // instead of adding to it.
        singleMoveX = (int) (event.getX() - lastDownX);
        singleMoveY = (int) (event.getY() - lastDownY);
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolling(totalMoveX + singleMoveX, totalMoveY + singleMoveY);
        }
        invalidate();
    }

    protected void onTouchUp(MotionEvent event) {
        // Folds the finished drag into the total, which a subclass may then turn into a new index.
        totalMoveX += singleMoveX;
        totalMoveY += singleMoveY;
        singleMoveX = 0;
        singleMoveY = 0;
        invalidate();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    protected void notifySelected() {
        // Skips the report when the list is empty.
        if (onWheelChangeListener != null && currentIndex < data.size()) {
            onWheelChangeListener.onWheelSelected(currentIndex, data.get(currentIndex));
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }
}
