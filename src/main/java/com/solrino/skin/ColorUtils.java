package com.solrino.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import skin.support.SkinCompat;
import skin.support.res.SkinCompatResources;

/**
 * The app's skin colour helpers: colours and drawables come through the skin resources, and the
 * views set here (or registered) follow the skin when it changes.
 */
public class ColorUtils {

    public static int getColor(int colorRes) {
        return SkinCompat.getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return SkinCompat.c(drawableRes);
    }

    public static void setTextColor(View view, int colorRes) {
        SkinCompat.setTextColor(view, colorRes);
    }

    public static void setTextColorRes(View view, int colorRes) {
        SkinCompat.setTextColor(view, colorRes);
    }

    public static void setHintTextColor(TextView view, int colorRes) {
        if (view != null && colorRes != 0) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(view.getContext(), colorRes));
        }
    }

    public static void setBackgroundColor(View view, int colorRes) {
        SkinCompat.setBackgroundColor(view, colorRes);
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        SkinCompat.setBackgroundColor(view, colorRes);
    }

    /** Background from a drawable or colour resource. */
    public static void setBackground(View view, int resId) {
        SkinCompat.setBackground(view, resId);
    }

    public static void setIconDrawable(ImageView view, int drawableRes) {
        SkinCompat.g(view, drawableRes);
    }

    /** Registers a view for skin changes. */
    public static void registerSkinView(Context context, Object view) {
        SkinCompat.register(context, view);
    }

    public static void applySkin(Context context, Object view) {
        registerSkinView(context, view);
    }

    public static void applyTheme(Context context, Object view) {
        registerSkinView(context, view);
    }
}
