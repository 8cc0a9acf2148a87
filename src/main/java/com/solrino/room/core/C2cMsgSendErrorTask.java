/*
 * Delivers a numeric-uid send failure to the owner's listener on the delegate's handler, passing
 * the SDK's code, message, request id and response through as reported.
 */
package com.solrino.room.core;

import com.solrino.room.core.creat.LiveStreamingActivity;

class C2cMsgSendErrorTask implements Runnable {
    final C2cMsgSendCallback owner;
    final int code;
    final String errMsg;
    final String requestId;
    final String response;

    C2cMsgSendErrorTask(C2cMsgSendCallback owner, int code, String errMsg, String requestId, String response) {
        this.owner = owner;
        this.code = code;
        this.errMsg = errMsg;
        this.requestId = requestId;
        this.response = response;
    }

    @Override
    public void run() {
        // This is checked at run time, so an error handled after the streaming screen stopped is
        // silently dropped.
        if (!LiveStreamingActivity.isRunning) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onEventReported(code, errMsg, requestId, response);
        }
    }
}
