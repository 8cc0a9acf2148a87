/*
 * Tracks download events by resource id and reports them through AnalyticsManager as event type
 * "9" with a fixed set of parameters, dropping an event from tracking once its final report has
 * gone out. queueForSync parks an event in a pending map and probes an external timestamp
 * endpoint; the probe's callback walks the pending map, stamping "1" or "0" for network
 * availability, reporting as gift_download_status and removing the entry. setFailureCause turns an
 * exception into a failure-cause code and message on an event.
 */
package com.solrino.sharedbox.lottie.download.analytics;

import android.text.TextUtils;

import com.solrino.common.analytics.AnalyticsManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.ZipException;

public class AnalyticsReporter {
    /**
     * Set while queueForSync's probe runs; probeNetwork executes synchronously on the calling
     * thread, so the flag is cleared before queueForSync returns.
     */
    private boolean                     isSyncing;
    private static final int            HTTP_OK = 200;
    /**
     * Tracked events keyed by resource id; ids of zero or less are never stored or looked up.
     */
    private HashMap<Long, DownloadEvent> eventMap = new HashMap<>();
    private HashMap<Long, DownloadEvent> pendingMap = new HashMap<>();

    private interface ProbeCallback {
        void onResult(boolean success);
    }

    private static final String TIMESTAMP_URL =
            "https://api.m.taobao.com/api=mtop.common.getTimestamp";

    /**
     * Only an HTTP 200 within the 2000 ms connect and read timeouts counts as success; any
     * exception yields false, and an opened connection is disconnected in finally. The network
     * call runs on the calling thread.
     */
    private synchronized void probeNetwork(ProbeCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(TIMESTAMP_URL).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            conn.setUseCaches(false);
            if (callback != null) {
                callback.onResult(conn.getResponseCode() == HTTP_OK);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void putEvent(long id, DownloadEvent event) {
        if (id <= 0) {
            return;
        }
        eventMap.put(id ,event);
    }

    /**
     * For an id of zero or less a fresh event is returned without being tracked or given the id,
     * so a later reportEvent for it does nothing.
     */
    public DownloadEvent getOrCreateEvent(long id) {
        if (id <= 0) {
            return new DownloadEvent();
        }
        if (eventMap.containsKey(id)) {
            return eventMap.get(id);
        }
        DownloadEvent item = new DownloadEvent();
        item.setResourceId(id);
        eventMap.put(id, item);
        return item;
    }

    public void removeEvent(long id) {
        if (id <= 0) {
            return;
        }
        if (eventMap.containsKey(id)) {
            eventMap.remove(id);
        }
    }

    public DownloadEvent findEvent(long id) {
        if (id <= 0) {
            return null;
        }
        if (eventMap.containsKey(id)) {
            return eventMap.get(id);
        }
        return null;
    }

    /**
     * 上报下载各环节结果，并按入口、事件名和下载结果移除已上报的事件
     */
    public void reportEvent(String eventName, long id) {
        if (TextUtils.isEmpty(eventName) || id <= 0) {
            return;
        }
        if (!eventMap.containsKey(id)) {
            return;
        }
        DownloadEvent item = eventMap.get(id);
        // A null can be stored through putEvent, so the looked-up value is checked again.
        if (item == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("resource_id",item.getResourceId()+"");
        map.put("gift_cache_level", item.getGiftCacheLevel());
        map.put("download_result", item.getDownloadResult());
        map.put("content_id", item.getContentId());
        map.put("content_type",item.getContentType());
        map.put("cause_failure", item.getCauseFailure());
        map.put("cause_failure_message", item.getCauseFailureMessage());
        map.put("download_entrance",item.getDownloadEntrance());
        map.put("download_time",item.getDownloadTime());
        map.put("download_index",item.getDownloadIndex());
        map.put("display_result",item.getDisplayResult());
        map.put("network_status",item.getNetworkStatus());
        map.put("gift_anim_res_type",item.getGiftAnimResType());
        map.put("download_success_is_need_play",item.getDownloadSuccessIsNeedPlay());
        AnalyticsManager.getInstance().createEventBuilder(
                "default",
                eventName)
                .setEventType("9")
                .setCurrentPage(item.getCurrentPage())
                .setSourcePage(item.getSourcePage())
                .setParams(map)
                .report();

        // Removal rules: entrance "1" drops the event after any report; other entrances drop it
        // only after gift_download_status with result "2"; gift_display_result always drops it.
        // For example, entrance "2" reporting gift_download_status with result "1" stays tracked.
        if (TextUtils.equals(item.getDownloadEntrance(), "1")) {
            removeEvent(id);
        }
        if (!TextUtils.equals(item.getDownloadEntrance(), "1") &&
                TextUtils.equals(eventName, "gift_download_status") &&
                TextUtils.equals(item.getDownloadResult(), "2")) {
            removeEvent(id);
        }
        if (TextUtils.equals(eventName, "gift_display_result")) {
            removeEvent(id);
        }
    }

    /**
     * 保存待上报事件并检测网络，检测完成后带上网络状态上报并移出队列
     */
    public synchronized void queueForSync(DownloadEvent event) {
        // A later event with the same resource id replaces the earlier pending one, and event must
        // not be null. reportEvent looks ids up in eventMap, so a pending event whose id is not
        // tracked there is removed without a report.
        pendingMap.put(event.getResourceId(), event);
        if (isSyncing) {
            return;
        }
        isSyncing = true;
        probeNetwork(new ProbeCallback() {
            @Override
            public void onResult(boolean success) {
                isSyncing = false;
                for (Map.Entry<Long, DownloadEvent> entry : pendingMap.entrySet()) {
                    DownloadEvent item = entry.getValue();
                    Long key = entry.getKey();
                    if (item != null) {
                        item.setNetworkAvailable((success ? "1" : "0"));
                        reportEvent("gift_download_status", item.getResourceId());
                    }
                    pendingMap.remove(key);
                }
            }
        });
    }

    /**
     * ZipException, MalformedURLException and FileNotFoundException are subclasses of IOException,
     * so they are tested before it: a FileNotFoundException yields "5", not "3_android_net_".
     */
    public void setFailureCause(Exception e, DownloadEvent durationEvent) {
        if (e instanceof ZipException) {
            durationEvent.setCauseFailure("1_android_zip_" + e.getMessage());
        } else if (e instanceof MalformedURLException) {
            durationEvent.setCauseFailure("3_android_net_" + e.getMessage());
        } else if (e instanceof FileNotFoundException) {
            durationEvent.setCauseFailure("5");
        } else if (e instanceof IOException) {
            durationEvent.setCauseFailure("3_android_net_" + e.getMessage());
        } else if (e instanceof RejectedExecutionException) {
            durationEvent.setCauseFailure("6");
        } else if (e instanceof IllegalArgumentException) {
            durationEvent.setCauseFailure("8");
        } else if (e instanceof NullPointerException) {
            durationEvent.setCauseFailure("7");
        } else {
            durationEvent.setCauseFailure("0");
        }
        // e must be non-null, since its class name is appended in every branch.
        durationEvent.setCauseFailureMessage(e.getClass().getName() + " / " + e.getMessage());
    }
}
