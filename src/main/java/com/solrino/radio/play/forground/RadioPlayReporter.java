/*
 * Builds analytics events for radio playback: episode switches, moves between radios, VIP clicks,
 * play results, seeks and play info. Most values come from the episode RadioPlayServiceManager
 * currently holds, and events go out through the AnalyticsManager builder chain. Most methods
 * return silently when there is no current episode. reportRadioChange sends in-player clicks on
 * through reportSetSwitch, and switches made while audio was playing also pass the previous set
 * id, radio id and progress to radio.RadioPlayReporter.reportCutSet. reportMonitorResult and
 * reportProcessRadioTrack build no event themselves; they fill the record PlayStatusMonitor hands
 * out and ask that monitor to report.
 */
package com.solrino.radio.play.forground;

import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.monitor.PlayMonitor;
import com.solrino.radio.play.monitor.PlayStatusMonitor;
import com.solrino.radio.utils.DramaParamUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.log.AppLogger;

//电台播放埋点
public class RadioPlayReporter {

    public static final String TAG = "";

    //电台切集
    public static void reportSetSwitch(RadioReportData radioReportData, String raidoSetGson,
                                       String formerRouter, String currentPageId) {
        // Nothing is reported without a current episode or without its drama, since the target
        // episode takes its drama from it.
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return;
        }
        DataRadioDrama currentDrama = currentSet.getRadioDramaResp();
        if (currentDrama == null) {
            return;
        }
        // raidoSetGson describes the episode being switched to; it gets the current drama and the
        // current play type, so the built params and the playability check below use the same
        // drama and type as the episode now held.
        DataRadioDramaSet radioSet = GsonUtil.fromJson(raidoSetGson, DataRadioDramaSet.class);
        radioSet.setRadioDramaResp(currentDrama);
        //带过来播放类型
        radioSet.setType(currentSet.getType());
        Map<String, String> params = DramaParamUtils.buildSetParams(radioSet, currentDrama, true);
        // A cut of the previous episode is reported only when the switch interrupts playback,
        // using the set id, radio id and progress kept in radioReportData.
        if (radioReportData.isPlaying) {
            radio.RadioPlayReporter.reportCutSet(params, radioReportData.lastSetId, radioReportData.lastRadioId, "", radioReportData.progress);
        }
        //播放校验结果转换为埋点类型
        int playStatus;
        // Check codes map to tracking values as 0 to 0, 1 to 2, 2 to 1 and anything else to -1;
        // for example a check returning 2 is sent as playStatus 1.
        int checkResult = RadioPlayServiceManager.getInstance().checkPlayability(radioSet).code;
        if (checkResult == 0) {
            playStatus = 0;
        } else if (checkResult == 1) {
            playStatus = 2;
        } else if (checkResult == 2) {
            playStatus = 1;
        } else {
            playStatus = -1;
        }
        Map<String, String> nParams = DramaParamUtils.buildNextStepParams(playStatus);
        // These extension values identify the episode currently held by the service manager, not
        // the parsed target.
        Map<String, String> kParams = new HashMap<>(4);
        kParams.put("radioId", String.valueOf(currentDrama.getRadioDramaId()));
        kParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
        kParams.put("", String.valueOf(currentSet.getBizType()));
        // The event name follows direction: isNext true sends the next-button click and false the
        // previous-button click, with the caller's page as source.
        AnalyticsManager.getInstance()
                .createEvent("consume", radioReportData.isNext ? "click_radioset_nextbutton" : "click_radioset_previousbutton")
                .setEventType("1")
                .setPageName("radio_play_playing")
                .setSourcePage(currentPageId)
                .setParams(params)
                .setExtraParams(nParams)
                .setExtension(kParams)
                .report();
    }

    //电台切换上下一个/播放完成自动切集
    public static void reportRadioChange(RadioReportData radioReportData, String raidoGson, String formerRouter, String currentPageId) {
        // Unlike most methods here, a missing current episode does not stop this one; only setType
        // is left out of the params.
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        String eventPageId = "";
        String nEventId = "";
        int playClickType = 0;
        Map<String, String> params = new HashMap<>(7);
        params.put("radioId", String.valueOf(radioReportData.radioId));
        params.put("radiosetId", String.valueOf(radioReportData.radiosetId));
        if (currentSet != null) {
            params.put("setType", String.valueOf(currentSet.getType()));
        }
        // clickSource selects the event: 3 is the notification bar, 2 the lock screen, 0 an
        // automatic change after playback completes, and any other value a click inside the
        // player; e.g. clickSource 2 with isNext true gives click_radio_inlock with clickType 2.
        if (radioReportData.clickSource == 3) {
            playClickType = radioReportData.isNext ? 2 : 1;
            nEventId = "click_radio_innotify";
            eventPageId = "notification_bar";
            if (radioReportData.isPlaying) {
                radio.RadioPlayReporter.reportCutSet(params, radioReportData.lastSetId, radioReportData.lastRadioId, "", radioReportData.progress);
            }
        } else if (radioReportData.clickSource == 2) {
            playClickType = radioReportData.isNext ? 2 : 1;
            nEventId = "click_radio_inlock";
            eventPageId = "Android_RadioScreenLockActivity";
            if (radioReportData.isPlaying) {
                radio.RadioPlayReporter.reportCutSet(params, radioReportData.lastSetId, radioReportData.lastRadioId, "", radioReportData.progress);
            }
        } else if (radioReportData.clickSource == 0) {
            // An automatic change has no direction, so its click type is -1 and its page is the
            // caller's former route.
            playClickType = -1;
            eventPageId = formerRouter;
            nEventId = "play_complete_change_radio";
        } else {
            // In-player clicks shift the click type up by one: next is 3 and previous 2, where the
            // notification bar and lock screen use 2 and 1.
            playClickType = radioReportData.isNext ? 3 : 2;
            nEventId = "click_radio_inplay";
            eventPageId = "Android_RadioFragment";
            // This parses raidoGson and sends a separate consume event, and reportSetSwitch
            // reports the cut itself when playing, so this branch does not call reportCutSet
            // directly.
            RadioPlayReporter.reportSetSwitch(radioReportData, raidoGson, "Android_RadioFragment", currentPageId);
        }
        //只有点击切换时才传
        String sourceType = "1";
        // A click switch also raises the event type from 1 to 7; an automatic change keeps 1.
        if (radioReportData.clickSource != 0) {
            params.put("clickType", String.valueOf(playClickType));
            sourceType = "7";
        }
        AnalyticsManager.getInstance()
                .createEvent("radio_play", nEventId)
                .setEventType(sourceType)
                .setPageName(eventPageId)
                .setParams(params)
                .report();
    }

    /**
     * Only a paid episode (click type 4) or a VIP free one (click type 5) is reported; a paid
     * episode takes 4 even if it is also VIP free, and any other episode sends nothing. The radio
     * id comes from the current episode, the set id from the argument.
     */
    public static void reportVipClick(long setId, String currentPageId) {
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return;
        }
        int vipClickType = -1;
        if (currentSet.getPayType() != 0) {//付费集
            vipClickType = 4;
        } else if (currentSet.getVipFree()) {//VIP限免
            vipClickType = 5;
        }
        if (vipClickType == -1) {
            return;
        }
        Map<String, String> params = new HashMap<>(5);
        params.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(setId));
        params.put("clickType", String.valueOf(vipClickType));
        params.put("setType", String.valueOf(currentSet.getType()));
        AnalyticsManager.getInstance()
                .createEvent("radio_play", "click_radio_inplay")
                .setEventType("1")
                .setPageName(currentPageId)
                .setParams(params)
                .report();

    }

    //电台播放结果
    public static void reportPlayResult(long setId, int code, int trueCode, boolean isShowDesc) {
        // Drama, URL, quality and type come from the current episode, while radiosetId is the
        // setId argument and errorcode is the code argument.
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return;
        }
        //当前播放成功的码率
        int playingUrlType = currentSet.getCurrentSoundQualityType();
        Map<String, String> params = new HashMap<>(8);
        params.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(setId));
        params.put("playUrl", currentSet.getSetAudioUrl());
        params.put("urlType", String.valueOf(playingUrlType));
        params.put("errorcode", String.valueOf(code));
        params.put("setType", String.valueOf(currentSet.getType()));

        //歌词描述控制"1"为显示，"0"为不显示
        params.put("desktop_lyrics_switch", isShowDesc ? "1" : "0");

        boolean reportTrack = false;
        // Only 200 and the listed codes 12001 to 12006, 12010 and 12011 are tracked; any other
        // code is logged with the built params and dropped.
        switch (code) {
            case 200:
            case 12001:
            case 12002:
            case 12003:
            case 12004:
            case 12005:
            case 12006:
            case 12010:
            case 12011:
                reportTrack = true;
                break;
        }
        if (!reportTrack) {
            AppLogger.radioInfo(TAG, "reportPlayResult : getPageName() = Android_RadioFragmentuxParams = "
                    + GsonUtil.toJson(params));
            return;
        }

        String nextEventId = "play_result";
        // Tracked codes other than 200 also go, with trueCode, to
        // radio.RadioPlayReporter.reportPlayError before play_result is sent; 200 gets play_result
        // too.
        if (code != 200) {
            radio.RadioPlayReporter.reportPlayError(params, code, trueCode);
        }
        AnalyticsManager.getInstance().createEvent("radio_play", nextEventId)
                .setEventType("7")
                .setPageName("Android_RadioFragment")
                .setParams(params)
                .report();
    }

    //电台播放结束
    public static void reportMonitorResult(int code, String msg) {
        // Sets the code on the record PlayStatusMonitor returns and then asks the same monitor to
        // report; a null or empty msg leaves the message untouched.
        PlayMonitor.MonitorRecord paramBuilder = PlayStatusMonitor.getInstance().getParamBuilder();
        paramBuilder.setCode(String.valueOf(code));
        if (!TextUtils.isEmpty(msg)) {
            paramBuilder.setMessage(msg);
        }
        PlayStatusMonitor.getInstance().reportPlayEvent();
    }

    //埋点
    public static void reportProcessRadioTrack(String trackMsg) {
        if (TextUtils.isEmpty(trackMsg)) {
            return;
        }
        try {
            PlayMonitor.MonitorRecord paramBuilder = PlayStatusMonitor.getInstance().getParamBuilder();
            // trackMsg must be a JSON object of string values; every pair is copied into the
            // monitor record, and a report follows only if one key is play_result. For example
            // {"play_result":"1","a":"2"} copies both pairs and reports, while {"a":"2"} only
            // copies. Any exception, such as unparsable JSON, is logged and swallowed.
            Map<String, String> params = GsonUtil.fromJsonStringMap(trackMsg);
            Set<String> keySet = params.keySet();
            boolean needReport = false;
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if ("play_result".equals(key)) {
                    needReport = true;
                }
                paramBuilder.put(key, params.get(key));
            }
            if (needReport) {
                PlayStatusMonitor.getInstance().reportPlayEvent();
            }
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, " reportProcessRadioTrack msg = " + e.getMessage());
        }
    }

    //拖动播放/事件埋点
    public static void reportSeek(int position, String currentPageId) {
        // Nothing is sent without a current episode; the seek position is sent as given, together
        // with the URL and quality in use.
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        params.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(currentSet.getSetId()));
        params.put("playUrl", currentSet.getSetAudioUrl());
        params.put("seekPosition", String.valueOf(position));
        params.put("urlType", String.valueOf(currentSet.getCurrentSoundQualityType()));
        params.put("setType", String.valueOf(currentSet.getType()));

        AnalyticsManager.getInstance().createEvent("radio_play", "seek_player")
                .setEventType("3")
                .setPageName(currentPageId)
                .setParams(params)
                .report();
    }

    //电台播放信息
    public static void reportPlayInfo(RadioReportData radioReportData) {
        // The current episode is needed only for setType; every other value, including URL and
        // quality, comes from radioReportData.
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(7);
        params.put("radioId", String.valueOf(radioReportData.radioId));
        params.put("radiosetId", String.valueOf(radioReportData.radiosetId));
        params.put("playUrl", radioReportData.playUrl);
        params.put("urlType", radioReportData.urlType);
        params.put("setType", String.valueOf(currentSet.getType()));
        params.put("highest_quality", String.valueOf(radioReportData.highest_quality));
        params.put("action", String.valueOf(radioReportData.qualityAction));

        AnalyticsManager.getInstance().createEvent("radio_play", "set_play_info")
                .setEventType("7")
                .setPageName("Android_RadioFragment")
                .setParams(params)
                .report();
    }
}
