package date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats times in milliseconds with a date pattern, in the device's time zone unless one is given,
 * and gives the current time.
 */
public class DateFormatter {

    /**
     * A pattern that SimpleDateFormat rejects gives null.
     */
    public static String format(long timeMillis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The time in the zone with this id, e.g. "Asia/Shanghai"; an unknown id is GMT. A pattern that
     * SimpleDateFormat rejects gives null.
     */
    public static String format(long timeMillis, String pattern, String timeZoneId) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            return dateFormat.format(new Date(timeMillis));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The current time with this pattern.
     */
    public static String format(String pattern) {
        return format(currentTimeMillis(), pattern);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Today's 00:00 in the device's time zone.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The start of the hour that holds timeMillis.
     */
    public static long getHourStart(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
