package com.solrino.ui.constraintlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose touches stay its own: while a finger is down on it, no scrolling parent
 * takes the gesture over (the ConstraintLayout twin of NoOuterScrollLinearLayout).
 */
public class NoOuterScrollConstraintLayout extends ConstraintLayout {

    public NoOuterScrollConstraintLayout(Context context) {
        this(context, null);
    }

    public NoOuterScrollConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoOuterScrollConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
