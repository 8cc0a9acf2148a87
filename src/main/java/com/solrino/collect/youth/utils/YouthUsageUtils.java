/*
 * Tracks daily youth-mode play time per user in YouthPrefs and evaluates the play-time limit and
 * the curfew window. checkPlayTimeLimit adds play time in two-minute steps, driven by
 * YouthPlayTimer's ticks, while flushPlayTime adds the time since the last tick. Every read of the
 * total first runs resetDailyPlayTimeIfNewDay, which zeroes the current user's total when the day
 * of year changes. Limits and curfew bounds come from per-user preferences and fall back to the
 * defaults declared here.
 */
package com.solrino.collect.youth.utils;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfiguration;

import java.util.Calendar;
import java.util.GregorianCalendar;

import account.ServiceHub;
import app.time.TimeUtils;
import app.appinit.AppResources;

public class YouthUsageUtils {

    /**
     * Set by YouthPlayTimer.start and by each checkPlayTimeLimit call; flushPlayTime measures from
     * it and ignores a value of 0.
     */
    public static long lastResumeTime;

    /**
     * Zeroed by YouthPlayTimer.start and on a new day, and set to 120000 after each
     * checkPlayTimeLimit, matching the two-minute tick period.
     */
    public static long pendingPlayTime; // 缓存未写入的时间

    /**
     * 40 minutes, or 2,400,000 ms, used when no per-user limit is stored.
     */
    public static final long DEFAULT_ANTI_ADDICTION_MS = 40 * 60 * 1000;

    /**
     * Milliseconds since midnight, so 22:00 is 79,200,000.
     */
    public static final long DEFAULT_CURFEW_START_MS = 22 * 60 * 60 * 1000;

    /**
     * 06:00, or 21,600,000 ms after midnight.
     */
    public static final long DEFAULT_CURFEW_END_MS = 6 * 60 * 60 * 1000;

    public static final long ONE_HOUR_MS = 60 * 60 * 1000;

    public static void saveTotalPlayTime(long totalPlayTime) {
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.storage.put(
                AppResources.getInstance().getContext(),
                "youth_model_total_play_time" + userId,
                totalPlayTime);
        // The day check runs after the write, so if the day has changed the value just written is
        // replaced with 0.
        resetDailyPlayTimeIfNewDay();
    }

