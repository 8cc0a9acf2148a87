/*
 * Looks up Android plural string resources for int, long, float or double quantities. The Android
 * lookup picks the plural form from an int, so toRoundedInt first maps every non-int quantity to
 * an int. The format arguments pass through untouched, so callers can show the exact value while
 * the form follows the rounded one. All four public entry points go through getQuantityStringSafe,
 * which checks for a null Context.
 */
package app.time;

import android.content.Context;

import androidx.annotation.PluralsRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PluralUtils {
    /**
     * 处理数值，主要是处理 int 的正向溢出；0 到 1 之间向下取整，大于 1 向上取整
     */
    private static int toRoundedInt(double num) {
        // Values at or above Integer.MAX_VALUE are capped one below it before rounding. For
        // example, 0.4 floors to 0, 2.1 ceils to 3 and exactly 1.0 stays 1. Zero and negatives are
        // truncated toward zero, so -2.7 becomes -2.
        double probe = num;
        if (num >= Integer.MAX_VALUE) {
            probe = Integer.MAX_VALUE - 1;
        }
        if (probe > 0 && probe < 1) {
            return Double.valueOf(Math.floor(probe)).intValue();
        } else if (probe > 1) {
            return Double.valueOf(Math.ceil(probe)).intValue();
        } else {
            return Double.valueOf(probe).intValue();
        }

    }

    @Nullable
    public static String getQuantityStringDouble(@NotNull Context context, @PluralsRes int resourceId, double quantity, Object... formatArgs) {
        return getQuantityStringSafe(context, resourceId, toRoundedInt(quantity), formatArgs);
    }

    @Nullable
    public static String getQuantityStringFloat(@NotNull Context context, @PluralsRes int resourceId, float quantity, Object... formatArgs) {
        return getQuantityStringSafe(context, resourceId, toRoundedInt(quantity), formatArgs);
    }

    @Nullable
    public static String getQuantityStringInt(@NotNull Context context, @PluralsRes int resourceId, int quantity, Object... formatArgs) {
        return getQuantityStringSafe(context, resourceId, quantity, formatArgs);
    }

    @Nullable
    public static String getQuantityStringLong(@NotNull Context context, @PluralsRes int resourceId, long quantity, Object... formatArgs) {
        return getQuantityStringSafe(context, resourceId, toRoundedInt(quantity), formatArgs);
    }

    @Nullable
    private static String getQuantityStringSafe(@NotNull Context context, @PluralsRes int resourceId, int quantity, Object... formatArgs) {
        // A null Context yields an empty string instead of a resource lookup.
        if (context == null) {
            return "";
        }
        return context.getResources().getQuantityString(resourceId, quantity, formatArgs);
    }
}
