/*
 * Reports caption-loading analytics through a lazily created singleton. setCaptionParams stores
 * the drama id, set id, download flag and caption file URL for the current item. trackCaptionLoad
 * later merges those with per-load values from the caller and sends one event. Both maps must be
 * non-empty, so setCaptionParams has to run before any tracking call, otherwise the event is
 * dropped with only a log line.
 */
package com.solrino.radio.play.monitor;

import app.log.AppLogger;

import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 字幕加载上报
 *
 */

public class CaptionLoadMonitor {
    private static final String TAG = "a";

    private static final String CAPTION_LOAD_EVENT = "radio_caption_load";

    private Map<String, String> captionParams;

    /**
     * Holder idiom: the JVM initialises INSTANCE only when getInstance first touches this class,
     * which gives a lazy, thread-safe singleton without locking.
     */
    private static final class InstanceHolder {
        private static final CaptionLoadMonitor INSTANCE = new CaptionLoadMonitor();

        static CaptionLoadMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static CaptionLoadMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    private CaptionLoadMonitor() {
    }

    /**
     * Replaces the stored parameters rather than merging into them. A true isDownload is stored as
     * "1" and a false one as "0".
     */
    public void setCaptionParams(long radioDramaId, long setId, boolean isDownload, String captionFileUrl) {
        if (captionParams != null) {
            captionParams.clear();
            captionParams = null;
        }
        captionParams = new HashMap<>(8);
        captionParams.put("radioId", String.valueOf(radioDramaId));
        captionParams.put("setId", String.valueOf(setId));
        captionParams.put("download_status", String.valueOf(isDownload ? 1 : 0));
        captionParams.put("caption_file_url", captionFileUrl);

    }

    public void trackCaptionLoad(Map<String, String> mCaptionParams) {
        if (captionParams == null || captionParams.size() == 0) {
            AppLogger.radioInfo(TAG, "caption mateObjects is empty");
            return;
        }
        if (mCaptionParams == null || mCaptionParams.size() == 0) {
            AppLogger.radioInfo(TAG, "caption trackObjects is empty");
            return;
        }

        // Stored values go in first, so a key present in both maps takes the caller's value; for
        // example, a setId passed by the caller overrides the stored one.
        Map<String, String> params = new HashMap<>(8);
        params.putAll(captionParams);
        params.putAll(mCaptionParams);
        AnalyticsManager.getInstance().createEventBuilder("default", "radio_caption_load_event")
                .setNowPageTag(CAPTION_LOAD_EVENT)
                .setParams(params).build();
    }
}
