/*
 * Handles a failed custom room message on the handler. It logs the failure, then, while the
 * streaming screen runs, may show an IM error and tells the presenter that the send failed.
 */
package com.solrino.room.core;

import app.log.AppLogger;
import app.error2.ImErrorHandler;
import com.solrino.room.core.creat.LiveStreamingActivity;

class CustomMsgSendErrorTask implements Runnable {
    final CustomMsgSendCallback owner;
    final int code;
    final String errMsg;
    final String requestId;
    final String response;

    CustomMsgSendErrorTask(CustomMsgSendCallback owner, int code, String errMsg, String requestId, String response) {
        this.owner = owner;
        this.code = code;
        this.errMsg = errMsg;
        this.requestId = requestId;
        this.response = response;
    }

    @Override
    public void run() {
        // The log comes before the running check, so failures after the screen closes are still
        // recorded.
        AppLogger.imMessage("LiveRoomIM", "self sendCustomMessage error code=" + code + ",msgErr="
                + errMsg + " requestId = " + requestId + " response = " + response + ", msg = " + owner.msgContent);
        if (!LiveStreamingActivity.isRunning) {
            return;
        }
        // With checkFakeDanma set, the error is shown only when the delegate says no fake danma is
        // needed for this code and content. Without the flag, no error is shown here at all.
        if (owner.checkFakeDanma) {
            if (!owner.delegate.isNeedSendFakeDanma(code, owner.msgContent)) {
                ImErrorHandler.showImError(code, errMsg);
            }
        }
        // The presenter is told whether or not an error was shown, and it receives the code, the
        // original content, the error text and the message type.
        if (LiveSdkDelegate.getPresenter(owner.delegate) != null) {
            LiveSdkDelegate.getPresenter(owner.delegate).onsendCustomMsgFailed(code, owner.msgContent, errMsg, owner.msgType);
        }
    }
}
