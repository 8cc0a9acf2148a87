package com.solrino.room.core;

import com.solrino.imsdk.im.UXSDKClient;

import account.ServiceHub;

class EnterChatRoomCallback implements UXSDKClient.UXCallback {
    final LiveSdkDelegate delegate;
    final String roomId;
    final boolean enterAvRoom;
    final String extraInfo;

    EnterChatRoomCallback(LiveSdkDelegate delegate, String roomId, boolean enterAvRoom, String extraInfo) {
        this.delegate = delegate;
        this.roomId = roomId;
        this.enterAvRoom = enterAvRoom;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onError(int code, String msg) {
        // inImRoom is set on the SDK callback thread before posting. It is current before the
        // handler task runs, even if that task then returns early.
        LiveSdkDelegate.setInImRoom(delegate, false);
        LiveSdkDelegate.getHandler(delegate).post(new EnterChatRoomErrorTask(this, code, msg));
    }

    @Override
    public void onSuccess() {
        LiveSdkDelegate.setInImRoom(delegate, true);
        // IM status and the presenter's disconnect flag are set here, not in the posted task, so
        // they update even when the activity has stopped.
        ServiceHub.getInstance().getIMService().setSelfIMStatus(true);
        if (LiveSdkDelegate.getPresenter(delegate) != null) {
            LiveSdkDelegate.getPresenter(delegate).isLiveIMDisconnect = false;
        }
        LiveSdkDelegate.getHandler(delegate).post(new EnterChatRoomSuccessTask(this));
    }
}
