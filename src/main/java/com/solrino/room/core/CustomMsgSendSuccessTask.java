/*
 * Handles a successful custom room message: it notifies the presenter and logs the sent content,
 * unless that content parses as message type 210.
 */
package com.solrino.room.core;

import app.log.AppLogger;
import com.solrino.room.core.creat.LiveStreamingActivity;

class CustomMsgSendSuccessTask implements Runnable {
    final CustomMsgSendCallback owner;
    final String imMsgData;

    CustomMsgSendSuccessTask(CustomMsgSendCallback owner, String imMsgData) {
        this.owner = owner;
        this.imMsgData = imMsgData;
    }

    @Override
    public void run() {
        if (!LiveStreamingActivity.isRunning) {
            return;
        }

        // The presenter is told only while the delegate has both a chat room and a presenter.
        if (LiveSdkDelegate.getChatRoom(owner.delegate) != null && LiveSdkDelegate.getPresenter(owner.delegate) != null) {
            LiveSdkDelegate.getPresenter(owner.delegate).onSendCustomMsgSuccess(owner.msgContent, owner.msgType);
        }
        if (owner.msgContent != null) {
            // Null content skips parsing entirely, and content whose parse gives null is also left
            // unlogged.
            LiveChatFactory.ChatMessageParser data = LiveChatFactory.parseRoomBuilder(owner.msgContent);
            // message type 210 is not logged
            if (data != null && 210 != data.getMessageType()) {
                AppLogger.imMessage("LiveRoomIM", "self sendCustomMessage onSuccess data = "
                        + owner.msgContent + ",self im msg data = " + imMsgData);
            }
        }
    }
}
