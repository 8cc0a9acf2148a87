/*
 * Facade over the SDK managers for one room: joinRoom records the room id that later quits and
 * sends use. Room and C2C sends build a Custom100Request or Single100Request and pass it to
 * WBIMLiveClient's ChatRoomManager, translating its callback into the UX callback. A message
 * listener is wrapped and registered with WBIMLiveClient; at most one wrapper per room object is
 * registered at a time.
 */
package com.solrino.imsdk.im.live;

import android.content.Context;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveValueCallBack;
import com.solrino.imsdk.core.manager.ChatRoomManager;
import com.solrino.imsdk.core.request.BaseRequest;
import com.solrino.imsdk.core.request.Custom100Request;
import com.solrino.imsdk.core.request.Single100Request;
import com.solrino.imsdk.im.UXSDKClient;

/**
 * One live room's chat: opens the long connection, joins and quits the room, sends custom room
 * and one-to-one (C2C) messages, and hands the room's pushed messages to its listener.
 */
public class UXIMChatRoom {

    private final Context mContext;
    /**
     * Null until joinRoom; quits and sends made before then carry a null room id.
     */
    private String mRoomId;
    private WBIMLiveListener mListener;

    public UXIMChatRoom(Context context) {
        mContext = context;
    }

    /**
     * Looked up on every call rather than cached, so it follows whatever UXSDKClient holds at the
     * time.
     */
    private UXIMManager manager() {
        return UXSDKClient.getInstance().chatManager();
    }

    public void enterChatRoom(UXSDKClient.UXCallback callback, UXSDKClient.UXSourceErrorCallBack errorCallBack) {
        manager().enterChatRoom(callback, errorCallBack);
    }

    public void joinRoom(String roomId, int mode, UXSDKClient.UXCallback callback) {
        // The id is stored before the join is requested, even if the join later fails.
        mRoomId = roomId;
        manager().joinRoom(roomId, mode, callback);
    }

    public void quitLiveChatRoom(UXSDKClient.UXCallback callback) {
        // Quits the last joined room with mode 0.
        quitLiveChatRoom(callback, mRoomId, 0);
    }

    /** Quits the given room; the mode (ChatRoomController.Modes) is passed on with the quit. */
    public void quitLiveChatRoom(UXSDKClient.UXCallback callback, String roomId, int mode) {
        manager().quitRoom(roomId, mode, callback);
    }

    public void addMessageListener(final UXIMMessageListener<?> listener) {
        // Any earlier wrapper is unregistered first, so repeated calls do not stack listeners.
        removeMessageListener();
        mListener = new WBIMLiveListener() {
            @Override
            public boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime) {
                // The wrapper passes the listener's boolean result back unchanged.
                return listener.onReceiveMessages(messageType, msgContent, mid, createTime);
            }
        };
        WBIMLiveClient.getInstance().addMessageListener(mListener);
    }

    public void removeMessageListener() {
        if (mListener != null) {
            WBIMLiveClient.getInstance().removeMessageListener(mListener);
            mListener = null;
        }
    }

    public void sendCustomMessage(int type, String content, UXSDKClient.UXValueCallback<String> callback) {
        Custom100Request request = new Custom100Request();
        request.setRoom_id(mRoomId);
        request.setCustomType(type);
        request.setContent(content);
        send(request, callback);
    }

    public void sendCustomeC2CMessage(String content, long uid, UXSDKClient.UXValueCallback<String> callback) {
        // The overloads without a type send custom type 0; those without requestData set no ext.
        send(c2c(0, content, uid, null), callback);
    }

    public void sendCustomeC2CMessage(int type, String content, long uid, UXSDKClient.UXValueCallback<String> callback) {
        send(c2c(type, content, uid, null), callback);
    }

    public void sendCustomeC2CMessage(String content, long uid, String requestData,
                                      UXSDKClient.UXValueCallback<String> callback) {
        send(c2c(0, content, uid, requestData), callback);
    }

    public void sendCustomeC2CMessage(int type, String content, long uid, String requestData,
                                      UXSDKClient.UXValueCallback<String> callback) {
        send(c2c(type, content, uid, requestData), callback);
    }

    private Single100Request c2c(int type, String content, long uid, String requestData) {
        Single100Request request = new Single100Request();
        request.setRoom_id(mRoomId);
        request.setUid(uid);
        request.setCustomType(type);
        request.setContent(content);
        // A null requestData leaves ext unset rather than setting it to null.
        if (requestData != null) {
            request.setExt(requestData);
        }
        return request;
    }

    private void send(BaseRequest request, final UXSDKClient.UXValueCallback<String> callback) {
        ChatRoomManager chatRoomManager = WBIMLiveClient.getInstance().getChatRoomManager();
        WBIMLiveValueCallBack<String> result = new WBIMLiveValueCallBack<String>() {
            @Override
            public void onSuccess(String data, String requestId, String originRequest) {
                if (callback != null) {
                    // The arguments are reordered: the UX callback takes the request id before the
                    // data, and the original request is not passed.
                    callback.onSuccess(requestId, data);
                }
            }

            @Override
            public void onError(int code, String desc, String requestId, String originRequest) {
                if (callback != null) {
                    callback.onError(code, desc, requestId, originRequest);
                }
            }
        };
        // Without a ChatRoomManager the error (code 6) is reported at once through the same
        // wrapper, so a null callback is still tolerated.
        if (chatRoomManager == null) {
            result.onError(6, "ChatRoomManager is null, have you called init method?", "", "");
            return;
        }
        // The result arrives through the wrapper above.
        chatRoomManager.sendCustomMessage(request, result);
    }
}
