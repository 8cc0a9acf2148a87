package com.solrino.theme;

import android.content.Context;
import android.view.View;

/** The skin colour helpers under the theme package's name, with the forms its callers use. */
public class ColorUtils extends com.solrino.skin.ColorUtils {

    public static void apply(Context context, Object view) {
        registerSkinView(context, view);
    }

    public static void setSkinTextColor(View view, int colorRes) {
        setTextColor(view, colorRes);
    }

    public static void setBackgroundDrawable(View view, int drawableRes) {
        setBackground(view, drawableRes);
    }

    public static void applyBackground(View view, int resId) {
        setBackground(view, resId);
    }
}
