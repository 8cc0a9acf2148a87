/*
 * Lets code block touch input to a message item's children: while the flag is on, every touch
 * event is intercepted here and consumed without calling FrameLayout's handling, so no child
 * receives it and no click listener on this layout runs.
 */
package com.solrino.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MsgItemClickFrameLayout extends FrameLayout {

    /**
     * False by default, which leaves FrameLayout's normal touch handling.
     */
    private boolean responseEvent;

    public MsgItemClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return responseEvent ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return responseEvent ? true : super.onTouchEvent(event);
    }

    public void setIsResponseEvent(boolean responseEvent) {
        this.responseEvent = responseEvent;
    }
}
