/*
 * Reports an analytics event each time a red packet is shown in the middle area. trackMiddleShow
 * builds a parameter map from the counts, the position and the optional packet info. It sends that
 * map as event "red_packetmiddle_show" of type "3" under "consume".
 */
package com.solrino.room.redpacket;

import android.content.Context;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.network.data.DataRedPacketInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 红包展示埋点 Tracker
 */
public final class RedPacketMiddleTracker extends BasePresenter2<RedPacketListView> {

    public final void trackMiddleShow(@Nullable Context context, int redPacketNum, int rednum, int location, @Nullable DataRedPacketInfo dataRedPacketInfo) {
        Map<String, String> mapData = new HashMap<>(8);
        mapData.put("redPacketNum", String.valueOf(redPacketNum));
        mapData.put("rednum", String.valueOf(rednum));
        //位置从1开始
        mapData.put("location", String.valueOf(location + 1));
        if (dataRedPacketInfo != null) {
            mapData.put("packetconditions", String.valueOf(dataRedPacketInfo.getCollectCondition()));
            // guardlevel is added only for fans-group packets; for other types the key is absent,
            // and with null packet info both condition keys are absent.
            if (dataRedPacketInfo.isFansRedPacketType()) {
                mapData.put("guardlevel", String.valueOf(dataRedPacketInfo.getFansGroupLevel()));
            }
        }
        AnalyticsManager.getInstance().createEvent(context, "consume", "red_packetmiddle_show")
                .setParams(mapData).setEventType("3").report();
    }
}
