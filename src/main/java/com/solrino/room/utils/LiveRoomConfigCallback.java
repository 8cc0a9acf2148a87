/*
 * Ends a room-opening request chain that starts with the configuration request. On success it
 * stores the returned configuration in the account service and then asks for the room's info,
 * handing itself to a RoomInfoCallback. On failure it finishes the hosting screen when the context
 * is an Activity.
 */
package com.solrino.room.utils;

import android.app.Activity;
import android.content.Context;

import account.ServiceHub;
import app.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.ResponseConfiguration;

class LiveRoomConfigCallback extends ApiResponseCallback<ResponseConfiguration> {
    /**
     * The six fields are fixed at construction and reach the room info step only through this
     * instance, which onSuccess passes to RoomInfoCallback.
     */
    final long roomId;
    final String source;
    final boolean showGiftPanel;
    final long sourceSubtype;
    final long sourceType;
    final Context context;

    LiveRoomConfigCallback(long roomId, String fromPage, boolean showGiftPanel, long sourceSubtype, long sourceType, Context context) {
        this.roomId = roomId;
        this.source = fromPage;
        this.showGiftPanel = showGiftPanel;
        this.sourceSubtype = sourceSubtype;
        this.sourceType = sourceType;
        this.context = context;
    }

    @Override
    public void onFailure2(Throwable throwable) {
        // Only an Activity context can be finished; with any other context a failed configuration
        // request has no visible effect here.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onSuccess(ResponseConfiguration data) {
        // The configuration is stored before the room info request is issued, so it is already in
        // the account service when that second request starts.
        ServiceHub.getInstance().getAccountService().setDataConfiguration(data.getData());
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, source, null,
                new RoomInfoCallback(this));
    }
}
