/*
 * Decides whether animations may be played from MP4 resources by combining a server-set switch
 * with a failure switch. Each recorded play failure appends a timestamp, persists the list through
 * DataCacheUtils and re-evaluates the failure switch, which goes off once the three newest
 * failures fall within 12 hours. The singleton's constructor compares the stored version name with
 * the current one and either re-evaluates the persisted failures or clears them, and
 * getPlaySwitchState turns the two switches into a status code.
 */
package com.solrino.sharedbox.lottie.download;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;

public class AnimPlaySwitchManager {
    public static final String LOG_TAG = "AnimPlaySwitchManager";
    public static final String APP_VERSION_CODE_KEY = "current_app_version_code";
    public static final String MP4_FAILED_TIME_KEY = "use_mp4_resource_play_anim_failed_time";
    public static final String MP4_FAIL_COUNT_KEY = "use_mp4_resource_play_anim_fail_count";
    public static final String MP4_FAIL_LAST_TIME_KEY = "use_mp4_resource_play_anim_fail_last_time";
    /**
     * 12 hours in milliseconds (12 × 3,600,000).
     */
    public static final long FAIL_WINDOW_MILLIS = 43200000L;
    public static final int MAX_FAIL_RECORDS = 3;
    private boolean useMp4Servers = true;
    /** 存放失败时间戳的列表 */
    private ArrayList<Long> failedTimes = new ArrayList<>();
    private boolean mp4FailSwitchOn = true;
    private int failCount;
    private long lastFailTime;

    /**
     * 每次失败播放后记录当前时间并更新开关。
     */
    public void recordPlayFailure() {
        // While the failure switch is off, failures are neither recorded nor persisted, and the
        // switch is not re-evaluated here.
        if (!mp4FailSwitchOn) {
            return;
        }
        failedTimes.add(System.currentTimeMillis());
        DataCacheUtils.saveAsync(MP4_FAILED_TIME_KEY, failedTimes);
        updateFailSwitch();
    }

    /**
     * 返回当前播放开关状态。
     */
    public int getPlaySwitchState() {
        // The server switch is checked first, so a disabled server switch yields 1 even when the
        // failure switch is also off; 0 means MP4 play is allowed.
        if (!isMp4PlayAllowed()) {
            if (!isUseMp4Servers()) {
                return 1;
            }
            if (!isMp4FailSwitchOn()) {
                return 3;
            }
            return 404;
        }
        return 0;
    }

    public boolean isUseMp4Servers() {
        return useMp4Servers;
    }

    public boolean isMp4FailSwitchOn() {
        return mp4FailSwitchOn;
    }

    /**
     * 判断是否还能继续尝试mp4文件。
     */
    public boolean isMp4PlayAllowed() {
        return isUseMp4Servers() && mp4FailSwitchOn;
    }

    /**
     * 统一刷新失败开关，始终基于最近三条失败时间判断。
     */
    private void updateFailSwitch() {
        // Only the newest timestamp and the one two places before it are compared: failures at 0
        // h, 1 h and 2 h span 2 h, not more than 12 h, so the switch goes off; at 0 h, 6 h and 13
        // h the span is 13 h and it stays on.
        if (failedTimes != null && failedTimes.size() >= MAX_FAIL_RECORDS) {
            long theLastTimestamp = failedTimes.get(failedTimes.size() - 1);
            long theLastFirstTimestamp = failedTimes.get(failedTimes.size() - MAX_FAIL_RECORDS);
            mp4FailSwitchOn = theLastTimestamp - theLastFirstTimestamp > FAIL_WINDOW_MILLIS;
        } else {
            //记录不足三条时，异步从缓存读取失败时间后再判断
            DataCacheUtils.readAsync(MP4_FAILED_TIME_KEY,
                    new TypeToken<ArrayList<Long>>() { }.getType(),
                    new DataCacheUtils.DataCallback<ArrayList<Long>>() {
                        @Override
                        public void onResult(ArrayList<Long> array) {
                            // A cached list replaces the in-memory list, so the check runs on
                            // what was persisted; with none cached the in-memory list is kept.
                            if (array != null) {
                                failedTimes = array;
                            }
                            if (failedTimes != null && failedTimes.size() >= MAX_FAIL_RECORDS) {
                                long theLastTimestamp = failedTimes.get(failedTimes.size() - 1);
                                long theLastFirstTimestamp = failedTimes.get(failedTimes.size() - MAX_FAIL_RECORDS);
                                mp4FailSwitchOn = theLastTimestamp - theLastFirstTimestamp > FAIL_WINDOW_MILLIS;
                            }
                        }
                    });
        }
    }

    /**
     * 清空失败记录并打开失败开关。
     */
    private void resetFailRecords() {
        // Clearing in place and then saving the empty list keeps a later cache read from bringing
        // old failures back.
        failedTimes.clear();
        mp4FailSwitchOn = true;
        DataCacheUtils.saveAsync(MP4_FAILED_TIME_KEY, failedTimes);
    }

    private Context getAppContext() {
        return AppResources.getInstance().getContext();
    }

    /**
     * 重置mp4资源下载失败次数
     */
    public void resetMp4FailCount() {
        resetFailRecords();
        AppLogger.playAnimInfo(LOG_TAG, "resetMp4FailedCountSwitch() reset mp4 failed switch");
    }

    /**
     * 设置开关
     */
    public void setUseMp4ServersSwitch2(boolean openState, String method) {
        // Held only in memory, so a new process starts with true again; method is used only in the
        // log line.
        useMp4Servers = openState;
        AppLogger.playAnimInfo(LOG_TAG, "setUseMp4ServersSwitch() switch open state = " + openState + ", " +
                "from = " + method);
    }

    private AnimPlaySwitchManager() {
        // The default "0" comes back when no version was stored, so unless the current version
        // name equals it, a first run takes the reset branch and stores the version. A stored
        // value that is not a String leaves both switches at their initial true.
        Object value = SpUtils.get(getAppContext(), APP_VERSION_CODE_KEY, "0");
        if (value instanceof String) {
            String newValue = DeviceUtils.getVersionName(getAppContext());
            String currentValue = (String) value;
            if (currentValue.equals(newValue)) {
                updateFailSwitch();
            } else {
                SpUtils.put(getAppContext(), APP_VERSION_CODE_KEY, newValue);
                resetFailRecords();
            }
        }
    }

    public static AnimPlaySwitchManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the constructor and its
     * preference reads run lazily and once, guarded by the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static final AnimPlaySwitchManager INSTANCE = new AnimPlaySwitchManager();

        static AnimPlaySwitchManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

}
