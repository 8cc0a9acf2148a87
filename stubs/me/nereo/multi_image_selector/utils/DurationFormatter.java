// Stand-in for the multi-image-selector's duration text: milliseconds as m:ss (h:mm:ss from an hour).
package me.nereo.multi_image_selector.utils;

import java.util.Locale;

public class DurationFormatter {

    public static String format(long durationMs) {
        long seconds = Math.max(0, durationMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
