package com.solrino.room.core;

import app.log.AppLogger;
import app.error2.ImErrorHandler;
import account.ServiceHub;
import com.solrino.room.core.creat.LiveStreamingActivity;

class EnterChatRoomErrorTask implements Runnable {
    final EnterChatRoomCallback owner;
    final int code;
    final String msg;

    EnterChatRoomErrorTask(EnterChatRoomCallback owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        // Status is cleared and the error is logged even after the activity stops. Only the
        // user-facing error, the error report and the presenter call are skipped then.
        ServiceHub.getInstance().getIMService().setSelfIMStatus(false);
        AppLogger.imMessage("LiveRoomIM",
                "enterSelfIMChatRoom onError code = " + code + "msg = " + msg + " roomIdLong = " + owner.roomId);
        if (!LiveStreamingActivity.isRunning) {
            return;
        }
        ImErrorHandler.showImError(code, msg);
        owner.delegate.reportSdkErrorToUmeng("enterSelfIMChatRoom e=" + code);
        if (LiveSdkDelegate.getPresenter(owner.delegate) != null) {
            LiveSdkDelegate.getPresenter(owner.delegate).onEnterChatRoomError(code, msg);
        }
    }
}
