/*
 * Receives the result of sending a custom room message and reposts it to the common service's
 * handler as CustomMsgSendSuccessTask or CustomMsgSendErrorTask. It holds the message text, its
 * type and the fake-danma flag for those tasks.
 */
package com.solrino.room.core;

import com.solrino.imsdk.im.UXSDKClient;

import account.ServiceHub;

class CustomMsgSendCallback implements UXSDKClient.UXValueCallback<String> {
    final LiveSdkDelegate delegate;
    final String msgContent;
    final boolean checkFakeDanma;
    final int msgType;

    CustomMsgSendCallback(LiveSdkDelegate delegate, String msgContent, boolean checkFakeDanma, int msgType) {
        this.delegate = delegate;
        this.msgContent = msgContent;
        this.checkFakeDanma = checkFakeDanma;
        this.msgType = msgType;
    }

    @Override
    public void onSuccess(String result, String imMsgData) {
        // Nothing is logged here. The success task uses the SDK's message data only in its own log
        // line.
        ServiceHub.getInstance().getCommonService().getHandler().post(new CustomMsgSendSuccessTask(this, imMsgData));
    }

    @Override
    public void onError(int code, String msgErr, String requestId, String response) {
        ServiceHub.getInstance().getCommonService().getHandler().post(new CustomMsgSendErrorTask(this, code, msgErr, requestId, response));
    }
}
