/*
 * Converts dp sizes to pixels and reads screen sizes, from either the system display metrics or a
 * given context's metrics. The static fields are read once when the class is initialized and keep
 * those values afterwards. The many alias methods all route to dpToPx or dpToPxFloat, so one
 * formula governs them.
 */
package com.solrino.sharedbox.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px conversion and screen size. The forms without a context use the system display
 * metrics. Results are rounded to the nearest pixel.
 */
public class DensityUtils {

    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * ONE_DP calls dpToPx, which reads density, so density must be declared above it; otherwise
     * density would still be 0 here and ONE_DP would be 0.
     */
    public static final int ONE_DP = dpToPx(1);
    public static final int DP1 = ONE_DP;
    public static final int oneDp = ONE_DP;
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5 = 5.0, which becomes 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dip2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPx(dp);
    }

    public static float floatDp2px(float dp) {
        return dpToPxFloat(dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWindowWidth(Context context) {
        return getScreenWidth(context);
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the same system metrics that the static fields use.
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }
}
