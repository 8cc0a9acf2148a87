package com.solrino.room.core.base;

import android.os.Message;

/**
 * Takes one room IM message code off the presenter's switch. Registered per message code with
 * LiveRoomPresenter.putIMMsgHandler; returning true consumes the message.
 */
public interface MessageHandler {

    boolean handleRoomMessage(Message message);
}
