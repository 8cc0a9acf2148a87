/*
 * Holds the radio play mode as one shared instance, persisted in preferences under
 * "sp_key_radio_play_mode". Each change goes through togglePlayMode, which advances the mode
 * through list cycle, single cycle, order and random and back to list cycle, saves it and asks
 * RadioPlayServiceManager to refresh the play list. changeRadioPlayMode wraps that step with a
 * toast, notifications to the registered RefreshCallback listeners and two analytics events. The
 * rest of the class maps the current mode to text, icon and analytics codes.
 */
package com.solrino.radio.play.forground;

import android.content.Context;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.utils.RadioPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics3.AnalyticsUtil;
import app.radio.callback.RefreshCallback;
import app.log.AppLogger;

public class RadioPlayModeManager {
    private static final String TAG = "RadioPlayModeManager";
    private static final RadioPlayModeManager INSTANCE = new RadioPlayModeManager();
    public static final int MODE_LIST_CYCLE = 0;
    public static final int MODE_SINGLE_CYCLE = 1;
    public static final int MODE_ORDER = 2;
    public static final int MODE_RANDOM = 3;
    /**
     * The values 0 to 3 are the MODE constants above. togglePlayMode resets any other value to
     * list cycle.
     */
    private int playMode = MODE_LIST_CYCLE;
    private final List<RefreshCallback> listeners = new ArrayList<>();

    private RadioPlayModeManager() {
        // A missing preference falls back to list cycle.
        playMode = ((int) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_play_mode", MODE_LIST_CYCLE));
    }

    public static RadioPlayModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any value other than single cycle, order or random gets the list-cycle text.
     */
    private int getModeTextResId() {
        if (playMode == MODE_SINGLE_CYCLE) {
            return R.string.radio_drama_play_single_circle;
        }
        if (playMode == MODE_ORDER) {
            return R.string.radio_drama_play_order;
        }
        if (playMode == MODE_RANDOM) {
            return R.string.radio_drama_play_random;
        }
        return R.string.radio_drama_play_list_circle;
    }

    // 1-单集循环 2-列表循环 3-顺序播放 4-随机播放，其他-0
    private String getModeClickType() {
        if (playMode == MODE_LIST_CYCLE) {
            return "2";
        }
        if (playMode == MODE_SINGLE_CYCLE) {
            return "1";
        }
        if (playMode == MODE_ORDER) {
            return "3";
        }
        if (playMode == MODE_RANDOM) {
            return "4";
        }
        return "0";
    }

    /**
     * Any mode other than list cycle ends up as list cycle: playMode is set to random, and
     * togglePlayMode then advances random to list cycle, saving it and refreshing the play list.
     * List cycle itself is left unchanged.
     */
    public void setRandomModeIfListCycle() {
        if (isListCycleMode()) {
            return;
        }
        playMode = MODE_RANDOM;
        togglePlayMode();
    }

    public void changeRadioPlayMode(Context context, String radioId, String radioSetId) {
        // The mode is advanced first, so the log, toast, listeners and both analytics events all
        // reflect the new mode.
        togglePlayMode();

        AppLogger.radioInfo(TAG, "RadioPlayModeManager " + "changeRadioPlayMode radioPlayListMode = " + playMode);

        // A null context only skips the toast. The listeners and analytics still run.
        if (null != context) {
            ToastUtils.showText(context.getString(getModeTextResId()));
        }
        // Listeners are called synchronously, in the order they registered.
        for (RefreshCallback refreshCallback : listeners) {
            refreshCallback.onRefresh();
        }

        HashMap<String, String> map = new HashMap<>(8);
        map.put("radioId", radioId);
        map.put("radiosetId", radioSetId);
        map.put("clickType", getModeClickType());
        // This stays null when there is no current set, so the second analytics event then carries
        // a null setType.
        String setTypeString = null;
        DataRadioDramaSet anchorFmDataModel = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (null != anchorFmDataModel) {
            setTypeString = String.valueOf(anchorFmDataModel.getType());
            map.put("setType", setTypeString);
            DataRadioDrama drama = anchorFmDataModel.getRadioDramaResp();
            if (null != drama) {
                map.put("radio_charge_type", String.valueOf(drama.getChargeType()));
            }
        }
        map.put("member_type", String.valueOf(AccountUtils.getMemberType()));

        AnalyticsManager.getInstance().createEventBuilder("radio_play",
                "set_radio_playMode")
                .setEventType("1")
                .setSource("Android_RadioFragment")
                .setParams(map)
                .send();

        HashMap<String, String> params = new HashMap<>(8);
        params.put("Um_Key_radioID", radioId);
        params.put("Um_Key_setID", radioSetId);
        params.put("Um_Key_button_type5", getModeClickType());
        params.put("Um_Key_setType", setTypeString);
        AnalyticsUtil.logEventWithParams(context, "Um_Event_click_radio_playing_order_button", params);

    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * The normal theme uses the regular icons and any other theme the light ones. Unknown modes
     * get the list-cycle icon.
     */
    public int getPlayModeIconRes(boolean isNormalTheme) {
        if (isNormalTheme) {
            if (playMode == MODE_SINGLE_CYCLE) {
                return R.drawable.radio_icon_play_list_single_cycle;
            }
            if (playMode == MODE_ORDER) {
                return R.drawable.radio_icon_play_list_order;
            }
            if (playMode == MODE_RANDOM) {
                return R.drawable.radio_icon_play_list_random;
            }
            return R.drawable.radio_icon_play_list_cycle;
        } else {
            if (playMode == MODE_SINGLE_CYCLE) {
                return R.drawable.radio_icon_play_list_single_cycle_light;
            }
            if (playMode == MODE_ORDER) {
                return R.drawable.radio_icon_play_list_order_light;
            }
            if (playMode == MODE_RANDOM) {
                return R.drawable.radio_icon_play_list_random_light;
            }
            return R.drawable.radio_icon_play_list_cycle_light;
        }
    }

    public boolean isListCycleMode() {
        return playMode == MODE_LIST_CYCLE;
    }

    /**
     * Registering the same callback twice stores it twice. Each unregisterModeListener call
     * removes one entry.
     */
    public void registerModeListener(RefreshCallback refreshCallback) {
        if (null == refreshCallback) {
            return;
        }
        AppLogger.radioInfo(TAG, "RadioPlayModeManager register play mode listener");
        listeners.add(refreshCallback);
    }

    /**
     * Persists the new mode and asks RadioPlayServiceManager to refresh the play list. The toast and
     * listeners are handled only by changeRadioPlayMode.
     */
    public void togglePlayMode() {
        if (playMode == MODE_LIST_CYCLE) {
            playMode = MODE_SINGLE_CYCLE;
        } else if (playMode == MODE_SINGLE_CYCLE) {
            playMode = MODE_ORDER;
        } else if (playMode == MODE_ORDER) {
            playMode = MODE_RANDOM;
        } else if (playMode == MODE_RANDOM) {
            playMode = MODE_LIST_CYCLE;
        } else {
            // This branch catches out-of-range values, such as a bad stored preference.
            playMode = MODE_LIST_CYCLE;
        }

        RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_play_mode", playMode);
        RadioPlayServiceManager.getInstance().sendPlayListRefresh();
    }

    public void unregisterModeListener(RefreshCallback refreshCallback) {
        if (null == refreshCallback) {
            return;
        }
        AppLogger.radioInfo(TAG, "RadioPlayModeManager unregister play mode listener");
        listeners.remove(refreshCallback);
    }

}