    public static void flushPlayTime() {
        resetDailyPlayTimeIfNewDay();
        long now = System.currentTimeMillis();
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.Storage storage = YouthPrefs.storage;
        long total =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "youth_model_total_play_time" + userId,
                                0L);
        // Only a positive resume time in the past counts. The elapsed time since the last tick or
        // start is added, and neither lastResumeTime nor pendingPlayTime is updated.
        if (now > lastResumeTime && lastResumeTime > 0) {
            total += now - lastResumeTime;
            storage.put(
                    AppResources.getInstance().getContext(),
                    "youth_model_total_play_time" + userId,
                    total);
        }
    }

    public static void resetDailyPlayTimeIfNewDay() {
        Calendar calendar = new GregorianCalendar();
        // The marker is a day-of-year number shared by all users, while the reset zeroes only the
        // total of the user who is current at that moment.
        int todayDateInt = calendar.get(Calendar.DAY_OF_YEAR);
        YouthPrefs.Storage storage = YouthPrefs.storage;
        int timerTaskTodayDateInt =
                (int)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "youth_model_timer_task_today_date",
                                0);
        if (todayDateInt != timerTaskTodayDateInt) {
            pendingPlayTime = 0L;
            storage.put(
                    AppResources.getInstance().getContext(),
                    "youth_model_timer_task_today_date",
                    todayDateInt);
            long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
            storage.put(
                    AppResources.getInstance().getContext(),
                    "youth_model_total_play_time" + userId,
                    0L);
        }
    }

    private static long getCurfewEndTime() {
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        return (long)
                YouthPrefs.storage.get(
                        AppResources.getInstance().getContext(),
                        "teenager_curfew_end_time" + userId,
                        DEFAULT_CURFEW_END_MS);
    }

    private static long getCurfewStartTime() {
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        return (long)
                YouthPrefs.storage.get(
                        AppResources.getInstance().getContext(),
                        "teenager_curfew_start_time" + userId,
                        DEFAULT_CURFEW_START_MS);
    }

    public static boolean isInCurfew() {
        long start = getCurfewStartTime();
        long end = getCurfewEndTime();
        // nowMillis is the time since TimeUtils' start of today. When start is below end, the
        // window is [start, end). Otherwise it wraps to [start, 24 h) or [0, end], with end
        // included, and equal bounds also take that branch. With the defaults, 23:00 (82,800,000)
        // and 05:00 (18,000,000) fall in the curfew, and 12:00 does not.
        long nowMillis = System.currentTimeMillis() - TimeUtils.getTodayStartMillis();
        // 判断是否跨天的宵禁（例如 22:00 到 06:00）
        if (start < end) {
            // 当前时间是否在开始和结束时间之间
            return nowMillis >= start && nowMillis < end;
        } else {
            // 当前时间是否在结束时间之前或者开始时间之后
            return (nowMillis >= start && nowMillis < 86400000L)
                    || (nowMillis <= end && nowMillis >= 0);
        }
    }

    public static boolean isPlayTimeExceeded() {
        resetDailyPlayTimeIfNewDay();
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.Storage storage = YouthPrefs.storage;
        long yet_play_time =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "youth_model_total_play_time" + userId,
                                0L);
        long limit_time =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "teenager_antiaddiction_time" + userId,
                                DEFAULT_ANTI_ADDICTION_MS);
        // Compares only the stored total, without pendingPlayTime, against the per-user limit or
        // the 40-minute default.
        return yet_play_time >= limit_time;
    }

    public static boolean checkPlayTimeLimit() {
        // Marks this tick as the point from which flushPlayTime measures elapsed time.
        lastResumeTime = System.currentTimeMillis();
        resetDailyPlayTimeIfNewDay();
        long userId = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.Storage storage = YouthPrefs.storage;
        long totalPlayTime =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "youth_model_total_play_time" + userId,
                                0L);
        // pendingPlayTime is the interval ended by this tick: 0 on the first tick after start,
        // then 120000. Starting from a stored total of 0 with the default limit, tick k adds (k-1)
        // x 120000, so the 21st tick reaches 2,400,000 and returns true.
        totalPlayTime += pendingPlayTime;
        saveTotalPlayTime(totalPlayTime);
        pendingPlayTime = 120000L;
        long limit_time =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "teenager_antiaddiction_time" + userId,
                                DEFAULT_ANTI_ADDICTION_MS);
        return totalPlayTime >= limit_time;
    }

    public static boolean shouldShowCurfew() {
        DataConfiguration dataConfiguration = LoginInfoManager.getInstance().getDataConfiguration();
        // The stored per-user flag decides only when the configuration is missing or its curfew
        // type is not 1; curfew type 1 and a null stored value both give true.
        if (dataConfiguration == null || dataConfiguration.getCurfewType() != 1) {
            long uid = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
            Object isShowCurf =
                    YouthPrefs.storage.get(
                            AppResources.getInstance().getContext(),
                            "is_show_curfew_in_hour_scope" + uid,
                            true);
            if (isShowCurf != null) {
                return (boolean) isShowCurf;
            }
            return true;
        }
        return true;
    }

    public static boolean isCurfewCrossingMidnight() {
        long uid = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();

        YouthPrefs.Storage storage = YouthPrefs.storage;
        long start =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "teenager_curfew_start_time" + uid,
                                DEFAULT_CURFEW_START_MS);
        long end =
                (long)
                        storage.get(
                                AppResources.getInstance().getContext(),
                                "teenager_curfew_end_time" + uid,
                                DEFAULT_CURFEW_END_MS);

        // True when the stored start is earlier than the end, which is the case isInCurfew treats
        // as a same-day window; with the defaults it returns false.
        return start < end;
    }
}
