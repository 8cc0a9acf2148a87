/*
 * Helpers that set a view's look from a fraction between a start and an end value. Colors are
 * blended by TabLayoutUtils.evaluateColor, while scale and text size are interpolated linearly. A
 * null view makes each method do nothing.
 */
package com.solrino.view.dsltablayout;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 视图变换的几种方法
 */
public class ViewTransitions {

    public void setTextColorByFraction(@Nullable View view,int indicatorStartColor, int indicatorStopColor, float valueFraction) {
        // A view that is not a TextView is ignored rather than tinted.
        TextView textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            int color = TabLayoutUtils.evaluateColor(valueFraction, indicatorStartColor, indicatorStopColor);
            textView.setTextColor(color);
        }
    }

    public void setColorByFraction(@Nullable View view, int indicatorStartColor, int indicatorStopColor, float valueFraction) {
        int color = TabLayoutUtils.evaluateColor(valueFraction, indicatorStartColor, indicatorStopColor);
        // Unlike setTextColorByFraction, this tints any view through TabLayoutUtils.tintView, and
        // the null check happens in setViewColor.
        setViewColor(view, color);
    }

    public void setScaleByFraction(@Nullable View view, float start, float end, float valueFraction) {
        if (view != null) {
            // For example, start 1.0, end 1.2 and fraction 0.5 give 1.1, applied equally on both
            // axes.
            float scale = start + (end - start) * valueFraction;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public void setTextSizeByFraction(@Nullable TextView textView, float start, float end, float valueFraction) {
        if (textView != null) {
            // The interpolated size is set in raw pixels, not scaled sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,start + (end - start) * valueFraction);
        }
    }

    public void setViewColor(@Nullable View view, int indicatorColor) {
        if (view != null) {
            TabLayoutUtils.tintView(view, indicatorColor);
        }
    }
}
