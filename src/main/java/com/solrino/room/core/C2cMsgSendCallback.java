/*
 * Follows the same flow as the string-id callback, but for a recipient given as a numeric uid. The
 * outcome is logged first; then, if a listener exists, it is posted to the delegate's handler as
 * C2cMsgSendSuccessTask or C2cMsgSendErrorTask.
 */
package com.solrino.room.core;

import app.log.AppLogger;
import app.liveroom.listener.ActionCallback;
import com.solrino.imsdk.im.UXSDKClient;

class C2cMsgSendCallback implements UXSDKClient.UXValueCallback<String> {

    final LiveSdkDelegate delegate;
    /**
     * The uid is kept as a long. C2cMsgSendSuccessTask turns it into text with String.valueOf
     * before giving it to the listener, so 1024L becomes "1024".
     */
    final long toUid;
    final ActionCallback listener;
    final String msgJson;

    C2cMsgSendCallback(LiveSdkDelegate delegate, long toUid, ActionCallback listener, String msgJson) {
        this.delegate = delegate;
        this.toUid = toUid;
        this.listener = listener;
        this.msgJson = msgJson;
    }

    @Override
    public void onSuccess(String t, String imMsgData) {
        AppLogger.imMessage("LiveRoomIM",
                "self c2c msg success touid = " + toUid + " msgjson = " + msgJson + ",self im msg data = " + imMsgData);
        if (listener == null) {
            return;
        }
        LiveSdkDelegate.getHandler(delegate).post(new C2cMsgSendSuccessTask(this, t));
    }

    @Override
    public void onError(int code, String msgErr, String requestId, String response) {
        AppLogger.imMessage("LiveRoomIM",
                "self c2c msg error touid = " + toUid + "code = " + code + " msgErr = " + msgErr + " requestId = " + requestId
                + " response = " + response);
        // Without a listener there is nothing to notify, so no task is posted, though the log line
        // above is still written.
        if (listener == null) {
            return;
        }
        LiveSdkDelegate.getHandler(delegate).post(new C2cMsgSendErrorTask(this, code, msgErr, requestId, response));
    }
}
