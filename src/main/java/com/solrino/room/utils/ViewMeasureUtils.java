package com.solrino.room.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Size of a view before or after layout.
 */
public class ViewMeasureUtils {

    private ViewMeasureUtils() {
    }

    /**
     * {width, height} of the view: its laid-out size when it has one, else the size it measures to
     * with its layout params (wrap_content and match_parent measured unbounded). A null view
     * gives {0, 0}.
     */
    public static int[] measure(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
