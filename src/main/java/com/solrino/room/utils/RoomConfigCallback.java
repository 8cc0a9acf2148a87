/*
 * Carries the live-room scheme parameters from the configuration request to the room-info request.
 * On success it stores the returned configuration in the account service, then requests the room
 * info with a RoomInfoCallback that reads these fields back. On failure it finishes the context
 * when it is an Activity, and no room request is made.
 */
package com.solrino.room.utils;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.ResponseConfiguration;
import account.ServiceHub;
import app.network.ApiClient;

class RoomConfigCallback extends ApiResponseCallback<ResponseConfiguration> {
    final LiveJumpService liveJumpService;
    final long roomId;
    final String source;
    final boolean showGiftPanel;
    final long sourceSubtype;
    final long sourceType;
    final Context context;

    RoomConfigCallback(LiveJumpService liveJumpService, long roomId, String source, boolean showGiftPanel, long sourceSubtype, long sourceType, Context context) {
        this.liveJumpService = liveJumpService;
        this.roomId = roomId;
        this.source = source;
        this.showGiftPanel = showGiftPanel;
        this.sourceSubtype = sourceSubtype;
        this.sourceType = sourceType;
        this.context = context;
    }

    @Override
    public void onFailure2(Throwable e) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onSuccess(ResponseConfiguration data) {
        ServiceHub.getInstance().getAccountService().setDataConfiguration(data.getData());
        // The configuration is stored before the room request starts, so it is in place when
        // RoomInfoCallback opens the room.
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, source, null, new RoomInfoCallback(this));
    }
}
