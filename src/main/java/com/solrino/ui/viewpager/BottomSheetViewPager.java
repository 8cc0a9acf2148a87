/*
 * A ViewPager that, when Material's BottomSheetBehavior searches it for a scrolling child,
 * presents the page for the current item as child 0. The sheet then follows the visible page's
 * scrolling view rather than whichever page comes first in child order. The current page is found
 * by reading each child's hidden ViewPager.LayoutParams position through reflection. Every page
 * selection requests a new layout. Touch paging can be switched off with setmIsScrollable.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class BottomSheetViewPager extends ViewPager {
    /**
     * Reflective handle to the private position field of ViewPager.LayoutParams, looked up once in
     * the constructor; it stays null if the lookup throws.
     */
    private Field positionField;

    private boolean scrollable = true;

    public BottomSheetViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheetViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPositionField();
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Relayout after each page change so lookups made during layout, such as the
                // bottom sheet's child search, see the newly selected page.
                requestLayout();
            }
        });
    }

    @Override
    public View getChildAt(int index) {
        // Entry 0 of the trace is this method itself, so entry 1 is the direct caller being
        // tested.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        if (stackTraceElements == null) {
            return super.getChildAt(index);
        } else if (stackTraceElements.length >= 2 && stackTraceElements[1] != null) {
            StackTraceElement caller = stackTraceElements[1];
            // The reordering applies only to this one caller; every other caller, including
            // ViewPager's own code, sees the normal child order.
            boolean callerIsBS =
                    caller.getClassName()
                            .equals("com.google.android.material.bottomsheet.BottomSheetBehavior")
                            && caller.getMethodName().equals("findScrollingChild");
            if (!callerIsBS) {
                return super.getChildAt(index);
            }
            // 如果是BottomSheet的调用 只找第一个(当前item)
            View child = getCurrentView();
            if (child == null) {
                return super.getChildAt(index);
            } else {
                // The current page and the child at index 0 trade places, so each child still
                // appears once. Example: children A, B, C with B current gives getChildAt(0) = B,
                // getChildAt(1) = A, getChildAt(2) = C.
                if (index == 0) {
                    return child;
                } else {
                    View superChild = super.getChildAt(index);
                    if (superChild == child) {
                        return super.getChildAt(0);
                    }
                    return superChild;
                }
            }
        } else {
            return super.getChildAt(index);
        }
    }

    private void initPositionField() {
        try {
            positionField = ViewPager.LayoutParams.class.getDeclaredField("position");
            positionField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private View getCurrentView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = super.getChildAt(i);
            try {
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                if (lp != null) {
                    // Throws if positionField is null; the catch below logs it and the loop moves
                    // on to the next child.
                    int position = positionField.getInt(lp);
                    // Decor views share the child list but are not pages, so they are skipped. The
                    // first remaining child whose stored position equals getCurrentItem() is the
                    // visible page, and null is returned when none matches.
                    if (!lp.isDecor && getCurrentItem() == position) {
                        return child;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, children still receive every touch.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        // Touches that reach the pager while paging is off are consumed without moving the pages.
        return true;
    }

    public void setmIsScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
