package com.solrino.base.utils;

import android.util.TypedValue;

import app.appinit.AppResources;

/**
 * Every method reads metrics from the application context held by AppResources.
 */
public final class DensityUtils2 {

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
     * 10dp at density 2.75 is 27.5, which becomes 28.
     */
    public static final int dp2px(float dpValue) {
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
        final float scale = AppResources.Companion.getInstance().getContext().getResources()
                .getDisplayMetrics().density;
        // For example, 28px at density 2.75 is 10.18, which gives 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static final int getScreenHeight() {
        return AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth() {
        return AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static final float sp2px(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates instead of rounding. For example, 10sp at scale 2.75 gives 27, not 28.
     */
    public static final int sp2pxInt(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                AppResources.Companion.getInstance().getContext().getResources().getDisplayMetrics());
    }

}
