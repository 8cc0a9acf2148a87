/*
 * A FrameLayout that never intercepts touches and carries a boolean flag that callers set and read
 * through its accessors.
 */
package com.solrino.person.personal.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileFrameLayout extends FrameLayout {
    /**
     * Starts false; only the accessors below touch it, and this class's touch handling does not
     * read it.
     */
    private boolean shouldHandleEvent;

    public UserProfileFrameLayout(@NonNull Context context) {
        super(context);
    }

    public UserProfileFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserProfileFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserProfileFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts; touch events always go on to the children.
        return false;
    }

    public boolean isShouldHandleEvent() {
        return shouldHandleEvent;
    }

    /**
     * The setter name has an m prefix the getter lacks, so setmShouldHandleEvent pairs with
     * isShouldHandleEvent.
     */
    public void setmShouldHandleEvent(boolean shouldHandleEvent) {
        this.shouldHandleEvent = shouldHandleEvent;
    }
}
