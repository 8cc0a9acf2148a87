/*
 * Receives the result of sending a one-to-one message to a recipient given as a string id and logs
 * it. When a listener was supplied, it posts C2cMsgSuccessTask or C2cMsgErrorTask to the
 * delegate's handler, so the listener is called there instead of inside this callback.
 */
package com.solrino.room.core;

import app.log.AppLogger;
import app.liveroom.listener.ActionCallback;
import com.solrino.imsdk.im.UXSDKClient;

class C2cMsgCallback implements UXSDKClient.UXValueCallback<String> {
    final LiveSdkDelegate delegate;
    final String toUid;
    final ActionCallback listener;
    final String msgJson;

    C2cMsgCallback(LiveSdkDelegate delegate, String toUid, ActionCallback listener, String msgJson) {
        this.delegate = delegate;
        this.toUid = toUid;
        this.listener = listener;
        this.msgJson = msgJson;
    }

    @Override
    public void onSuccess(String data, String imMsgData) {
        AppLogger.imMessage("LiveRoomIM",
                "self c2c msg success touid = " + toUid + " msgjson = " + msgJson + ",self im msg data = " + imMsgData);
        // Logging comes before this check, so a send without a listener is still recorded. Only
        // the notification is skipped.
        if (listener == null) {
            return;
        }
        LiveSdkDelegate.getHandler(delegate).post(new C2cMsgSuccessTask(this, data));
    }

    @Override
    public void onError(int code, String msgErr, String requestId, String response) {
        AppLogger.imMessage("LiveRoomIM",
                "self c2c msg error touid = " + toUid + "code = " + code + " msgErr = " + msgErr + " requestId = " + requestId
                + " response = " + response);
        if (listener == null) {
            return;
        }
        LiveSdkDelegate.getHandler(delegate).post(new C2cMsgErrorTask(this, code, msgErr, requestId, response));
    }
}
