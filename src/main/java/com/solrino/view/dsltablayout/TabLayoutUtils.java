package com.solrino.view.dsltablayout;

import android.animation.ArgbEvaluator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colour helpers of the tab layout's view transitions.
 */
public final class TabLayoutUtils {

    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private TabLayoutUtils() {
    }

    /**
     * The colour between startColor (fraction 0) and endColor (fraction 1), channel by channel.
     */
    public static int evaluateColor(float fraction, int startColor, int endColor) {
        return (Integer) ARGB_EVALUATOR.evaluate(fraction, startColor, endColor);
    }

    /**
     * Text takes the colour as its text colour, an image as its tint; any other view has its
     * background tinted.
     */
    public static void tintView(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        } else {
            Drawable background = view.getBackground();
            if (background != null) {
                Drawable wrapped = DrawableCompat.wrap(background.mutate());
                DrawableCompat.setTint(wrapped, color);
                view.setBackground(wrapped);
            }
        }
    }
}
