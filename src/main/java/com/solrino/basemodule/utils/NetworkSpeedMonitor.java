/*
 * Computes the receive speed for one UID in bytes per second from the change since the previous
 * getSpeed call, whose byte count and time it keeps in fields.
 */
package com.solrino.basemodule.utils;

import android.net.TrafficStats;

public class NetworkSpeedMonitor {

    private static final String TAG = "v";
    private long lastTotalBytes = 0;
    private long lastTimeMillis = 0;

    public long getSpeed(int uid) {

        long currentBytes = getUidRxTraffic(uid);

        long time = System.currentTimeMillis();

        long speed = (currentBytes - lastTotalBytes) * 1000 / (time - lastTimeMillis);

        lastTimeMillis = time;

        lastTotalBytes = currentBytes;

        return speed;
    }

    public long getUidRxTraffic(int uid) {
        long totalSize = TrafficStats.getUidRxBytes(uid);
        // TrafficStats reports -1 when unsupported, and that is mapped to 0.
        if (totalSize == -1) {
            return 0;
        } else {
            return totalSize;
        }
    }
}
