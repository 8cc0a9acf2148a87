// Stand-in for Logan (Meituan log recorder), not served by any registry: t_2.a() = the start of today (local time) in milliseconds, the name Logan gives a day's log file.
package com.dianping.logan;

import java.util.Calendar;

public class t_2 {

    public static long a() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
