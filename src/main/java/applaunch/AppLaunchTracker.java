/*
 * Sends an app_launch analytics event for a logged-in user with a positive uid, and skips it when
 * the date stored for that uid already equals today's formatted date. tryReportLaunch stores
 * today's date first, then posts the report on a Handler after a random delay. markPendingLaunch
 * sets a flag that makes later TYPE_START calls return at once. Only a TYPE_RETURN call that
 * passes the login and date checks clears that flag. LaunchPrefs holds the stored date in a
 * preferences file per uid.
 */
package applaunch;

import android.os.Handler;
import android.text.TextUtils;

import account.ServiceHub;
import app.log.AppLogger;
import app.time.TimeUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.Random;

public class AppLaunchTracker {
    public static final String TAG = "AppLaunch";

    // 启动相关的上报
    public static final int TYPE_START = 1;
    public static final int TYPE_RETURN = 2;
    public static final int TYPE_LIVE_ROOM = 3;
    public static final int TYPE_OTHER_A = 4;
    public static final int TYPE_OTHER_B = 5;
    /**
     * 非直播间上报的房间号筛选
     */
    public static final int NO_LIVE_ROOM = -1;

    public static final String KEY_SAVE_DATE = "save_date";

    private static volatile AppLaunchTracker INSTANCE;
    /**
     * markPendingLaunch sets this flag. While it is true, TYPE_START calls to tryReportLaunch
     * return without reporting or storing anything.
     */
    private boolean pendingReport;

    /**
     * This is a lazy singleton with double-checked locking. Because INSTANCE is volatile, another
     * thread cannot see a partly built instance.
     */
    public static AppLaunchTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (AppLaunchTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppLaunchTracker();
                }
            }
        }
        return INSTANCE;
    }

    private long getCurrentUid() {
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        return account != null ? account.getUid() : -1;
    }

    /**
     * Returns true when today's date string equals the one stored for this uid. It also returns
     * true for a uid that is not positive or an empty date, so callers treat those cases as
     * already reported and do nothing. Example: an empty stored value against a non-empty date
     * gives false.
     */
    private boolean isDateSaved(long uid, String todayDateStr) {
        if (uid <= 0 || TextUtils.isEmpty(todayDateStr)) {
            // 异常场景不再继续
            return true;
        }

        String savedDate = LaunchPrefs.getPref(String.valueOf(uid), KEY_SAVE_DATE, "");

        AppLogger.common(TAG, "current time:" + todayDateStr
                + ",save time:" + savedDate);
        return todayDateStr.equals(savedDate);
    }

    /**
     * The living room id goes into the event only for TYPE_LIVE_ROOM with an id other than
     * NO_LIVE_ROOM. The link goes in only when it is non-empty.
     */
    private static void reportAppLaunch(long currentUid, int type, long liveRoomId, String linkUrl) {
        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("user", String.valueOf(currentUid));
        eventMap.put("type", String.valueOf(type));
        if (liveRoomId != NO_LIVE_ROOM && type == TYPE_LIVE_ROOM) {
            eventMap.put("living_room", String.valueOf(liveRoomId));
        }

        if (!TextUtils.isEmpty(linkUrl)) {
            eventMap.put("linkUrl", linkUrl);
        }

        AnalyticsManager.getInstance().createEventBuilder("default",
                        "app_launch")
                .setNowPageTag(TAG)
                .setEventType(String.valueOf(8))
                .setParams(eventMap)
                .commit();
    }

    public void tryReportLaunch(int type, String linkUrl, long liveRoomId) {
        if (type == TYPE_START && pendingReport) {
            return;
        }

        long currentUid = getCurrentUid();
        if (currentUid <= 0) {
            return;
        }

        // 先对比是不是今天已经上报过，已经上报过逻辑就结束
        String todayDateStr = TimeUtils.formatDate(System.currentTimeMillis());

        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        // The delay is nextInt(6) * 1000, so one of 0, 1000 and so on up to 5000 ms. The date is
        // stored before posting, so a later call on the same day sees it even if the report has
        // not fired yet. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        if (isLogin && !isDateSaved(currentUid, todayDateStr)) {
            // 1、登录
            // 2、今天没有上报过

            // 随机0~5秒的延迟上报对应的启动数据
            int delayDuration = new Random().nextInt(6) * 1000;

            // 先保存今天的日期，等延时结束后上报对应的启动数据
            LaunchPrefs.putPref(String.valueOf(currentUid), KEY_SAVE_DATE, todayDateStr);

            if (pendingReport && type == TYPE_RETURN) {
                // 二跳上报后清除pending标记
                pendingReport = false;
            }

            // 通过handler延迟上报，app退出时上报任务可能丢失
            new Handler().postDelayed(() -> reportAppLaunch(currentUid,
                    type,
                    liveRoomId,
                    linkUrl), delayDuration);
        }
    }

    /**
     * The flag is set only for an SDK launch by a user with a positive uid and no date stored for
     * today. This method never clears it.
     */
    public void markPendingLaunch(boolean isLaunchBySDK) {
        if (isLaunchBySDK) {
            long uid = getCurrentUid();
            String todayDateStr = TimeUtils.formatDate(System.currentTimeMillis());
            if (getCurrentUid() > 0 && !isDateSaved(uid, todayDateStr)) {
                pendingReport = true;
            }
        }
    }
}
