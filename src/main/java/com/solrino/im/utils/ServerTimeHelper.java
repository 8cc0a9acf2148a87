/*
 * Estimates server time by storing a server timestamp together with the device's elapsed-realtime
 * clock at that moment, then adding the time elapsed since. The shared instance is created lazily
 * through the holder class.
 */
package com.solrino.im.utils;

import android.os.SystemClock;

import app.log.AppLogger;

/**
 * 获取当前网络时间
 */

public class ServerTimeHelper {

    private long elapsedAtSync;
    private long serverTime;
    private static final String TAG = "ServerTimeHelper";

    private ServerTimeHelper() {
    }

    private static class SingletonHolder {
        private static final ServerTimeHelper INSTANCE = new ServerTimeHelper();

        static ServerTimeHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ServerTimeHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取网络时间
     */
    public long getCurrentServerTime() {
        // If the time is set to 1,000,000 when elapsed realtime reads 5,000, a later reading of
        // 8,000 gives 1,003,000. elapsedRealtime counts milliseconds and ignores wall-clock
        // changes, so serverTime must be in milliseconds. Before any set, the result is the time
        // since boot.
        return serverTime + SystemClock.elapsedRealtime() - elapsedAtSync;
    }

    public void setServerTime(long serverTime) {
        AppLogger.common(TAG, "setServerAndLocalTime:" + serverTime);
        this.serverTime = serverTime;
        this.elapsedAtSync = SystemClock.elapsedRealtime();
    }

}
