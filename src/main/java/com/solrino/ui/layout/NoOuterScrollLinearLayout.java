package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose touches stay its own: while a finger is down on it, no scrolling parent
 * takes the gesture over.
 */
public class NoOuterScrollLinearLayout extends LinearLayout {

    public NoOuterScrollLinearLayout(Context context) {
        this(context, null);
    }

    public NoOuterScrollLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoOuterScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
