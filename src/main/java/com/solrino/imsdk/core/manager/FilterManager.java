/*
 * Detects message ids that repeat within 60 seconds of their first sighting. filterId stores the
 * first-seen time of each id in a concurrent map and returns true only for an id already stored
 * less than KEEP_TIME ago. A single-thread executor runs FilterMsgIdTask over the same map to
 * delete expired entries, so the map does not keep growing with old ids.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.im.UXSDKLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 重复消息ID过滤管理器。
 */
public class FilterManager {
    private ConcurrentHashMap<Long, Long> msgIds = new ConcurrentHashMap<Long, Long>();

    /**
     * 60,000 ms window, used both by filterId and by the sweep; Math.abs makes a clock that moved
     * backwards count as elapsed distance too.
     */
    private static final int KEEP_TIME = 60 * 1000;

    private static class FilterMsgIdTask implements Runnable {

        private ConcurrentHashMap<Long, Long> map;

        public FilterMsgIdTask(ConcurrentHashMap<Long, Long> map) {
            this.map = map;
        }

        @Override
        public void run() {
            if (map != null) {
                Iterator<Map.Entry<Long, Long>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, Long> entry = iterator.next();
                    long value = entry.getValue();
                    // Example: an entry stored at t=1,000 is removed by any sweep that runs at
                    // t=61,000 or later.
                    if (Math.abs(System.currentTimeMillis() - value) >= KEEP_TIME) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * After clearing, every id is treated as new on its next filterId call.
     */
    public void clear() {
        if (msgIds != null) {
            msgIds.clear();
        }
    }

    /**
     * Queues a sweep only when the executor reports no task running, so a call made while a sweep
     * is in progress submits nothing.
     */
    private void checkRemoveCachedMsg() {
        if (mExecutor.getActiveCount() == 0) {
            mExecutor.execute(new FilterMsgIdTask(msgIds));
        }
    }

    /**
     * 方法说明 判断id是否时需要过滤的。
     */
    public boolean filterId(long id) {

        UXSDKLog.i("msgId:" + id);

        // Trace: an id first seen at t=0 returns false and stores 0; seen again at t=30,000 it
        // returns true and the stored 0 is not refreshed; at t=60,000 its entry is removed and
        // false is returned without re-storing, so a call at t=60,500 stores it anew and also
        // returns false.
        Long recorded = msgIds.get(id);
        if (recorded == null) {

            UXSDKLog.i("!contaicn" + id);
            msgIds.put(id, System.currentTimeMillis());
            checkRemoveCachedMsg();
            return false;
        }
        long time = recorded;
        UXSDKLog.i("time:" + time + " current:" + System.currentTimeMillis());
        if (Math.abs(System.currentTimeMillis() - time) >= KEEP_TIME) {
            msgIds.remove(id);
            UXSDKLog.i("!contaicn1");
            checkRemoveCachedMsg();
            return false;
        }

        checkRemoveCachedMsg();
        UXSDKLog.i("contaicn");
        return true;
    }

    /**
     * One worker thread with an unbounded queue; the 60 ms keep-alive only affects threads above
     * the core size, which is also 1.
     */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1,
            60,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    private static class LazyHolder {
        static FilterManager instance = new FilterManager();
    }

    private FilterManager() {
    }

    public static FilterManager instance() {
        return LazyHolder.instance;
    }

}
