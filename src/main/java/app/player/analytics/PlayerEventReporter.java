/*
 * Sends two player analytics events, a prepare-state event and an error event, through a lazily
 * created singleton. Both report methods first ask the app shell service whether reporting should
 * be skipped and return early if so. The error event carries the video URL, error type and code,
 * message, and page tag as string parameters.
 */
package app.player.analytics;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

import account.ServiceHub;

public class PlayerEventReporter {

    // 是哪个统计事件

    public static final String PREPARE_STATE_EVENT = "yoca_player_prepare_state";
    public static final String ERROR_STATE_EVENT = "yoca_player_error_state";

    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_FROM_TAG = "from_tag";
    public static final String KEY_ERROR_TYPE = "error_type";

    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_MSG = "error_msg";

    // 错误类型有3种

    public static final String ERROR_TYPE_NETWORK_CHANGED = "error_type_network_changed";
    public static final String ERROR_TYPE_TIMED_OUT = "error_type_timed_out";
    public static final String ERROR_TYPE_PLAYER_ERROR = "error_type_player_error";

    private static PlayerEventReporter instance;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null.
     */
    public static PlayerEventReporter getInstance() {
        if (instance == null) {
            synchronized (PlayerEventReporter.class) {
                if (instance == null) {
                    instance = new PlayerEventReporter();
                }
            }
        }
        return instance;
    }


    public void reportPlayerError(Context context, String videoUrl, String errorType, int errorCode, String errorMsg, String pageTag) {
        if (ServiceHub.getInstance().getAppShellService().shouldSkipReport()) {
            return;
        }
        // Capacity 5 is rounded up to 8 with a resize threshold of 6, so the five puts below never
        // trigger a resize.
        final HashMap<String, String> params = new HashMap<>(5);
        params.put(KEY_VIDEO_URL, videoUrl);
        params.put(KEY_ERROR_TYPE, errorType);
        // The code is sent as text, for example -1004 becomes "-1004".
        params.put(KEY_ERROR_CODE, String.valueOf(errorCode));
        params.put(KEY_ERROR_MSG, errorMsg);
        params.put(KEY_FROM_TAG, pageTag);
        // The event is built for the page named "default" with the parameter map, then reported.
        Analytics.getInstance().createEventBuilderForPage(context, "default", ERROR_STATE_EVENT).setParams(params).report();
    }


    public void reportPrepareState(Context context) {
        if (ServiceHub.getInstance().getAppShellService().shouldSkipReport()) {
            return;
        }
        // The prepare event carries no parameters, only the event name under the "default" page.
        Analytics.getInstance().createEventBuilderForPage(context, "default", PREPARE_STATE_EVENT).report();
    }
}
