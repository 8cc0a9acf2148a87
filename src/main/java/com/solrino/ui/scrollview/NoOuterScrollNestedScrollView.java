package com.solrino.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose touches are not taken over by the scrolling containers around it: from
 * the first touch down, its parents are asked not to intercept the gesture.
 */
public class NoOuterScrollNestedScrollView extends NestedScrollView {

    public NoOuterScrollNestedScrollView(Context context) {
        this(context, null);
    }

    public NoOuterScrollNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoOuterScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
