/*
 * Each public method builds the shared map through createParams (event_type, pull_url,
 * protocol_type, live_func_type), adds its own fields and hands the map to reportEvent, which
 * sends it under the event key live_media_player. The event_type values are "1" start, "2"
 * prepared with prepared_time, "3" error with error_code and error_msg, and "4" protocol switch
 * with from_protocol and to_protocol.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import android.content.Context;

import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

/**
 * Reports the live player's own events (start, prepared, error, protocol switch) through
 * AnalyticsManager, one event per call; event_type tells them apart. A null context drops the event.
 */
public class MediaPlayerReporter {

    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach the
     * reporter.
     */
    private static final MediaPlayerReporter INSTANCE = new MediaPlayerReporter();

    public static MediaPlayerReporter getInstance() {
        return INSTANCE;
    }

    private MediaPlayerReporter() {
    }

    public void reportStart(Context context, String source, int protocolType, int funcType) {
        HashMap<String, String> param = createParams(source, protocolType, funcType, "1");
        reportEvent(context, param);
    }

    /**
     * The duration is written into prepared_time as given, so its unit is whatever the caller
     * measured.
     */
    public void reportPrepared(Context context, String source, int protocolType, int funcType, long duration) {
        HashMap<String, String> param = createParams(source, protocolType, funcType, "2");
        param.put("prepared_time", String.valueOf(duration));
        reportEvent(context, param);
    }

    public void reportError(Context context, String source, int protocolType, int funcType, int what, String msg) {
        HashMap<String, String> param = createParams(source, protocolType, funcType, "3");
        param.put("error_code", String.valueOf(what));
        param.put("error_msg", msg);
        reportEvent(context, param);
    }

    /**
     * This method takes the url where the others take source; both end up under pull_url.
     */
    public void reportProtocolSwitch(Context context, String url, int protocolType, int funcType, int fromType,
                                     int toType) {
        HashMap<String, String> param = createParams(url, protocolType, funcType, "4");
        param.put("from_protocol", String.valueOf(fromType));
        param.put("to_protocol", String.valueOf(toType));
        reportEvent(context, param);
    }

    private HashMap<String, String> createParams(String source, int protocolType, int funcType, String eventType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("event_type", eventType);
        param.put("pull_url", source);
        param.put("protocol_type", String.valueOf(protocolType));
        param.put("live_func_type", String.valueOf(funcType));
        return param;
    }

    private void reportEvent(Context context, HashMap<String, String> param) {
        // This is the single null check for all four public methods, and it runs after their maps
        // are already built.
        if (context == null) {
            return;
        }
        // The page is "default". setType("3") is the builder's own type and is separate from the
        // event_type param that tells the four events apart.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "live_media_player")
                .setType("3")
                .setParams(param)
                .report();
    }
}
