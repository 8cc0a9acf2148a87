/*
 * A FrameLayout that, when its flag is on, intercepts every touch event before its children see it
 * and consumes the event itself. When the flag is off, both interception and touch handling fall
 * back to the normal FrameLayout behaviour.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可拦截layout内的touch事件
 */
public class MsgItemClickFrameLayout extends FrameLayout {
    /**
     * Defaults to false, so children receive touches until setIsResponseEvent(true) is called.
     */
    private boolean responseEvent;

    public MsgItemClickFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here sends the whole gesture to this layout's onTouchEvent instead of to
        // the child views.
        return responseEvent ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return responseEvent ? true : super.onTouchEvent(event);
    }

    /**
     * 是否拦截并消费touch事件
     */
    public void setIsResponseEvent(boolean responseEvent){
        this.responseEvent = responseEvent;
    }
}
