/*
 * Turns a millisecond timestamp into a short localized relative-time label. The day count comes
 * from TimeUtils.daysBetween, and the wording comes from plural and string resources loaded
 * through the app-wide context.
 */
package com.solrino.video.util;

import app.time.PluralUtils;
import app.time.TimeUtils;
import app.appinit.AppResources;

import com.solrino.base.utils.StringResUtil;
import com.solrino.video.R;

public class TimeFormatUtils {

    /**
     * 将传入的时间与当前时间比较，返回相对时间文案：
     * 当天返回"x小时前"、"x分钟前"或"刚刚"，昨天返回"昨天 时间"，更早返回日期
     *
     * @param timeMills 传入的时间戳(毫秒)
     * @return 相对时间文案
     */
    public static String formatRelativeTime(long timeMills) {
        long currentTimeMillis = System.currentTimeMillis();
        // Positive only when the timestamp is in the past; a timestamp equal to or later than now
        // falls through to "just now".
        long time = currentTimeMillis - timeMills;

        if (time > 0) {
            int intervalDay = TimeUtils.daysBetween(timeMills, currentTimeMillis);
            long fractionalPart;
            if (intervalDay == 0) {
                // Worked example: a gap of 2 h 30 min is 9,000,000 ms, which gives 2 whole hours
                // and a label built as "2" followed by the plural text. A gap of 45 s gives 0
                // hours and 0 minutes, so it shows "just now".
                fractionalPart = time % (24 * 60 * 60 * 1000);
                long l = fractionalPart / 3600000;
                if (l > 0) {
                    return l + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.several_hours_before, l);
                }
                fractionalPart = fractionalPart % (3600 * 1000);
                l = fractionalPart / 60000;
                if (l >= 1) {
                    return l + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.several_minutes_before, l);
                }
                return StringResUtil.getString(R.string.just_now);
            } else if (intervalDay == 1) {
                return StringResUtil.getString(R.string.yesterday) + " " + TimeUtils.formatTimeNoDateSecond(timeMills);
            } else {
                return TimeUtils.formatDateTimeSameYear(timeMills);
            }
        } else {
            return StringResUtil.getString(R.string.just_now);
        }
    }
}
