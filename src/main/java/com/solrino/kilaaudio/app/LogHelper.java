package com.solrino.kilaaudio.app;

import android.os.Handler;
import android.os.Looper;

import com.solrino.common.report.DLogReporter;

import app.log.AppLogger;

/**
 * Uploads the app's log files, under the tag of the page or event that asks for it. Uploads are
 * throttled by DLogReporter to one per ten minutes.
 */
public class LogHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void logMessage(String tag) {
        AppLogger.common(tag, "log upload requested");
        new DLogReporter(null).fetchUploadInfoAndReport(tag, DLogReporter.MIN_UPLOAD_INTERVAL_MS);
    }

    public static void reportLogWithDelay(final String tag, long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                logMessage(tag);
            }
        }, delayMs);
    }
}
