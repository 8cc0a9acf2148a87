package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout twin of NoOuterScrollLinearLayout: while a finger is down on it, no scrolling parent takes the
 * gesture over (the room's chat container, which scrolls by itself).
 */
public class NoOuterScrollRelativeLayout extends RelativeLayout {

    public NoOuterScrollRelativeLayout(Context context) {
        this(context, null);
    }

    public NoOuterScrollRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoOuterScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
