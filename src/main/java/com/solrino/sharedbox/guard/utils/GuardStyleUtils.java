package com.solrino.sharedbox.guard.utils;

import com.solrino.sharedbox.R;

/**
 * The medal name styles a guard group can pick (style ids 1..getStyleCount()). Each style has the
 * name backgrounds that GuardStyle.getResId chooses from by name length, and a text color. An
 * unknown style id falls back to style 1.
 */
public class GuardStyleUtils {

    private static final int[][] STYLE_BACKGROUNDS = {
            {R.drawable.guard_style_name_bg_1},
            {R.drawable.guard_style_name_bg_2},
            {R.drawable.guard_style_name_bg_3},
            {R.drawable.guard_style_name_bg_4}
    };

    private static final int[] STYLE_TEXT_COLORS = {
            R.color.white,
            R.color.white,
            R.color.white,
            R.color.white
    };

    public static int getStyleCount() {
        return STYLE_BACKGROUNDS.length;
    }

    /**
     * 样式对应的名称背景（按团名长度排列）
     */
    public static int[] getResIndex(int styleId) {
        return STYLE_BACKGROUNDS[toIndex(styleId)];
    }

    /**
     * 样式对应的文字颜色资源
     */
    public static int getTextColor(int styleId) {
        return STYLE_TEXT_COLORS[toIndex(styleId)];
    }

    private static int toIndex(int styleId) {
        return styleId >= 1 && styleId <= STYLE_BACKGROUNDS.length ? styleId - 1 : 0;
    }
}
