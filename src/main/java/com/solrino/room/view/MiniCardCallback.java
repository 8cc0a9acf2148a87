package com.solrino.room.view;

/**
 * The level-two container as its mixed layout sees it: told the layout's new bottom edge, it
 * moves the chat list's top there.
 */
public interface MiniCardCallback {
    void updateChatListTopLocation(int topLocation);
}
