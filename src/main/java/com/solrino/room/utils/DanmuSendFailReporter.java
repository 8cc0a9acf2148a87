/*
 * Reports failed danmu sends to analytics, tagging each report with whether a quick HTTP probe
 * succeeded at that moment. postFailure packs its arguments into a Message Bundle and queues it on
 * a Handler bound to a dedicated background HandlerThread. NetCheckCallback runs there: it makes
 * one request to NET_CHECK_URL, then hands the same Message and the probe result to
 * reportSendFailure, which unpacks the Bundle and sends the event. There is one background thread,
 * so queued failures are probed and reported one at a time, in the order they were posted.
 */
package com.solrino.room.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solrino.common.analytics.AnalyticsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DanmuSendFailReporter {

    /**
     * Sent as the event's method name through setMethod.
     */
    private static final String TAG = "c";
    /**
     * volatile makes the fully built instance visible to threads that skip the synchronized block
     * in getInstance.
     */
    private static volatile DanmuSendFailReporter instance;


    private static final String KEY_PAGE_NAME = "fail_danmu_page_name";
    private static final String KEY_CODE = "fail_danmu_code";
    private static final String KEY_ERROR_MSG = "fail_danmu_error_msg";
    private static final String KEY_ROOM_ID = "fail_danmu_room_id";
    private static final String KEY_UID = "fail_danmu_uid";
    /**
     * Only the HTTP status code of this endpoint is used; the response body is never read.
     */
    private static final String NET_CHECK_URL = "https://api.m.taobao.com/api=mtop.common.getTimestamp";
    private final HandlerThread handlerThread;
    private final Handler handler;

    private DanmuSendFailReporter() {
        // The thread must be started before getLooper is called, or there is no looper to bind the
        // Handler to; nothing in this class stops the thread afterwards.
        handlerThread = new HandlerThread("check_net_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new NetCheckCallback());
    }

    public static DanmuSendFailReporter getInstance() {
        // Double-checked locking: the first test avoids locking once the instance exists, and the
        // second stops two racing threads from each building one.
        if (instance == null) {
            synchronized (DanmuSendFailReporter.class) {
                if (instance == null) {
                    instance = new DanmuSendFailReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Safe to call from the UI thread: it only queues a Message and returns, while the slow
     * network probe runs later on the background thread.
     */
    public void postFailure(String pageName, int code, String errorMsg, String roomId, String uid) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
        bundle.putString(KEY_PAGE_NAME, pageName);
        bundle.putString(KEY_ROOM_ID, roomId);
        bundle.putString(KEY_UID, uid);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * netWorkCheckCode is 1 only when the probe got HTTP 200 and 0 otherwise; for example, a probe
     * that times out is reported as network_status "0".
     */
    private void reportSendFailure(Message message, int netWorkCheckCode) {
        Bundle data = message.getData();
        String page = data.getString(KEY_PAGE_NAME);
        int code = data.getInt(KEY_CODE);
        String errorMsg = data.getString(KEY_ERROR_MSG);
        String roomId = data.getString(KEY_ROOM_ID);
        String uid = data.getString(KEY_UID);

        HashMap<String, String> pageMap = new HashMap<>(5);
        pageMap.put("living_room", roomId);
        pageMap.put("user", uid);
        pageMap.put("network_status", String.valueOf(netWorkCheckCode));
        AnalyticsManager.getInstance()
                .createEvent("default", "barrage_send_failed")
                .setPageName(page)
                .setMethod(TAG)
                .setStatus("1")
                .setErrorCode(code)
                .setErrorMessage(errorMsg)
                .setParams(pageMap)
                .send();
    }

    private class NetCheckCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            HttpURLConnection httpUrlConnection = null;
            // Stays 0 when the request throws or returns any status other than 200.
            int retCode = 0;
            try {
                URL url = new URL(NET_CHECK_URL);
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                // The connect and read phases are each limited to 2000 ms.
                httpUrlConnection.setConnectTimeout(2000);
                httpUrlConnection.setReadTimeout(2000);
                // Disabling caches keeps the probe from being answered by a stored response that
                // says nothing about the current network.
                httpUrlConnection.setUseCaches(false);
                // getResponseCode sends the request and waits for it; with both timeouts, one
                // message can block the queue for about 4 seconds.
                int responseCode = httpUrlConnection.getResponseCode();
                if (responseCode == 200) {
                    retCode = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
            // The failure is reported whether or not the probe succeeded; only network_status
            // differs.
            reportSendFailure(msg, retCode);
            // Returning false means the message is not treated as consumed, so the Handler's own
            // handleMessage also runs, and on a plain Handler that does nothing.
            return false;
        }
    }
}
