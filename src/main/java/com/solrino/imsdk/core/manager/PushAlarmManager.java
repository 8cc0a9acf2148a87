/*
 * Schedules the live-connection heartbeat. registerAlarm either hands the job to a
 * HeartBeatManager timer, when the device API level is above 33, the app targets 33 or higher and
 * exact alarms are not permitted, or creates one broadcast PendingIntent per alarm type and sets
 * an exact wake-up alarm with it. Once registered for the heartbeat action, AlarmReceiver sends a
 * heartbeat when that alarm fires, cancels the type and registers it again one interval later, so
 * each single-shot alarm is re-armed by the receiver. mPendingIntents is both the registry of
 * alarms and the lock held by register, cancel, cancel-all and lookup.
 */
package com.solrino.imsdk.core.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.manager.heartbeat.HeartBeatManager;
import com.solrino.imsdk.core.manager.heartbeat.HeartBeatOnTimeObserver;
import com.solrino.imsdk.core.manager.heartbeat.HeartBeatThreadPool;
import com.solrino.imsdk.core.util.Constants;
import com.solrino.imsdk.core.util.IMTargetUtil;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Alarm管理，主要用来注册alarm，和相关接收alarm后的操作
 */
public class PushAlarmManager {
    /**
     * The only type registerAlarm builds an intent for; any other type sets no alarm.
     */
    public static final int ALARM_TYPE_LIVE_HEARTBEAT = 3;
    /**
     * The full action is this prefix plus Constants.CURRENT_APP_KEY; registerAlarm and
     * AlarmReceiver build the same string, and the caller must pass it to registerAlarmReceiver
     * for the broadcasts to be received.
     */
    public static final String HEARTBEAT_ALARM_ACTION_PREFIX = "com.sina.sinalivesdk.action.heartbeat.";


    /**
     * One PendingIntent per alarm type; whether a key is present is what containAlarm reports.
     */
    private final HashMap<Integer, PendingIntent> mPendingIntents = new HashMap<Integer, PendingIntent>();

    private AlarmReceiver mAlarmReceiver;
    private AlarmManager mAlarmManager;
    private WBIMLiveClient mService;
    private Context mContext;
    /**
     * Last interval passed to registerAlarm for each type, read back by getIntervalByType.
     */
    private SparseArray<Long> alarmTypeIntervals = new SparseArray<Long>();
    private final String TAG = getClass().getSimpleName();

    public PushAlarmManager(WBIMLiveClient mService, Context context) {
        mContext = context;
        this.mService = mService;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mAlarmReceiver = new AlarmReceiver();
    }

    /**
     * One observer per alarm type, kept even after cancellation so that later registrations reuse
     * the same instance instead of adding a new one.
     */
    private final ConcurrentHashMap<Integer, HeartBeatOnTimeObserver> mOnTimeObserverMap = new ConcurrentHashMap<Integer, HeartBeatOnTimeObserver>(
            2);
    private HeartBeatManager mBeatManager;

    /**
     * Returns true only after setting up the timer path, which requires an API level above 33, a
     * target SDK of at least 33 and canScheduleExactAlarms returning false. Example: API 34,
     * target 34, no exact-alarm permission means the timer path is used; on API 33 or lower this
     * returns false and the alarm path runs.
     */
    private boolean isUseThreadPool(int alram_type, long interval) {
        int sdkVersion = Build.VERSION.SDK_INT;

        // SDK 33以上且无法使用精确alarm时，改用定时器发送心跳
        if (sdkVersion > 33) {
            if (mContext.getApplicationInfo().targetSdkVersion >= 33 && !mAlarmManager.canScheduleExactAlarms()) {
                if (null == mBeatManager) {
                    mBeatManager = new HeartBeatManager();
                }
                // Updated on every registration, so the interval from the latest call is the one
                // the timer uses.
                mBeatManager.setInterval(interval);


                if (mOnTimeObserverMap.get(alram_type) == null) {
                    HeartBeatOnTimeObserver onTimeObserver = new HeartBeatOnTimeObserver() {
                        @Override
                        public void onTime() {
                            if (mService.getPushEngine() != null) {
                                mService.getPushEngine().sendHeartBeat();
                            }
                        }
                    };
                    mOnTimeObserverMap.put(alram_type, onTimeObserver);
                    mBeatManager.addObserverInTimerTask(onTimeObserver);
                } else {
                    mBeatManager.addObserverInTimerTask(mOnTimeObserverMap.get(alram_type));
                }

                return true;
            }
        }
        return false;
    }

