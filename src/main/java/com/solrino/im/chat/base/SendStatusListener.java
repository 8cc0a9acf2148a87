/*
 * Implemented by message rows so the adapter can push a new send status without a full rebind.
 */
package com.solrino.im.chat.base;

/**
 * 修改发送状态监听
 */

public interface SendStatusListener {
    void onSendStatusChanged(int sendStatus);
}
