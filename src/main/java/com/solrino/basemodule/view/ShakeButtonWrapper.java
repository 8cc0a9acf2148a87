/*
 * Wraps exactly one child so that tapping anywhere on it runs the child's click listener and plays
 * a press animation on the child. onInterceptTouchEvent always returns true, so touches never
 * reach the child directly and go to the wrapper's own click listener instead.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.utils.AnimationHelper;

/**
 * 给任意ui包裹上一层外壳，使其点击时具有振动效果
 */
public class ShakeButtonWrapper extends FrameLayout {
    /**
     * Calls super rather than the three-argument constructor, so it has to set up the listener
     * itself.
     */
    public ShakeButtonWrapper(@NonNull Context context) {
        super(context, null, 0);
        setupClickListener();
    }

    public ShakeButtonWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeButtonWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    /**
     * 执行配置点击代码
     */
    private void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int childCount = getChildCount();
                // With no children or more than one, a tap does nothing.
                if (childCount != 1) {
                    return;
                }

                View child = getChildAt(0);
                // The click is forwarded only if the child has a listener; the animation plays
                // either way.
                if (child != null && child.hasOnClickListeners()) {
                    child.callOnClick();
                }
                AnimationHelper.playPressAnimation(child);
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