    /**
     * 针对定时心跳，在不支持alarm的机子使用定时器发送心跳
     * 
     * @param alram_type
     * @param interval
     * @param triggerTime
     */
    public void registerAlarm(final int alram_type, final long interval, long triggerTime) {


        synchronized (mPendingIntents) {

            // When the timer path is taken, nothing is stored in mPendingIntents or
            // alarmTypeIntervals, so containAlarm stays false and getIntervalByType returns 0 for
            // that type.
            boolean isUseThreadPool = isUseThreadPool(alram_type, interval);
            if (isUseThreadPool) {
                return;
            }


            // Stored before the type is checked, so an unknown type still records an interval even
            // though no alarm is set for it.
            alarmTypeIntervals.put(alram_type, interval);
            PendingIntent pi = mPendingIntents.get(alram_type);
            if (pi == null) {
                String action = null;

                Intent intent = null;
                switch (alram_type) {
                    case ALARM_TYPE_LIVE_HEARTBEAT: // 直播心跳保活
                        action = HEARTBEAT_ALARM_ACTION_PREFIX + Constants.CURRENT_APP_KEY;
                        UXSDKLog.i("register alarm: action = " + action);
                        intent = new Intent(action);
                        break;

                    default:
                        break;
                }

                if (intent == null) {
                    return;
                }

                // Built once per type and reused while it stays in the map; apps targeting Android
                // 12 or later must give a mutability flag, and this intent needs no changes after
                // creation.
                pi = PendingIntent.getBroadcast(mContext, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);
                mPendingIntents.put(alram_type, pi);

                logAllAlarm();
            }
                // triggerTime is in elapsed-realtime milliseconds, for example
                // SystemClock.elapsedRealtime() plus the interval as the receiver computes it. The
                // alarm fires once, even in Doze, and setting it again with the same PendingIntent
                // replaces the earlier one.
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        pi);
        }
    }

    /**
     * Removes the timer observer, forgets the interval, and cancels and drops the PendingIntent;
     * for a type never registered, only a log line is written.
     */
    public void cancelAlarm(int alram_type) {
        synchronized (mPendingIntents) {

            if (mBeatManager != null && mOnTimeObserverMap.get(alram_type) != null) {
                mBeatManager.removeObserverInTimerTask(mOnTimeObserverMap.get(alram_type));
            }

            if (alarmTypeIntervals.get(alram_type) != null) {
                alarmTypeIntervals.remove(alram_type);
            }
            PendingIntent pi = mPendingIntents.get(alram_type);
            if (pi != null) {
                mPendingIntents.remove(alram_type);
                mAlarmManager.cancel(pi);
            } else {
                UXSDKLog.i("cancelAlarm[type=" + alram_type + "] not get PendingIntent");
            }
            logAllAlarm();
        }
    }

    /**
     * Log before clearing so the message lists the alarms being cancelled; observers stay in
     * mOnTimeObserverMap for reuse.
     */
    public void cancleAllAlarm() {

        synchronized (mPendingIntents) {
            Collection<PendingIntent> pendingIntents = mPendingIntents.values();
            for (PendingIntent pendingIntent : pendingIntents) {
                mAlarmManager.cancel(pendingIntent);
            }

            if (mBeatManager != null) {
                mBeatManager.removeAllObserver();
            }
            HeartBeatThreadPool.getInstance().stopAllTimerTask();
            logAllAlarm();
            mPendingIntents.clear();
            alarmTypeIntervals.clear();
        }
    }

    /**
     * True only for types with a PendingIntent, so a type on the timer path always reports false.
     */
    public boolean containAlarm(int alram_type) {
        boolean containAlarm = false;
        synchronized (mPendingIntents) {
            logAllAlarm();
            if (mPendingIntents != null) {
                containAlarm = mPendingIntents.containsKey(alram_type);
                UXSDKLog.i("containAlarm function is invoked! result:" + containAlarm);
            } else {
                UXSDKLog.i("containAlarm function is invoked! result:" + containAlarm);
            }
        }
        return containAlarm;
    }

    /**
     * For the heartbeat action, the interval is read before the heartbeat is sent, and the cancel
     * makes containAlarm false so that the re-registration follows. Example: interval 30,000 ms
     * with elapsed time 100,000 schedules the next alarm at 130,000. The re-registration may take
     * the timer path instead.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                UXSDKLog.i("AlarmReceiver onReceive");

                if (intent != null) {
                    String action = intent.getAction();
                    if ((HEARTBEAT_ALARM_ACTION_PREFIX + Constants.CURRENT_APP_KEY).equals(action)) {
                        long heartBeatActiveInteval = mService.getPushEngine().getHeartBeatInterval();
                        mService.getPushEngine().sendHeartBeat();
                        cancelAlarm(ALARM_TYPE_LIVE_HEARTBEAT);
                        if (!containAlarm(ALARM_TYPE_LIVE_HEARTBEAT)) {
                            long nextTime = SystemClock.elapsedRealtime()
                                    + heartBeatActiveInteval;
                            registerAlarm(ALARM_TYPE_LIVE_HEARTBEAT,
                                    heartBeatActiveInteval, nextTime);
                            UXSDKLog.i("no ALARM_TYPE_HEARTBEAT, add it! heartBeatActiveInteval:" + heartBeatActiveInteval);
                        }
                    }
                }
            } catch (Exception e) {
                UXSDKLog.e("AlarmReceiver onReceive err:" + e.toString() + "action: " + intent.getAction());
            }
        }
    }

    /**
     * Callers hold the mPendingIntents lock; nothing is logged when no alarm is registered.
     */
    private void logAllAlarm() {
        StringBuffer msg = new StringBuffer("Alarm:[all=" + mPendingIntents.size() + ";type=");
        Object[] types = mPendingIntents.keySet().toArray();
        for (int i = 0; i < mPendingIntents.size(); i++) {
            msg.append(types[i] + ",");
            msg.append(mPendingIntents.get(types[i]));
        }
        msg.append("]");
        if (mPendingIntents.size() != 0) {
            UXSDKLog.i(msg.toString());
        }
    }

    /**
     * Returns 0 for a type that has no recorded interval.
     */
    public long getIntervalByType(int type) {

        long interval = 0;

        if (alarmTypeIntervals != null && alarmTypeIntervals.get(type) != null) {

            interval = alarmTypeIntervals.get(type);
        }

        return interval;
    }

    /**
     * Set once registerReceiverCompact has been called, so unRegisterAlarmReceiver skips a
     * receiver that was never registered.
     */
    private boolean isRegister = false;

    /**
     * A null or empty action registers nothing and leaves isRegister false.
     */
    public void registerAlarmReceiver(String action) {
        UXSDKLog.i("register alarmReceiver: action = " + action);
        if (!TextUtils.isEmpty(action)) {
            isRegister = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(action);

            IMTargetUtil.registerReceiverCompact(mContext, mAlarmReceiver, filter);

        }
    }

    /**
     * Lists only the registered types, without their PendingIntents.
     */
    @Override
    public String toString() {
        synchronized (mPendingIntents) {
            StringBuffer msg = new StringBuffer("Alarm:[all=" + mPendingIntents.size() + ";type=");
            Object[] types = mPendingIntents.keySet().toArray();
            for (int i = 0; i < mPendingIntents.size(); i++) {
                msg.append(types[i] + ",");
            }
            msg.append("]");
            return msg.toString();
        }
    }

    public void unRegisterAlarmReceiver() {
        UXSDKLog.i("unregister alarmReceiver");
        // The flag is cleared before unregistering, and an IllegalArgumentException, which
        // unregisterReceiver throws for a receiver that is not registered, is only logged.
        if (null != mAlarmReceiver && isRegister) {
            try {
                isRegister = false;
                mContext.unregisterReceiver(mAlarmReceiver);
            } catch (IllegalArgumentException e) {
                UXSDKLog.d(e.getMessage());
                isRegister = false;
            }

        }

    }
}
