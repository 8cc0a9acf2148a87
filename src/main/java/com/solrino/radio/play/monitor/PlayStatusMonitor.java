/*
 * Builds and sends the play analytics event. The singleton implements PlayerStateProvider, so the
 * shared MonitorRecord can pull login, network, foreground and screen state through collect(this).
 * reportPlayEvent then copies the finished params, resets the record for the next play, and adds
 * details from the current set before sending. getParamBuilder exposes the same record, so
 * anything written to it before reportPlayEvent is part of that event until the reset.
 */
package com.solrino.radio.play.monitor;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import account.ServiceHub;
import app.appinit.AppResources;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import net.lanvotro.NetworkUtils;
import radio.RadioPlayReporter;

import java.util.HashMap;
import java.util.Map;

public class PlayStatusMonitor implements PlayerStateProvider {

    private static final String TAG = "e";
    private final PlayMonitor.MonitorRecord paramBuilder = new PlayMonitor.MonitorRecord();

    private static final class InstanceHolder {
        private static PlayStatusMonitor INSTANCE = new PlayStatusMonitor();

        static PlayStatusMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static PlayStatusMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    private PlayStatusMonitor() {
        //constructor
    }

    /**
     * Login, network and foreground getters all use 1 for the positive case (logged in, connected,
     * service bound) and 2 otherwise, not 0 and 1.
     */
    @Override
    public int getLoginState() {
        return ServiceHub.getInstance().getAccountService().isLogin()
                ? 1 : 2;
    }

    @Override
    public int getNetworkState() {
        return NetworkUtils.getNetworkType(AppResources.getInstance().getContext())
                == NetworkUtils.NetworkType.noneNet
                ? 2
                : 1;
    }

    @Override
    public int getForegroundState() {
        return RadioPlayServiceManager.getInstance().isPlayServiceBound()
                ? 1
                : 2;
    }

    /**
     * Unlike the other getters, this uses 0 and 1: 1 only when the device is not interactive. Any
     * exception while reading PowerManager yields 0, so the screen is reported as on.
     */
    @Override
    public int isScreenOff()  {
        try {
            PowerManager powerManager = (PowerManager) AppResources.getInstance()
                    .getContext().getSystemService(Context.POWER_SERVICE);
            return powerManager.isInteractive() ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void resetParams() {
        paramBuilder.reset();
    }

    public PlayMonitor.MonitorRecord getParamBuilder() {
        return paramBuilder;
    }


    /**
     * 上报播放事件
     */
    public void reportPlayEvent() {
        Map<String, String> builder = paramBuilder
                .collect(this)
                .finish()
                .getParams();
        if (builder ==  null) {
            return;
        }

        // Copies the entries into a new map before resetParams, so the event keeps them whatever
        // reset does to the record's own map.
        Map<String, String> targetMap = new HashMap<>(8);
        for (String key1: builder.keySet()) {
            targetMap.put(key1, builder.get(key1));
        }
        resetParams();

        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet != null) {
            String result = targetMap.get("play_result");
            // Progress and the common drama fields are added only when play_result equals "200".
            // Other results are sent with just the collected fields plus the ids below.
            if (String.valueOf(200).equals(result)) {
                targetMap.put("radio_play_status",
                        "1");
                targetMap.put("radio_play_progress",
                        String.valueOf(RadioPlayServiceManager.getInstance()
                                .getProgress()));
                RadioPlayReporter.fillCommonParams(targetMap, currentSet.getRadioDramaResp(), currentSet);
            }

            // Falls back to the current set's ids when the record carried no setId, so the event
            // can still be tied to a drama. If setId is present, radioId is left as collected;
            // with no current set, no ids are added here.
            if (TextUtils.isEmpty(targetMap.get("setId"))) {
                targetMap.put("radioId",
                        String.valueOf(currentSet.getRadioDramaId()));
                targetMap.put("setId", String.valueOf(currentSet.getSetId()));
            }
        }

        AnalyticsManager.getInstance().createEventBuilder("default", "radio_play_event")
                .setNowPageTag(TAG)
                .setParams(targetMap).build();
    }
}
