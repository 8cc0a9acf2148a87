/*
 * Reports a successful string-id send to the owner's listener with the SDK's returned string and
 * the recipient id, skipping the call when the streaming screen is no longer running.
 */
package com.solrino.room.core;

import com.solrino.room.core.creat.LiveStreamingActivity;

class C2cMsgSuccessTask implements Runnable {
    final C2cMsgCallback owner;
    final String msgId;

    C2cMsgSuccessTask(C2cMsgCallback owner, String msgId) {
        this.owner = owner;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        if (!LiveStreamingActivity.isRunning) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onStatusChanged(msgId, owner.toUid);
        }
    }
}
