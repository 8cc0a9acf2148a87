// Stand-in for the multi-image-selector's screen helper under the name g_2: b = screen size, c = status bar height.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.graphics.Point;

public class g_2 {

    public static Point b(Context context) {
        return ScreenUtils.getScreenSize(context);
    }

    public static int c(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
