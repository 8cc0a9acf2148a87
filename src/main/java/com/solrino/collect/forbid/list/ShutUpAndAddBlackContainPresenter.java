/*
 * Holds the container's room id, from type and manager flag read from its arguments, and reports
 * which tab is shown; missing keys read as 0 or false.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

public class ShutUpAndAddBlackContainPresenter extends BasePresenter2<ShutUpAndAddBlackContainView> {

    private long roomId;
    private int fromType;
    private boolean isManager;

    public long getRoomId() {
        return roomId;
    }

    public void readArguments(Bundle args) {
        if (args != null) {
            roomId = args.getLong(ShutUpAndAddBlackContainFragment.BUNDLE_ROOM_ID);
            fromType = args.getInt(ShutUpAndAddBlackContainFragment.BUNDLE_FROM_TYPE);
            isManager = args.getBoolean(ShutUpAndAddBlackContainFragment.BUNDLE_IS_MANAGER);
        }
    }

    public int getFromType() {
        return fromType;
    }

    public boolean isManager() {
        return isManager;
    }

    public void trackTabShow(int index) {
        HashMap<String, String> params = new HashMap<>(4);
        // tabType is the pager position and pagetype is fromType minus one; for example, position
        // 2 with fromType 2 sends tabType "2" and pagetype "1".
        params.put("tabType", String.valueOf(index));
        params.put("pagetype", String.valueOf(fromType - 1));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "blacklist_show")
                .setSource("7")
                .setParams(params)
                .report();
    }
}
