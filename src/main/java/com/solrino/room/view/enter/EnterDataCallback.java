package com.solrino.room.view.enter;

/**
 * Hands received message data over untyped, as an Object.
 */
public interface EnterDataCallback {
    /**
     * 消息数据更新
     * @param data
     */
    void onDataReceived(Object data);
}
