// Stand-in for the multi-image-selector's ResourceFormatter: a plural string for a count, formatted with its arguments.
package me.nereo.multi_image_selector;

import android.content.Context;

public class ResourceFormatter {

    public static String format(Context context, int pluralsRes, double quantity, String text) {
        return context.getResources().getQuantityString(pluralsRes, (int) Math.ceil(quantity), quantity, text);
    }
}
