package com.solrino.imsdk.core.interfaces;

/**
 * Receives messages the push engine takes from the long connection: type, content, message id and
 * creation time (seconds). Returns whether the message was handled.
 */
public interface WBIMLiveListener {
    boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime);
}
