/*
 * Tells the owner's listener that a numeric-uid send succeeded, giving it the string returned by
 * the SDK and the recipient uid as text, unless the streaming screen has stopped.
 */
package com.solrino.room.core;

import com.solrino.room.core.creat.LiveStreamingActivity;

class C2cMsgSendSuccessTask implements Runnable {
    final C2cMsgSendCallback owner;
    final String msgId;

    C2cMsgSendSuccessTask(C2cMsgSendCallback owner, String msgId) {
        this.owner = owner;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        if (!LiveStreamingActivity.isRunning) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onStatusChanged(msgId, String.valueOf(owner.toUid));
        }
    }
}
