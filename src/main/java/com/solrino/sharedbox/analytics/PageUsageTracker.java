/*
 * Sends two analytics events through AnalyticsManager. One is a page event that says whether any
 * live, replay, radio or audio playback is running. The other is a foreground-duration event
 * measured from a start time the caller supplies. Both find the page id the same way: the id
 * reported by a UxaPageProvider context comes first, and the context's class simple name is the
 * fallback.
 */
package com.solrino.sharedbox.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

import audio.AudioModuleApi;
import app.radio.play.RadioPlayController;
import account.LiveRoomDelegate;
import account.ServiceHub;
import uxa.UxaPageProvider;

public class PageUsageTracker {

    private static final String PLAYING_VALUE = "1";
    private static final String NOT_PLAYING_VALUE = "0";

    /**
     * 获取当前是否有直播/音频/广播在播放
     * @return "1"=在播放, "0"=未播放
     */
    private static String getPlayingState() {
        // Sources are checked in the order live room, live replay, radio, audio, and the first one
        // playing answers "1"; a missing service counts as not playing.
        LiveRoomDelegate liveRoom = ServiceHub.getInstance().getLiveModuleService();
        if (liveRoom != null) {
            if (liveRoom.isLivePlayRoomPlaying()) {
                return PLAYING_VALUE;
            }
            if (liveRoom.isLivePlayBackRooPlaying()) {
                return PLAYING_VALUE;
            }
        }

        RadioPlayController radio = ServiceHub.getInstance().getRadioModuleService();
        if (radio != null && radio.isPlaying()) {
            return PLAYING_VALUE;
        }

        AudioModuleApi audio = ServiceHub.getInstance().getAudioModuleService();
        if (audio != null && audio.isPlaying()) {
            return PLAYING_VALUE;
        }

        return NOT_PLAYING_VALUE;
    }

    /**
     * 上报页面通用事件
     */
    public static void reportPageEvent(Context context, String eventId) {
        String pageId = "";
        if (context instanceof UxaPageProvider) {
            pageId = ((UxaPageProvider) context).getUxaPageId();
        }
        // The class simple name is used when the provider gives an empty id or the context is not
        // a provider; with a null context the id stays empty.
        if (TextUtils.isEmpty(pageId) && context != null) {
            pageId = context.getClass().getSimpleName();
        }
        // The extras carry only the playing flag from getPlayingState, recomputed on every call.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("is_back_playing", getPlayingState());

        AnalyticsManager.getInstance().createEventBuilder("default", eventId)
                .setType("8").setPageId(pageId)
                .setExtras(params).commit();
    }

    /**
     * 上报App前台使用时长
     * @param context 页面上下文
     * @param startTimeMs 开始计时的时间戳
     */
    public static void reportFrontDuration(Context context, long startTimeMs) {
        // A start time of zero sends nothing. A non-positive duration, such as a start time later
        // than the current clock, is dropped as well.
        if (startTimeMs == 0) {
            return;
        }
        // Example: a start of 1,000,000 ms and a current time of 1,045,000 ms give the extra
        // "45000".
        long durationMs = System.currentTimeMillis() - startTimeMs;
        if (durationMs <= 0) {
            return;
        }
        String pageId = "";
        if (context instanceof UxaPageProvider) {
            pageId = ((UxaPageProvider) context).getUxaPageId();
        }
        if (TextUtils.isEmpty(pageId) && context != null) {
            pageId = context.getClass().getSimpleName();
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("duration", String.valueOf(durationMs));

        // Unlike reportPageEvent, this builder is created for the page context and also receives
        // the resolved page id.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "app_front_use_duration")
                .setType("8").setPageId(pageId)
                .setExtras(params).commit();
    }
}
