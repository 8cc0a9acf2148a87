/*
 * Converts between dp, sp and pixels and reports screen size, reading display metrics from the app
 * context held by AppResources on every call. Many methods are aliases that forward to dp2px,
 * dp2pxInt, dp2pxFloat or the screen-size getters and compute nothing themselves.
 */
package com.solrino.base.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import app.appinit.AppResources;

public final class DensityUtils2 {

    /**
     * The display density of the device.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static final float density = DENSITY;

    public static final int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, cast to 28 px.
        final float scale = AppResources.Companion.getInstance().getContext().getResources()
                .getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dpValue * scale + 0.5f);
    }

    public static final int dp2pxInt(int dpValue) {
        final float scale = AppResources.Companion.getInstance().getContext().getResources()
                .getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dpValue * scale + 0.5f);
    }

    public static final int px2dp(int pxValue) {
        // Rounds the same way: 100 px at density 3.0 gives 33.33 + 0.5, cast to 33 dp.
        final float scale = AppResources.Companion.getInstance().getContext().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static final int getScreenHeight() {
        return AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth() {
        return AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static final float sp2px(float spValue) {
        // applyDimension with the SP unit scales by the metrics' scaled density, so the user's
        // font size setting changes the result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics());
    }

    public static final int sp2pxInt(int spValue) {
        // Unlike the dp versions, the cast truncates without adding 0.5, so 14.9 becomes 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics());
    }

    public static final int dp2px(int dpValue) {
        // An int argument selects this overload over dp2px(float); both give the same rounded
        // pixels.
        return dp2pxInt(dpValue);
    }

    public static final int dpToPx(int dpValue) {
        return dp2pxInt(dpValue);
    }

    public static final int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static final int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    public static final float dp2pxFloat(float dpValue) {
        // No rounding, for callers that need fractional pixels.
        return dpValue * AppResources.Companion.getInstance().getContext().getResources()
                .getDisplayMetrics().density;
    }

    public static final float floatDpToPx(float dpValue) {
        return dp2pxFloat(dpValue);
    }

    public static final int screenWidth() {
        return getScreenWidth();
    }

    public static final int screenHeight() {
        return getScreenHeight();
    }
}
