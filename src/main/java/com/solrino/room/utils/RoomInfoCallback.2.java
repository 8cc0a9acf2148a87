package com.solrino.room.utils;

import android.app.Activity;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.network.BaseHeader;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.manager.RoomJumpTransitionActivity;
import noble.JumpParams;

/**
 * Second step. It turns room info into a room jump, a deleted-room toast, or the transition
 * screen.
 */
class RoomInfoCallback extends ApiResponseCallback<ResponseLiveRoomInfo> {
    final LiveRoomConfigCallback owner;

    RoomInfoCallback(LiveRoomConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure2(Throwable throwable) {
        if (this.owner.context instanceof Activity) {
            ((Activity) this.owner.context).finish();
        }
    }

    @Override
    public boolean isCustomErrorCode(int code, String message) {
        // Only these two codes are claimed as custom errors.
        return code == 5947 || code == 5950;
    }

    @Override
    public void onSuccess(ResponseLiveRoomInfo data) {
        if (data.isSuccess()) {
            DataLiveRoomInfo dataLiveRoomInfo = data.getData();
            // Missing data, or a room id of 0 or below, is shown as a deleted room.
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getRoomId() > 0L) {
                JumpParams params = new JumpParams();
                params.autoEnter = true;
                params.showGiftPanel = owner.showGiftPanel;
                params.sourceSubType = owner.sourceSubtype;
                params.enterType = "default";
                params.fromDetailType = "living_room_schema_click";
                params.sourceType = owner.sourceType;
                LiveRoomUtil.jumpToRoom(owner.context, dataLiveRoomInfo, params);
                LiveRoomUtil.analysisOnGoingRoom(owner.context, dataLiveRoomInfo.getRoomId(), params);
            } else {
                ToastUtils.show4(owner.context.getString(R.string.live_room_deleted));
            }
        } else {
            BaseHeader baseHeader = data.getBaseHeader();
            // A non-success header passes its code and message to the transition screen, together
            // with whatever room data came back.
            RoomJumpTransitionActivity.launch(owner.context, owner.source, baseHeader.getCode(),
                    baseHeader.getMsg(), data.getData());
        }

        // Reached after every success branch, so an Activity context is always finished once the
        // outcome is shown. The failure path finishes it too.
        if (owner.context instanceof Activity) {
            ((Activity) owner.context).finish();
        }

    }
}
