package timeformat;

import com.solrino.base.utils.DensityUtils;

import java.util.Locale;

/**
 * Play-time and countdown texts for players, seek bars and live timers. Every value is in
 * milliseconds; a negative value counts as zero.
 */
public class TimeFormatter {

    /**
     * mm:ss, with the minutes running past 59 (75 minutes give "75:00").
     */
    public static String format(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * mm:ss under one hour, HH:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        return DensityUtils.formatTime(millis);
    }

    /**
     * A length (of a track, a video or a running live) as formatTime gives it.
     */
    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    /**
     * Time left, always as HH:mm:ss.
     */
    public static String formatCountdown(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * Seek-bar text (the player hands an int position), as formatTime gives it.
     */
    public static String getTimeStr(int millis) {
        return formatTime(millis);
    }
}
