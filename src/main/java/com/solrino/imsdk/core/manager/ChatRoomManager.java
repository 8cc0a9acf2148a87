/*
 * Each public method wraps its request in a message for the client singleton. It pairs that
 * message with a ResponseHelper that turns the response string into the callback's type, and both
 * go to send. textHelper passes the string through unchanged, while joinHelper builds a
 * JoinRoomModel from it. send checks that the push engine exists before anything is queued. The
 * methods differ only in request type and helper, and sendCustomMessage is the one method that can
 * pick a different message class.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveValueCallBack;
import com.solrino.imsdk.core.models.JoinRoomModel;
import com.solrino.imsdk.core.refactor.messages.Custom100Message;
import com.solrino.imsdk.core.refactor.messages.RequestMessage;
import com.solrino.imsdk.core.refactor.post.ResponseHelper;
import com.solrino.imsdk.core.request.BaseRequest;
import com.solrino.imsdk.core.request.Custom100Request;
import com.solrino.imsdk.core.request.JoinChatRoomRequest;
import com.solrino.imsdk.core.request.JoinRoomRequest;
import com.solrino.imsdk.core.request.LoginRequest;
import com.solrino.imsdk.core.request.QuitChatRoomRequest;
import com.solrino.imsdk.core.request.QuitRoomRequest;
import com.solrino.imsdk.core.request.RemoveMemberRequest;
import com.solrino.imsdk.core.request.SignOutRequest;

/**
 * Sends the chat-room requests on the long connection of the push engine. Each answer's JSON goes
 * to the callback (as a JoinRoomModel for joins); without a push engine the callback gets error 6.
 */
public class ChatRoomManager {

    /**
     * Reported with an empty request id and an empty reference, since nothing was sent.
     */
    private static final int ERROR_NOT_STARTED = 6;

    public void loginIM(LoginRequest request, WBIMLiveValueCallBack<String> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), textHelper(callBack), callBack);
    }

    public void signOutIM(SignOutRequest request, WBIMLiveValueCallBack<String> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), textHelper(callBack), callBack);
    }

    public void joinRoom(JoinRoomRequest request, WBIMLiveValueCallBack<JoinRoomModel> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), joinHelper(callBack), callBack);
    }

    public void quitRoom(QuitRoomRequest request, WBIMLiveValueCallBack<String> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), textHelper(callBack), callBack);
    }

    public void joinGroupChatRoom(JoinChatRoomRequest request, WBIMLiveValueCallBack<JoinRoomModel> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), joinHelper(callBack), callBack);
    }

    public void quitGroupChatRoom(QuitChatRoomRequest request, WBIMLiveValueCallBack<String> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), textHelper(callBack), callBack);
    }

    public void removeChatRoomMember(RemoveMemberRequest request, WBIMLiveValueCallBack<String> callBack) {
        send(new RequestMessage(WBIMLiveClient.getInstance(), request), textHelper(callBack), callBack);
    }

    /** A custom (type 100) message to the room or, with a uid list, to single users. */
    public void sendCustomMessage(BaseRequest request, WBIMLiveValueCallBack<String> callBack) {
        // Only a Custom100Request becomes a Custom100Message; any other request still goes out as
        // a plain RequestMessage.
        RequestMessage message = request instanceof Custom100Request
                ? new Custom100Message(WBIMLiveClient.getInstance(), (Custom100Request) request)
                : new RequestMessage(WBIMLiveClient.getInstance(), request);
        send(message, textHelper(callBack), callBack);
    }

    private static ResponseHelper<String> textHelper(WBIMLiveValueCallBack<String> callBack) {
        return new ResponseHelper<String>(callBack) {
            @Override
            public String getRequestResult(String response) {
                // The response string is passed on untouched.
                return response;
            }
        };
    }

    private static ResponseHelper<JoinRoomModel> joinHelper(WBIMLiveValueCallBack<JoinRoomModel> callBack) {
        return new ResponseHelper<JoinRoomModel>(callBack) {
            @Override
            public JoinRoomModel getRequestResult(String response) {
                // Builds the model straight from the response string.
                return new JoinRoomModel(response);
            }
        };
    }

    private static void send(RequestMessage message, ResponseHelper<?> helper, WBIMLiveValueCallBack<?> callBack) {
        WBIMLiveClient client = WBIMLiveClient.getInstance();
        // Without a push engine the error is reported at once on the caller's thread and nothing
        // is queued; with a null callback the request is dropped without notice.
        if (client.getPushEngine() == null) {
            if (callBack != null) {
                callBack.onError(ERROR_NOT_STARTED, "IM engine not started", "", "");
            }
            return;
        }
        // The helper is attached before putRequest, so the message is complete when it enters the
        // queue.
        message.setResponseHelper(helper);
        client.putRequest(message);
    }
}
