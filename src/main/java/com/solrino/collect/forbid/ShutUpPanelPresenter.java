/*
 * Holds the room id, from type and manager flag that the panel dialog puts in its arguments.
 * initArguments reads them once, and the getters return them.
 */
package com.solrino.collect.forbid;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class ShutUpPanelPresenter extends BasePresenter2<ShutUpPanelView> {

    private long roomId;
    private int fromType;
    private boolean isManager;

    public long getRoomId() {
        return roomId;
    }

    /**
     * A null bundle leaves the fields at 0, 0 and false.
     */
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            roomId = bundle.getLong("BUNDLE_ROOM_ID");
            fromType = bundle.getInt("BUNDLE_FROM_TYPE");
            isManager = bundle.getBoolean("BUNDLE_IS_MANAGER");
        }
    }

    public int getFromType() {
        return fromType;
    }

    public boolean isManager() {
        return isManager;
    }


}
