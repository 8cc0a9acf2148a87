/*
 * Hit-tests screen coordinates to find which child of a ViewGroup lies under a point, optionally
 * searching deeper. It also finds a view under the point that can scroll in a given vertical
 * direction. Both searches rely on isPointInView, which compares the point against each view's
 * on-screen location and size.
 */
package com.solrino.base.utils.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {

    /**
     * 判断点在屏幕的哪个View上
     */
    public static View findViewAt(ViewGroup viewGroup, float x, float y) {
        // Tests only the direct children.
        return findViewAtRecursive(false, viewGroup, x, y);
    }

    /**
     * 递归查找x,y下的view
     */
    public static View findViewAtRecursive(boolean recursive, ViewGroup viewGroup, float x, float y) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // A hit on a child returns at once without descending, and children are tried in index
            // order, so the first matching child at the shallowest level wins. When recursive, a
            // child that misses is still searched.
            if (isPointInView(child, x, y)) {
                return child;
            }
            if (!recursive) {
                continue;
            }
            if (child instanceof ViewGroup) {
                child = findViewAtRecursive(true, (ViewGroup) child, x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * 判断点是否在View
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        // View 在屏幕上的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        // Left and top edges are exclusive and right and bottom edges inclusive: with left 100 and
        // width 50, x = 100 misses and x = 150 hits.
        if (left < x && x <= left + view.getWidth()) {
            int top = location[1];
            if (top < y && y <= top + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 递归查找可滚动的子View
     *
     * @param direction 1 查找向下滚动的View   -1 查找向上滚动的View
     */
    public static View findScrollableViewAt(View view, float x, float y, int direction) {
        if (view == null) {
            return null;
        } else if (isPointInView(view, x, y)) {
            // For a positive direction, a RecyclerView under the point is returned even when it
            // cannot scroll further. The outermost match wins, because children are searched only
            // when the view itself does not qualify.
            if (view.canScrollVertically(direction) || (direction > 0 && view instanceof RecyclerView)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                View scrollableView = null;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    scrollableView = findScrollableViewAt(viewGroup.getChildAt(i), x, y, direction);
                    if (scrollableView != null) {
                        break;
                    }
                }
                return scrollableView;
            }
        }
        return null;
    }

    public static String makeFragmentTag(int viewId, long id) {
        // Builds a tag in the form FragmentPagerAdapter uses for its fragments, so viewId 7 and id
        // 2 give "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + id;
    }
}
