/*
 * Small date helpers that read the current year, month and day from Calendar and turn
 * separator-delimited digit strings into int arrays.
 */
package app.date;

import android.text.TextUtils;

import java.util.Calendar;

public class DateUtils {
    // 返回 {年, 月(从 1 开始), 日}
    public static int[] getCurrentDateParts() {
        try {
            int[] parts = new int[3];
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from 0,
            // hence the +1.
            parts[0] = calendar.get(1);
            parts[1] = (1 + calendar.get(2));
            parts[2] = calendar.get(5);
            return parts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must check the length before reading index
        // 0.
        return new int[0];
    }

    /**
     * Reads up to three ints from text. Parts that are not found stay 0: "12-3-9" with "-" gives
     * {12, 3, 9}, but "12-3" gives {12, 0, 0} because a second separator is required before the
     * middle part is read. A non-digit piece throws NumberFormatException.
     */
    public static int[] parseDateParts(String text, String separator) {
        int[] parts = new int[3];
        if (!TextUtils.isEmpty(text)) {
            int i = text.indexOf(separator);
            // A separator that is absent or at index 0 leaves all three parts 0.
            if (i > 0) {
                parts[0] = Integer.valueOf(text.substring(0, i)).intValue();
                String str = text.substring(i + 1);
                int j = str.indexOf(separator);
                if (j > 0) {
                    parts[1] = Integer.valueOf(str.substring(0, j)).intValue();
                    text = str.substring(j + 1);
                    if (!TextUtils.isEmpty(text))
                        parts[2] = Integer.valueOf(text).intValue();
                }
            }
        }
        return parts;
    }

    public static int[] splitToInts(String text, String separator) {
        // split treats separator as a regular expression and drops trailing empty pieces; an empty
        // piece in the middle throws NumberFormatException.
        String[] pieces = text.split(separator);
        int[] result = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            result[i] = Integer.valueOf(pieces[i]).intValue();
        }
        return result;
    }
}
