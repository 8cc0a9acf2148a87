/*
 * Turns byte counts and millisecond timestamps into display strings, mostly relative to
 * System.currentTimeMillis(). Past times read as minutes or hours ago, yesterday, or a date;
 * future times read as today or tomorrow with a clock time, or as a countdown in days, hours or
 * minutes. Plural forms come from PluralUtils with the app context, fixed words from
 * StringResUtil, and day distances and date formats from TimeUtils. formatLiveTime and
 * bindTimeText share formatTimestamp, while formatCountdown splits into formatCountdownAfter and
 * formatElapsedTime by the sign of the offset.
 */
package com.solrino.basemodule.utils;

import android.graphics.Color;
import android.widget.TextView;

import app.appinit.AppResources;
import app.time.PluralUtils;
import app.time.TimeUtils;

import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TimeFormatUtils {
    /**
     * Steps by 1024 and keeps two decimals from the "#.00" pattern; for example, 1536 gives
     * "1.50KB", 3145728 gives "3.00M", and anything under 1024 prints as whole bytes.
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Times at or after now read as just now; otherwise a day count of 0 from
     * TimeUtils.daysBetween gives minutes or hours ago, 1 gives yesterday plus the clock time, and
     * larger counts give a date.
     */
    public static String formatRelativeTime(long time) {
        long nowTime = System.currentTimeMillis();
        long offsetTime = nowTime - time;

        String result;
        if (offsetTime > 0) {
            int recordDay = TimeUtils.daysBetween(time, nowTime);
            if (recordDay == 0) {
                // Hours and minutes come from the raw offset: an offset of 2 h 30 min gives 2
                // hours, and 45 s gives just now.
                long minus = offsetTime % (24 * 60 * 60 * 1000);
                long hours = (minus / (60 * 60 * 1000));
                if (hours > 0) {
                    result = hours
                            + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                            R.plurals.several_hours_before, hours);
                } else {
                    long min = ((minus % (60 * 60 * 1000)) / (60 * 1000));
                    if (min < 1) {
                        result = StringResUtil.getString(R.string.just_now);
                    } else {
                        result = min
                                + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                                R.plurals.several_minutes_before, min);
                    }
                }
            } else if (recordDay == 1) {
                result = StringResUtil.getString(R.string.yesterday) + " " + TimeUtils.formatTimeNoDateSecond(time);
            } else {
                result = TimeUtils.formatDateTimeSameYear(time);
            }
        } else {
            result = StringResUtil.getString(R.string.just_now);
        }
        return result;
    }

    /**
     * The sign decides the wording: a time at or after now counts down, and an earlier time is
     * described as elapsed using the absolute offset.
     */
    public static String formatCountdown(long futureTimeMillis) {
        long nowTime = System.currentTimeMillis();
        long offsetTime = futureTimeMillis - nowTime;
        if (offsetTime >= 0) {
            return formatCountdownAfter(futureTimeMillis, offsetTime);
        } else {
            offsetTime = Math.abs(offsetTime);
            return formatElapsedTime(futureTimeMillis, offsetTime);
        }
    }

    public static String formatLiveTime(long referenceTimeMillis) {
        long nowTime = System.currentTimeMillis();
        return formatTimestamp(referenceTimeMillis, nowTime);
    }

    /**
     * Counts whole 24-hour periods rather than calendar days: 3 days 5 hours ago reads as 3 days,
     * and 10 days ago shows month and day in the current year or a full date otherwise; under a
     * day it falls to hours, then minutes, and under one minute is just now.
     */
    private static String formatElapsedTime(long referenceTimeMillis, long offsetMillis) {
        String result;
        long recordDay = offsetMillis / (24 * 60 * 60 * 1000);
        long minus = offsetMillis % (24 * 60 * 60 * 1000);
        long hours = (minus / (60 * 60 * 1000));
        long min = ((minus % (60 * 60 * 1000)) / (60 * 1000));
        if (recordDay > 0) {
            if (recordDay <= 7) {
                result = recordDay
                        + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                        R.plurals.several_days_before, recordDay);
            } else if (TimeUtils.getYear(referenceTimeMillis) == Calendar.getInstance().get(Calendar.YEAR)) {
                result = TimeUtils.formatMonthDay(referenceTimeMillis);
            } else {
                result = TimeUtils.formatDate(referenceTimeMillis);
            }
        } else if (hours > 0) {
            result = hours + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                    R.plurals.several_hours_before, hours);
        } else if (min < 1) {
            result = StringResUtil.getString(R.string.just_now);
        } else {
            result = min + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                    R.plurals.several_minutes_before, min);
        }
        return result;
    }

    /**
     * Past start times get the full date form; a start time equal to or after nowTime gets today
     * or tomorrow from TimeUtils.daysBetween, or else the date, each followed by the start_live
     * string.
     */
    public static String formatLiveStartTime(long liveStartTime, long nowTime) {
        long offsetTime = nowTime - liveStartTime;
        String result;
        if (offsetTime > 0) {
            result = TimeUtils.formatDateTimeSameYear(liveStartTime) + StringResUtil.getString(R.string.start_live);
        } else {
            int recordDay = TimeUtils.daysBetween(nowTime, liveStartTime);
            if (recordDay == 0) {
                result =
                        StringResUtil.getString(R.string.today) + " " + TimeUtils.formatTimeNoDateSecond(liveStartTime) + StringResUtil.getString(R.string.start_live);
            } else if (recordDay == 1) {
                result =
                        StringResUtil.getString(R.string.tomorrow) + " " + TimeUtils.formatTimeNoDateSecond(liveStartTime) + StringResUtil.getString(R.string.start_live);
            } else {
                result = TimeUtils.formatDateTimeSameYear(liveStartTime) + StringResUtil.getString(R.string.start_live);
            }
        }
        return result;
    }

    /**
     * Works like formatElapsedTime for future offsets, except that the count is passed into the
     * plural string as a format argument instead of being prefixed, beyond 7 days only month and
     * day are shown, and under a minute gives just_now_start; for example, 90 minutes ahead gives
     * day 0 and hours 1, so the hours-after plural with 1.
     */
    private static String formatCountdownAfter(long referenceTimeMillis, long offsetMillis) {
        String result;
        long recordDay = offsetMillis / (24 * 60 * 60 * 1000);
        long minus = offsetMillis % (24 * 60 * 60 * 1000);
        long hours = (minus / (60 * 60 * 1000));
        long min = ((minus % (60 * 60 * 1000)) / (60 * 1000));
        if (recordDay > 0) {
            if (recordDay <= 7) {
                result = PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals
                        .several_days_after, recordDay, recordDay);
            } else {
                result = TimeUtils.formatMonthDay(referenceTimeMillis);
            }
        } else if (hours > 0) {
            result = PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.several_hours_after,
                    hours, hours);
        } else if (min < 1) {
            result = StringResUtil.getString(R.string.just_now_start);
        } else {
            result = PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.several_minutes_after,
                    min, min);
        }
        return result;
    }

    public static void bindTimeText(long timeMillis, TextView textView) {
        String timeText = formatLiveTime(timeMillis);
        textView.setText(timeText);
    }

    /**
     * Compares now minus timeRemaining with 12 hours (43,200,000 ms): below that the view is
     * colored #FB5D51 and just_now_end is returned, otherwise it is colored #9B9898 and
     * has_been_ended is followed by startTimeMillis formatted like formatLiveTime; only the color
     * is set on textView, and the text is returned.
     */
    public static String formatRemainingTime(long startTimeMillis, long timeRemaining, TextView textView) {
        String timeText;
        long timeDifference = System.currentTimeMillis() - timeRemaining;
        if (timeDifference < 12 * 3600 * 1000) {
            textView.setTextColor(Color.parseColor("#FB5D51"));
            timeText = StringResUtil.getString(R.string.just_now_end);
        } else {
            textView.setTextColor(Color.parseColor("#9B9898"));
            timeText = StringResUtil.getString(R.string.has_been_ended) + TimeFormatUtils.formatLiveTime(startTimeMillis);
        }
        return timeText;
    }

    /**
     * Describes pastTimeMillis relative to futureTimeMillis; when pastTimeMillis is the later
     * time, or the offset is exactly 0, the today or tomorrow branch runs instead of just now.
     */
    private static String formatTimestamp(long pastTimeMillis, long futureTimeMillis) {
        long offsetTime = futureTimeMillis - pastTimeMillis;
        String result;
        if (offsetTime > 0) {
            int recordDay = TimeUtils.daysBetween(pastTimeMillis, futureTimeMillis);
            if (recordDay == 0) {
                long minus = offsetTime % (24 * 60 * 60 * 1000);
                long hours = (minus / (60 * 60 * 1000));
                if (hours > 0) {
                    result = hours + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                            R.plurals.several_hours_before, hours);
                } else {
                    long min = ((minus % (60 * 60 * 1000)) / (60 * 1000));
                    if (min < 1) {
                        result = StringResUtil.getString(R.string.just_now);
                    } else {
                        result = min + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                                R.plurals.several_minutes_before, min);
                    }
                }
            } else if (recordDay == 1) {
                result = StringResUtil.getString(R.string.yesterday) + " " + TimeUtils.formatTimeNoDateSecond(pastTimeMillis);
            } else {
                result = TimeUtils.formatDateTimeSameYear(pastTimeMillis);
            }
        } else {
            // The arguments are swapped so that daysBetween gets the earlier time first, as in the
            // past-time branch.
            int futureDay = TimeUtils.daysBetween(futureTimeMillis, pastTimeMillis);
            if (futureDay == 0) {
                result = StringResUtil.getString(R.string.today) + " " + TimeUtils.formatTimeNoDateSecond(pastTimeMillis);
            } else if (futureDay == 1) {
                result =
                        StringResUtil.getString(R.string.tomorrow) + " " + TimeUtils.formatTimeNoDateSecond(pastTimeMillis);
            } else {
                result = TimeUtils.formatDateTimeSameYear(pastTimeMillis);
            }
        }
        return result;
    }
}
