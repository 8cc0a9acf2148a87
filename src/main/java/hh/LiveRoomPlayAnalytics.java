/*
 * Reports live-room playback analytics events: play start, first frame and play error. Each public
 * method applies the same guards: a null context, a null room info, or a room whose status is not
 * 4 means nothing is sent. Otherwise it builds a string map whose event_type is "1", "2" or "3",
 * plus room id, pull URL, function type and network status, and adds event-specific fields. It
 * then hands the map to reportEvent, which sends every event under the same page and type. Network
 * status is read from the app-wide context from AppResources, not from the context passed in.
 */
package hh;

import android.content.Context;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;

import net.lanvotro.NetworkUtils;

import app.appinit.AppResources;

import java.util.HashMap;

public class LiveRoomPlayAnalytics {

    public static final String PLAYER_TYPE_SYSTEM = "1";
    public static final String PLAYER_TYPE_IJK = "2";

    /**
     * net_status values produced by getNetStatus.
     */
    public static final String NET_STATUS_WIFI = "1";
    public static final String NET_STATUS_MOBILE = "2";

    /**
     * Gives "1" when NetworkUtils reports Wi-Fi and "2" for any other result, so "2" covers every
     * non-Wi-Fi case.
     */
    private String getNetStatus() {

        Context context = AppResources.getInstance().getContext();
        if (context != null) {
            boolean isWifi = NetworkUtils.isWifi(context);

            return isWifi ? NET_STATUS_WIFI : NET_STATUS_MOBILE;
        }
        // "0" only when AppResources has no context to query.
        return "0";
    }

    /**
     * 播放开始事件
     */
    public void reportPlayStart(Context context,
                                String pullUrl,
                                DataLiveRoomInfo dataLiveRoomInfo) {

        if (context == null) {
            return;
        }

        if (dataLiveRoomInfo == null) {
            return;
        }

        // Rooms with any other status are dropped here, before a map is built.
        if (dataLiveRoomInfo.getStatus() != 4) {
            // 仅上报状态为 4 的房间
            return;
        }

        // Start events carry only the five common fields.
        HashMap<String, String> param = new HashMap<>(7);
        param.put("room_id", String.valueOf(dataLiveRoomInfo.getRoomId()));
        param.put("event_type", "1");
        param.put("pull_url", pullUrl);
        param.put("live_func_type", String.valueOf(dataLiveRoomInfo.getFuncType()));
        param.put("net_status", getNetStatus());

        reportEvent(context, param);
    }

    /**
     * 第一帧事件
     */
    public void reportFirstFrame(Context context,
                                 String pullUrl,
                                 DataLiveRoomInfo dataLiveRoomInfo,
                                 long firstFrameTime,
                                 String playerType,
                                 String protocolType,
                                 String fromSdk) {

        if (context == null) {
            return;
        }

        if (dataLiveRoomInfo == null) {
            return;
        }

        if (dataLiveRoomInfo.getStatus() != 4) {
            // 仅上报状态为 4 的房间
            return;
        }

        // Adds the first-frame time, turned into a string unchanged, along with the caller's
        // player, protocol and source values.
        HashMap<String, String> param = new HashMap<>(10);
        param.put("room_id", String.valueOf(dataLiveRoomInfo.getRoomId()));
        param.put("event_type", "2");
        param.put("pull_url", pullUrl);
        param.put("live_func_type", String.valueOf(dataLiveRoomInfo.getFuncType()));
        param.put("first_frame_time", String.valueOf(firstFrameTime));
        param.put("net_status", getNetStatus());
        param.put("player_type", playerType);
        param.put("protocol_type", protocolType);
        param.put("from_type", fromSdk);

        reportEvent(context, param);
    }

    /**
     * 播放异常事件
     */
    public void reportPlayError(Context context,
                                String pullUrl, DataLiveRoomInfo dataLiveRoomInfo,
                                String errorType,
                                String errorCode, String errorMsg,
                                String playerType,
                                String protocolType,
                                String fromSdk) {

        if (context == null) {
            return;
        }

        if (dataLiveRoomInfo == null) {
            return;
        }

        if (dataLiveRoomInfo.getStatus() != 4) {
            // 仅上报状态为 4 的房间
            return;
        }

        // Error events add type, code and message as given by the caller, along with the same
        // player, protocol and source fields as first-frame events.
        HashMap<String, String> param = new HashMap<>(13);
        param.put("room_id", String.valueOf(dataLiveRoomInfo.getRoomId()));
        param.put("event_type", "3");
        param.put("pull_url", pullUrl);
        param.put("live_func_type", String.valueOf(dataLiveRoomInfo.getFuncType()));
        param.put("error_type", errorType);
        param.put("error_code", errorCode);
        param.put("error_msg", errorMsg);
        param.put("net_status", getNetStatus());
        param.put("player_type", playerType);
        param.put("protocol_type", protocolType);
        param.put("from_type", fromSdk);

        reportEvent(context, param);
    }

    /**
     * Shared sender: all three events go to page "default" with event "live_room_play", type "3"
     * and page id "Android_LiveStreamingActivity", so event_type is the only field telling them
     * apart.
     */
    private void reportEvent(Context context, HashMap<String, String> param) {
        AnalyticsManager
                .getInstance().createEventBuilderForPage(context, "default", "live_room_play")
                .setType("3")
                .setParams(param)
                .setNowPageId("Android_LiveStreamingActivity")
                .report();
    }
}
