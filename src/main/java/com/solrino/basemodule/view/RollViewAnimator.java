package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

/**
 * Rolls one view out upward and the next in from below, as a counter turning over (the sign-in
 * streak digits): setRollViews gives the two views, startRoll turns from the first to the second.
 */
public class RollViewAnimator extends ViewAnimator {

    private static final long ROLL_DURATION = 500L;

    public RollViewAnimator(Context context) {
        this(context, null);
    }

    public RollViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private static Animation roll(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ROLL_DURATION);
        return animation;
    }

    /** Shows startView now; endView is what startRoll rolls in. */
    public void setRollViews(View startView, View endView) {
        removeAllViews();
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(endView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setDisplayedChild(0);
    }

    public void startRoll() {
        if (getChildCount() > 1 && getDisplayedChild() < getChildCount() - 1) {
            showNext();
        }
    }
}
