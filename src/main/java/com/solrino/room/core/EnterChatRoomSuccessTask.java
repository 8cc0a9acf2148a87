/*
 * Continues after a successful chat room join. It resets the source error count; for the host it
 * either starts room sharing or enters the AV room, then starts polling. After that, when a chat
 * room and presenter exist, the presenter is told the live room was entered.
 */
package com.solrino.room.core;

import app.log.AppLogger;
import com.solrino.room.core.creat.LiveStreamingActivity;

class EnterChatRoomSuccessTask implements Runnable {
    final EnterChatRoomCallback owner;

    EnterChatRoomSuccessTask(EnterChatRoomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The count is reset before the running check, so source errors on later joins count from
        // zero again toward SourceErrorRetryCallback's limit of three.
        LiveSdkDelegate.setImsdkSourceErrTimes(owner.delegate, 0);
        AppLogger.imMessage("LiveRoomIM", "enterSelfIMChatRoom onSuccess roomIdLong = " + owner.roomId);
        // The task goes on if either the streaming screen runs or background playback is on, and
        // stops only when both are off.
        if (!LiveStreamingActivity.isRunning && !LiveSdkDelegate.isBackgroundPlaying()) {
            return;
        }
        if (LiveSdkDelegate.isHost(owner.delegate) && LiveSdkDelegate.getPresenter(owner.delegate) != null) {
            // Sharing takes priority: when sharing is needed, the AV room is not entered here even
            // if enterAvRoom was set.
            if (LiveSdkDelegate.getPresenter(owner.delegate).isNeedShareBeforeEnterAvRoom()) {
                AppLogger.liveInfo("LiveSdkDelegate", "host need share room before enter av room");
                LiveSdkDelegate.getPresenter(owner.delegate).hostTryShareRoomAfterEnterChatRoom();
            } else if (owner.enterAvRoom) {
                owner.delegate.enterAvRoom(LiveSdkDelegate.isHost(owner.delegate), owner.roomId, owner.extraInfo);
                if (LiveSdkDelegate.getRtcDelegate(owner.delegate) != null) {
                    LiveSdkDelegate.getRtcDelegate(owner.delegate).reportStep("host_start_live_enteravroom");
                }
            }
            // Polling starts for the host in every branch, including when neither sharing nor AV
            // entry happened.
            LiveSdkDelegate.getPresenter(owner.delegate).rollPolling();
        }
        if (LiveSdkDelegate.getChatRoom(owner.delegate) != null && LiveSdkDelegate.getPresenter(owner.delegate) != null) {
            LiveSdkDelegate.getPresenter(owner.delegate).onEnterLiveRoomSuccess(LiveSdkDelegate.isHost(owner.delegate));
        }
    }
}
