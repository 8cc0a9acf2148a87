package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

/**
 * The room's guide for a newcomer: whether this is the user's first visit, and the chat hints the
 * room posts one after another: follow the host, share the room, ask a question.
 */
public class DataRoomGuide implements BaseData {

    private boolean firstEnterRoom;
    private String follow;
    private String share;
    private String question;

    public boolean isFirstEnterRoom() {
        return firstEnterRoom;
    }

    public String getFollow() {
        return follow;
    }

    public String getShare() {
        return share;
    }

    public String getQuestion() {
        return question;
    }
}
