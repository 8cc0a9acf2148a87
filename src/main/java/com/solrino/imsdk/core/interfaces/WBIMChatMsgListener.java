package com.solrino.imsdk.core.interfaces;

/**
 * Set on WBIMLiveClient for single-chat messages; single chat is delivered to the
 * WBIMLiveListeners of getSingleChatListenerSet, so it declares nothing of its own.
 */
public interface WBIMChatMsgListener {
}
