/*
 * Looks up colours, strings and drawables by resource id through the application context that
 * AppResources holds.
 */
package com.solrino.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;

/**
 * Colours, strings and drawables of the app's resources, read through the application context.
 */
public class ResourceUtil {

    /**
     * Each method fetches the context from AppResources at call time, and ContextCompat resolves
     * the value against that context and its theme.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppResources.getInstance().getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return AppResources.getInstance().getContext().getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppResources.getInstance().getContext(), drawableRes);
    }
}
