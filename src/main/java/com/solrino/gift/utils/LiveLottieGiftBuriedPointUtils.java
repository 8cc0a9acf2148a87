/*
 * Builds analytics events for Lottie gift downloads. getLottieGiftBuriedPoint creates a new report
 * through LottieDownloadManager. sendGetLottieGiftBuriedPoint looks up an earlier report by
 * giftResultCode and fills in the id, source and status. giftResultCode links the two calls, so
 * the report must exist before the second call, or it returns null. Both map an integer state to a
 * string send status, and the source is always "1".
 */
package com.solrino.gift.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

/**
 * 直播中 Lottie礼物加载打点工具
 */
public class LiveLottieGiftBuriedPointUtils {

    public static DownloadEvent getLottieGiftBuriedPoint(Context context, long giftResultCode,
                                                         long giftId,
                                                         int state) {

        String id = String.valueOf(giftId);
        String from = "1";
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String sendStatus = getSendStatus(state);
        DownloadEvent downloadEvent = LottieDownloadManager
                .getInstance()
                .createReport(context, giftResultCode, id, from, sendStatus);
        return downloadEvent;
    }

    /**
     * Maps a state to the status given at creation, and matches the success branch of
     * sendGetLottieGiftBuriedPoint. For example, state 1 gives "7" in both. Any unlisted state
     * gives "0".
     */
    public static String getSendStatus(int errorCoe) {
        switch(errorCoe) {
            case 0:
                return "3";
            case 1:
                return "7";
            case 10:
                return "8";
            case 4:
                return "5";
            case 11:
                return "5";
            default:
                return "0";
        }
    }

    public static DownloadEvent sendGetLottieGiftBuriedPoint(long giftResultCode, long giftId,
                                                             int state,
                                                             boolean success) {

        String id = String.valueOf(giftId);
        String from = "1";
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        DownloadEvent downloadEvent = LottieDownloadManager
                .getInstance()
                .getReportManagerInstance()
                .findEvent(giftResultCode);
        // With no report on record for this code there is nothing to update, so null is returned.
        if (downloadEvent == null) {
            return null;
        }
        String sendStatus;
        // Each known state has a success status and a failure status, and states 4 and 11 share
        // the pair "5"/"4". For example, state 10 with success false gives "9". Unknown states
        // give "0" whatever the success flag.
        switch(state) {
            case 0:
                if (success) {
                    sendStatus = "3";
                } else {
                    sendStatus = "2";
                }
                break;
            case 1:
                if (success) {
                    sendStatus = "7";
                } else {
                    sendStatus = "6";
                }
                break;
            case 4:
                if (success) {
                    sendStatus = "5";
                } else {
                    sendStatus = "4";
                }
                break;
            case 10:
                if (success) {
                    sendStatus = "8";
                } else {
                    sendStatus = "9";
                }
                break;
            case 11:
                if (success) {
                    sendStatus = "5";
                } else {
                    sendStatus = "4";
                }
                break;
            default:
                sendStatus = "0";
                break;
        }
        // The event is updated and returned; this method makes no further call with it.
        downloadEvent.setId(id);
        downloadEvent.setFrom(from);
        downloadEvent.setSendStatus(sendStatus);
        return downloadEvent;
    }

}
