package com.solrino.room.core;

import app.chat.room.ChatCallback;

/**
 * Once the connection is up, this re-enters the chat room with the original arguments and request
 * time. A message (no IM token) counts as another source error, so the owner retries or tells the
 * user.
 */
class SourceErrorRetryTask implements ChatCallback {
    final SourceErrorRetryCallback owner;

    SourceErrorRetryTask(SourceErrorRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        LiveSdkDelegate.enterSelfIMChatRoomWithCallback(owner.delegate, owner.roomId, owner.enterAvRoom, owner.extraInfo, owner.requestTime);
    }

    @Override
    public void onMessage(String msg) {
        owner.onSourceError();
    }
}
