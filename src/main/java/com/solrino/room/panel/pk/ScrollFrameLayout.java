/*
 * Frame layout that reorders its children only for BottomSheetBehavior's scrolling-child search,
 * so the bottom sheet treats the view set by setScrollTarget as the first child. All other callers
 * see the normal child order. The caller is identified by inspecting the current stack trace on
 * each getChildAt call.
 */
package com.solrino.room.panel.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ScrollFrameLayout extends FrameLayout {
    private View scrollTarget;
    private Field reflectedField;

    public ScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Looks up a declared field of ViewPager.LayoutParams by name and opens it to reflection. If
     * the field is absent, the stack trace is printed and reflectedField stays null.
     */
    private void makeScrollFieldAccessible() {
        try {
            reflectedField = ViewPager.LayoutParams.class.getDeclaredField("e");
            reflectedField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public ScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains to this one, so the field lookup runs once per instance.
     */
    public ScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        makeScrollFieldAccessible();
    }

    public void setScrollTarget(View scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    @Override
    public View getChildAt(int index) {
        Throwable t = new Throwable();
        StackTraceElement[] stackTrace = t.getStackTrace();
        if (stackTrace == null) {
            return super.getChildAt(index);
        }
        if (stackTrace.length < 2 || stackTrace[1] == null) {
            return super.getChildAt(index);
        }
        // Element 0 is this method, so element 1 is the direct caller.
        StackTraceElement previous = stackTrace[1];
        if (previous.getClassName().equals("com.google.android.material.bottomsheet" +
                ".BottomSheetBehavior")
                && previous.getMethodName().equals("findScrollingChild")) {
            if (scrollTarget == null) {
                return super.getChildAt(index);
            }
            // Swaps the target with child 0: index 0 returns the target, and the target's own
            // index returns child 0. With children A and B and target B, indexes 0 and 1 give B
            // and A.
            if (index == 0) {
                return scrollTarget;
            }
            View childAt = super.getChildAt(index);
            if (childAt == scrollTarget) {
                return super.getChildAt(0);
            }
            return childAt;
        } else {
            return super.getChildAt(index);
        }
    }
}
