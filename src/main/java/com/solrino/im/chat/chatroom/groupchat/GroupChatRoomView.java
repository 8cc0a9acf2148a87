/*
 * Declares the room screen contract the presenter drives: input enabling, join and member states,
 * guard prompts, background, onlooker count, kick and room-ended notices.
 */
package com.solrino.im.chat.chatroom.groupchat;

import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.base.ChatView;

public interface GroupChatRoomView extends ChatView {
    void setInputEnabled(boolean enable);

    void showJoinButton();

    void showGuardTip();

    void showGuardSetup();

    /**
     * The presenter passes false from checkAndEnterRoom and true from handleEnterIntent.
     */
    void showJoinPrompt(DataChatRoomInfo liveRoomInfo, boolean isNetWorkAvailable);

    void setOnLookerCount(int onLookerCount);

    void setBackgroundPic(String backgroundPic);

    void showKickedOut();

    void showMemberState();

    void finish();

    void showRoomEnded();
}
