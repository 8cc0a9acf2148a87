/*
 * Lets a horizontally scrolling list work inside a vertically scrolling parent by deciding, event
 * by event, whether the parent may intercept. The down position is stored first, and each move
 * compares the horizontal and vertical distances from it.
 */
package com.solrino.ui.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical one: while the finger moves more sideways than up or down,
 * it keeps the parent from taking the drag.
 */
public class LandScapeRecycleView extends RecyclerView {

    private float downX;
    private float downY;

    public LandScapeRecycleView(Context context) {
        this(context, null);
    }

    public LandScapeRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandScapeRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent at once, so it cannot claim the gesture before its direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: dx 30 and dy 10 keep the parent out, while dx 5 and dy 20 let it
                // intercept and scroll vertically. Ties stay with this list.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                // Up, cancel and any other action give interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event is always passed on, so this list still scrolls and takes clicks normally.
        return super.dispatchTouchEvent(ev);
    }
}
