package com.solrino.imsdk.im.live;

/**
 * Receives the messages pushed into a chat room. Returns whether the message was handled.
 */
public interface UXIMMessageListener<T> {
    boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime);
}
