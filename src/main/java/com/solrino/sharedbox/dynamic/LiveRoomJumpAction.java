/*
 * Opens a live room when a room entry is bound, building JumpParams from the stored page and
 * source type and handing them to the live jump service. Rooms carrying an ad with a non-zero
 * entry message id get their params from LiveAdvReporter instead of the source type.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.view.View;

import adv.LiveAdvReporter;

import chat.JumpServiceLocator;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;

import noble.JumpParams;

public class LiveRoomJumpAction extends LiveRoomDynamicHolder {

    private String requestPage;
    private long sourceType;
    private long ownerUid;

    public LiveRoomJumpAction(String requestPage, long sourceType) {
        this.requestPage = requestPage;
        this.sourceType = sourceType;
    }

    public LiveRoomJumpAction(String requestPage, long sourceType, long ownerUid) {
        this.requestPage = requestPage;
        this.sourceType = sourceType;
        this.ownerUid = ownerUid;
    }

    @Override
    public void bindLiveRoom(View view, DataLiveRoomInfo roomInfo) {
        if (roomInfo == null || view == null) {
            return;
        }
        Context context = view.getContext();

        JumpParams jumpParams = new JumpParams();
        // Checked before the owner override below, so it tests the value as it stands when this
        // bind starts.
        if (18001 == sourceType) {
            jumpParams.sourceAttachType = 1L;
        }
        DataRoomAdv dataRoomAdv = roomInfo.getRoomAdvCommon();
        // In this ad branch jumpParams.sourceType is not set here.
        if (dataRoomAdv != null && dataRoomAdv.getEntryMessageId() != 0) {
            LiveAdvReporter.Companion.applyAdvToMessage(roomInfo, jumpParams);
        } else {
            // The owner entering their own room uses a separate source type
            if (roomInfo.getUid() == ownerUid) {
                // Assigns the field, not a local, so 14002 stays in sourceType for later binds on
                // the same instance; with the two-argument constructor ownerUid is 0.
                sourceType = 14002L;
            }
            jumpParams.sourceType = sourceType;
        }

        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, requestPage, roomInfo.getId(), jumpParams);
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }
}
