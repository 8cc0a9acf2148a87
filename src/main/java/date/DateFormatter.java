package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in milliseconds with a date pattern, in the device's time zone.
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
}
