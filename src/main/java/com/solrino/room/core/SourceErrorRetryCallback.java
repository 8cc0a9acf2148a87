package com.solrino.room.core;

import app.log.AppLogger;
import account.ServiceHub;
import com.solrino.imsdk.im.UXSDKClient;

class SourceErrorRetryCallback implements UXSDKClient.UXSourceErrorCallBack {
    final LiveSdkDelegate delegate;
    final String roomId;
    final boolean enterAvRoom;
    final String extraInfo;
    final long requestTime;

    SourceErrorRetryCallback(LiveSdkDelegate delegate, String roomId, boolean enterAvRoom, String extraInfo, long requestTime) {
        this.delegate = delegate;
        this.roomId = roomId;
        this.enterAvRoom = enterAvRoom;
        this.extraInfo = extraInfo;
        this.requestTime = requestTime;
    }

    @Override
    public void onSourceError() {
        AppLogger.liveInfo("LiveSdkDelegate", "UXSDKClient.UXSourceErrorCallBack()");

        // The count lives on the delegate and EnterChatRoomSuccessTask resets it to 0, so this
        // limits errors between successful entries. Errors 1 to 3 retry; the 4th gives up.
        LiveSdkDelegate.setImsdkSourceErrTimes(delegate, LiveSdkDelegate.getImsdkSourceErrTimes(delegate) + 1);

        // give up after more than three source errors, otherwise reconnect and retry
        if (LiveSdkDelegate.getImsdkSourceErrTimes(delegate) > 3) {
            // Without a presenter the give-up path does nothing, and IM status is left unchanged.
            if (LiveSdkDelegate.getPresenter(delegate) != null) {
                ServiceHub.getInstance().getIMService().setSelfIMStatus(false);
                LiveSdkDelegate.getPresenter(delegate).onEnterChatRoomError(0xFFFFFFFF, "request is count > 3");
            }
        } else {
            ServiceHub.getInstance().getIMService().establishSelfIMConnection(new SourceErrorRetryTask(this));
        }
    }


}
