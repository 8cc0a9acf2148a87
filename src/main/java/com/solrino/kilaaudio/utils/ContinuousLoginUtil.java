/*
 * Tracks per-user login days in shared preferences and reports a consecutive-day login to the
 * server once. Every key is suffixed with the current uid, so each account keeps its own last
 * login time and flag. checkContinuousLogin reads the stored last login time, so it must run
 * before recordLoginTime overwrites that time with the current one; otherwise the stored date
 * would be today and never match yesterday.
 */
package com.solrino.kilaaudio.utils;

import android.text.TextUtils;

import java.util.Calendar;

import app.api.ApiRequests;
import app.log.AppLogger;
import app.time.TimeUtils;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.kilaaudio.app.AppInitializer;

public class ContinuousLoginUtil {
    public static final String lastLoginTimeKey = "last_login_time";
    public static final String continuousLoginFlagKey = "continuous_login_flag";
    public static final String tag = "ContinuousLoginUtil";
    public static void recordLoginTime() {
        SpUtils.put(AppInitializer.getInstance()
                .getContext(), lastLoginTimeKey + LoginInfoManager.getInstance().getUid(), System.currentTimeMillis());
    }

    public static void checkContinuousLogin() {
        // The new-user task count is read from a key written elsewhere; a user with no count
        // (default 0) is never checked.
        int taskCount = (int) SpUtils.get(AppInitializer.getInstance().getContext(), "new_user_task_num" + LoginInfoManager.getInstance().getUid(), 0);
        boolean continuousLoginFlag = (boolean) SpUtils.get(AppInitializer.getInstance().getContext(), continuousLoginFlagKey + LoginInfoManager.getInstance().getUid(), false);
        AppLogger.common(tag, "taskCount：" + taskCount + "  continuousLoginFlag：" + (continuousLoginFlag ? 1 : 0));
        //已经进行了 新手任务， 且不是连续登录，才检查是否连续登录
        if (!continuousLoginFlag && taskCount > 0) {
            long lastLoginTime = (long) SpUtils.get(AppInitializer.getInstance().getContext(), lastLoginTimeKey + LoginInfoManager.getInstance().getUid(), 0L);
            AppLogger.common(tag, "lastLoginTime：" + lastLoginTime);
            // 0 means no login was recorded for this uid, so there is nothing to compare.
            if (lastLoginTime > 0) {
                String lastDate = TimeUtils.formatDate(lastLoginTime);
                String nowDate = TimeUtils.formatDate(System.currentTimeMillis());
                AppLogger.common(tag, "lastDate：" + lastDate + "  nowDate：" + nowDate);
                // Example: a last login formatted as day N and a check on day N+1 match
                // yesterday's date; a gap of two days, or a login earlier on the same day, does
                // not.
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // Only a last login dated exactly the day before today counts.
                if (TextUtils.equals(lastDate, TimeUtils.formatDate(yesterday.getTimeInMillis()))) {
                    //上次登录的日期是当前日期的前一天，表示和上次登录 是 连续登录
                    ApiRequests.getInstance().clearRecord(4, "Android_MainActivity", new ApiResponseCallback<ResponseNoData>() {
                        @Override
                        public void onSuccess(ResponseNoData data) {
                            // The flag is set only on success, so after a failed request the next
                            // check tries again; once the flag is set, the outer condition stops
                            // further requests.
                            SpUtils.put(AppInitializer.getInstance().getContext(), continuousLoginFlagKey + LoginInfoManager.getInstance().getUid(), true);
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                        }
                    });
                }
            }
        }
    }
}
