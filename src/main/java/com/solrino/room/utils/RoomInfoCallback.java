/*
 * Handles the room-info response that ends the live-room scheme chain. An unsuccessful response
 * goes to RoomJumpTransitionActivity together with its header code and message. A successful one
 * either opens the room with JumpParams built from the scheme parameters held by
 * RoomConfigCallback, or shows a deleted-room toast. Each outcome, failure included, ends by
 * finishing the context when it is an Activity.
 */
package com.solrino.room.utils;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import noble.JumpParams;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.manager.RoomJumpTransitionActivity;

class RoomInfoCallback extends ApiResponseCallback<ResponseLiveRoomInfo> {
    final RoomConfigCallback roomConfigCallback;

    RoomInfoCallback(RoomConfigCallback configCallback) {
        roomConfigCallback = configCallback;
    }

    @Override
    public void onFailure2(Throwable e) {
        if (roomConfigCallback.context instanceof Activity) {
            ((Activity) roomConfigCallback.context).finish();
        }
    }

    @Override
    public boolean isCustomErrorCode(int code, String msg) {
        // Only 5947 and 5950 are reported as custom error codes; every other code returns false.
        return code == 5947 || code == 5950;
    }

    @Override
    public void onSuccess(ResponseLiveRoomInfo data) {
        // On a non-success response the header code, the header message and whatever data came
        // back are handed to the transition screen, which decides what the user sees.
        if (!data.isSuccess()) {
            BaseHeader baseHeader = data.getBaseHeader();
            RoomJumpTransitionActivity.startRoomJump(roomConfigCallback.context, roomConfigCallback.source, baseHeader.getCode(), baseHeader.getMsg(), data.getData());
        } else {
            DataLiveRoomInfo roomInfo = data.getData();
            // The room opens only when the data is present and the room id is above 0. A null body
            // or a room id of 0 shows the deleted-room toast instead.
            if (roomInfo != null && roomInfo.getRoomId() > 0) {

                // 进房参数
                JumpParams jumpParams = new JumpParams();
                // The fields marked as deep-link jumps, with a fixed topic and event key, travel
                // with the jump and with the analysis call below.
                jumpParams.deepLink = true;
                jumpParams.showGiftPanel = roomConfigCallback.showGiftPanel;
                jumpParams.sourceSubType = roomConfigCallback.sourceSubtype;
                jumpParams.pageTopic = "default";
                jumpParams.eventKey = "living_room_schema_click";
                jumpParams.sourceType = roomConfigCallback.sourceType;

                // 处理跳转
                LiveRoomUtil.jumpToRoom(roomConfigCallback.context, roomInfo, jumpParams);

                // 进房分析
                LiveRoomUtil.analysisOnGoingRoom(roomConfigCallback.context, roomInfo.getRoomId(), jumpParams);
            } else {
                ToastUtils.show4(roomConfigCallback.context.getString(R.string.live_room_deleted));
            }
        }
        // This runs after every success branch, so the launching Activity closes once the room has
        // been opened or the toast has been shown.
        if (roomConfigCallback.context instanceof Activity) {
            ((Activity) roomConfigCallback.context).finish();
        }
    }
}
