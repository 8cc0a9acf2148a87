package com.solrino.im.manager;

import android.content.Context;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.chat.room.ChatCallback;
import app.chat.room.ChatEventListener;
import app.chat.room.ChatMessageListener;
import app.chat.room.ChatRoomController;
import app.chat.room.SocketListener;
import app.chat.view.ChatSendCallback;
import app.chat.view.ChatView;
import app.log.AppLogger;

import account.ServiceHub;
import account.UserSession;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.bean.IMInteractiveParams;
import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveListener;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.imsdk.im.live.UXIMChatRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of private and group chat over the IM SDK: opens and logs in the long
 * connection, sends chat messages as JSON of DataChatMsgContent (one-to-one by uid, group by
 * room), hands pushed messages to the chat page registered for their chat id (the partner's uid,
 * or the room id), to the page's system-message observer (by session id), to the session list and
 * to the session listener, keeps drafts, and stores each chat's recent messages through
 * LocalMessageManager. The client has no request for server history: a chat's history is what
 * was stored on this device.
 */
public class IMChatManager {

    private static final String TAG = "IMChatManager";

    /** Request types of IMInteractiveParams: first load, older page, reload. */
    private static final int REQUEST_FIRST = 1;
    /** Response type of IMInteractiveParams: nothing new. */
    private static final int RESPONSE_NOTHING_NEW = 3;
    /** Message type of a system message (DataChatMsgContent.msgType). */
    private static final int MSG_TYPE_SYSTEM = 5;
    /** Send status of DataChatMsgContent: sent, and failed. */
    private static final int SEND_STATUS_SENT = 0;
    private static final int SEND_STATUS_FAILED = -1;

    /** True while the long connection is up. */
    public static boolean isSocketAvailable;
    /** Whether private messages are pushed to this user (the push setting). */
    public static boolean isPersonalMsgOpen = true;

    private static IMChatManager instance;

    private final Map<Long, ChatView> messageObservers = new ConcurrentHashMap<>();
    private final Map<Long, ChatView> systemObservers = new ConcurrentHashMap<>();
    private final List<ChatSendCallback> groupMsgListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, String> drafts = new HashMap<>();

    private UXIMChatRoom chatRoom;
    private ChatEventListener sendCallback;
    private ChatMessageListener sessionListener;
    private SocketListener socketListener;
    private boolean listening;

    private final WBIMLiveListener singleChatListener = new WBIMLiveListener() {
        @Override
        public boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime) {
            DataChatMsgContent msg = parse(msgContent, mid, createTime);
            if (msg == null) {
                return false;
            }
            long chatId = msg.getUserInfo() != null ? msg.getUserInfo().getUid() : 0;
            dispatch(msg, chatId);
            return true;
        }
    };

    private final WBIMLiveListener groupChatListener = new WBIMLiveListener() {
        @Override
        public boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime) {
            DataChatMsgContent msg = parse(msgContent, mid, createTime);
            if (msg == null) {
                return false;
            }
            dispatch(msg, msg.getSessionId());
            return true;
        }
    };

    private IMChatManager() {
    }

    public static synchronized IMChatManager getInstance() {
        if (instance == null) {
            instance = new IMChatManager();
        }
        return instance;
    }

    /**
     * Creates the SDK's chat room (once) and starts listening for private and group messages.
     * from names the caller in the log.
     */
    public void createChatRoom2(Context context, String from) {
        AppLogger.imMessage(TAG, "createChatRoom from " + from);
        chatRoom = UXSDKClient.getInstance().chatManager().createChatRoom(context);
        if (!listening) {
            WBIMLiveClient.getInstance().addSingleChatListener(singleChatListener);
            WBIMLiveClient.getInstance().addGroupChatListener(groupChatListener);
            listening = true;
        }
    }

    /**
     * Opens the long connection and logs in to the IM server. Without force, nothing is done while
     * the connection is up.
     */
    public void loginImChatRoom(boolean force, final String from) {
        if (chatRoom == null) {
            AppLogger.imMessage(TAG, "loginImChatRoom without chat room, from " + from);
            return;
        }
        if (!force && isSocketAvailable) {
            return;
        }
        chatRoom.enterChatRoom(new UXSDKClient.UXCallback() {
            @Override
            public void onSuccess() {
                UXSDKClient.getInstance().chatManager().loginIM(new UXSDKClient.UXCallback() {
                    @Override
                    public void onSuccess() {
                        notifyState(true, from);
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        AppLogger.imMessage(TAG, "loginIM error " + errCode + " " + errMessage);
                        notifyState(false, from);
                    }
                });
            }

            @Override
            public void onError(int errCode, String errMessage) {
                AppLogger.imMessage(TAG, "enterChatRoom error " + errCode + " " + errMessage + ", from " + from);
                notifyState(false, from);
            }
        }, new UXSDKClient.UXSourceErrorCallBack() {
            @Override
            public void onSourceError() {
                AppLogger.imMessage(TAG, "enterChatRoom: IM SDK not initialized, from " + from);
                notifyState(false, from);
            }
        });
    }

    /**
     * Records whether the connection is up and tells the socket listener and the event listener.
     */
    public void notifyState(boolean connected, String source) {
        isSocketAvailable = connected;
        SocketListener listener = socketListener;
        if (listener != null) {
            if (connected) {
                listener.onSocketConnect();
            } else {
                listener.onSocketDisconnect();
            }
        }
        ChatEventListener eventListener = sendCallback;
        if (eventListener != null) {
            eventListener.onEvent(connected ? "connected" : "disconnected", source);
        }
    }

    public void joinRoom(String roomId, UXSDKClient.UXCallback callback) {
        if (chatRoom == null) {
            if (callback != null) {
                callback.onError(6, "chat room not created");
            }
            return;
        }
        chatRoom.joinRoom(roomId, ChatRoomController.Modes.MODE_PUBLIC, callback);
    }

    public void quitLiveChatRoom(String roomId, UXSDKClient.UXCallback callback) {
        UXSDKClient.getInstance().chatManager().quitRoom(roomId, 0, callback);
    }

    /**
     * Signs out of the IM server and closes the connection; with clearData the drafts and
     * listeners of this account go too.
     */
    public void signOutIM(UXSDKClient.UXCallback callback, boolean clearData) {
        UXSDKClient.getInstance().chatManager().signOutIM(callback);
        WBIMLiveClient.getInstance().stopLiveSdk();
        isSocketAvailable = false;
        listening = false;
        if (clearData) {
            synchronized (drafts) {
                drafts.clear();
            }
            messageObservers.clear();
            systemObservers.clear();
        }
    }

    /** Asks the server for a new IM token and initializes the SDK with it. */
    public void refreshImToken(final String from) {
        ImLoginManager.requestImToken(from, new ChatCallback() {
            @Override
            public void onConnected() {
                ImLoginManager.initSdk(AppResources.getInstance().getContext(), from);
            }

            @Override
            public void onMessage(String message) {
                AppLogger.imMessage(TAG, "refreshImToken " + from + ": " + message);
            }
        });
    }

    /** The host's heartbeat while live (imAnchorLivingHeartbeat, seconds). */
    public void applyMinHeartbeat() {
        DataConfiguration configuration = getConfiguration();
        if (configuration != null && configuration.getImAnchorLivingHeartbeat() > 0) {
            UXSDKClient.getInstance().setLocalHeartbeatInterval(configuration.getImAnchorLivingHeartbeat() * 1000L);
        }
    }

    /** The configured heartbeat (imDefaultHeartbeat, seconds), else the SDK's default. */
    public void applyHeartbeatFromConfig() {
        DataConfiguration configuration = getConfiguration();
        if (configuration != null && configuration.getImDefaultHeartbeat() > 0) {
            UXSDKClient.getInstance().setLocalHeartbeatInterval(configuration.getImDefaultHeartbeat() * 1000L);
        } else {
            UXSDKClient.getInstance().resetLocalHeartbeatInterval();
        }
    }

    /** Called when the configuration changes. */
    public void updateHeartbeat() {
        applyHeartbeatFromConfig();
    }

    private DataConfiguration getConfiguration() {
        UserSession session = ServiceHub.getInstance().getAccountService();
        return session != null ? session.getConfiguration() : null;
    }

    public void setSendCallback(ChatEventListener listener) {
        this.sendCallback = listener;
    }

    public void setSessionListener(ChatMessageListener listener) {
        this.sessionListener = listener;
    }

    public void setSocketListener(SocketListener listener) {
        this.socketListener = listener;
    }

    public void registerMessageObserver(long chatId, ChatView observer) {
        messageObservers.put(chatId, observer);
    }

    public void unregisterMessageObserver(long chatId, ChatView observer) {
        messageObservers.remove(chatId, observer);
    }

    public void registerSystemMessageObserver(long sessionId, ChatView observer) {
        systemObservers.put(sessionId, observer);
    }

    public void unregisterSystemMessageObserver(long sessionId) {
        systemObservers.remove(sessionId);
    }

    public void registerGroupMsgListener(ChatSendCallback listener) {
        if (!groupMsgListeners.contains(listener)) {
            groupMsgListeners.add(listener);
        }
    }

    public void unregisterGroupMsgListener(ChatSendCallback listener) {
        groupMsgListeners.remove(listener);
    }

    /** A message without user info is the user's own, as the chat adapters read it. */
    public boolean isSelfMsg(DataChatMsgContent msg) {
        return msg != null
                && (msg.getUserInfo() == null || msg.getUserInfo().getUid() == WBIMLiveClient.getInstance().getUid());
    }

    public void sendSingleContent(final DataChatMsgContent msg, final long targetUid) {
        if (chatRoom == null) {
            onSent(msg, targetUid, 6, "chat room not created", false);
            return;
        }
        chatRoom.sendCustomeC2CMessage(msg.getMsgType(), GsonUtil.toJson(msg), targetUid, sendResult(msg, targetUid));
    }

    public void sendGroupContent(final DataChatMsgContent msg, final long roomId) {
        if (chatRoom == null) {
            onSent(msg, roomId, 6, "chat room not created", false);
            return;
        }
        chatRoom.sendCustomMessage(msg.getMsgType(), GsonUtil.toJson(msg), sendResult(msg, roomId));
    }

    private UXSDKClient.UXValueCallback<String> sendResult(final DataChatMsgContent msg, final long chatId) {
        return new UXSDKClient.UXValueCallback<String>() {
            @Override
            public void onSuccess(String response, String state) {
                onSent(msg, chatId, 0, response, true);
            }

            @Override
            public void onError(int errCode, String errMessage, String originMsg, String respMsg) {
                onSent(msg, chatId, errCode, errMessage, false);
            }
        };
    }

    /** Hands the send result to the chat page, which reads the message's send status. */
    private void onSent(DataChatMsgContent msg, long chatId, int code, String message, boolean success) {
        msg.setSendStatus(success ? SEND_STATUS_SENT : SEND_STATUS_FAILED);
        ChatView observer = messageObservers.get(chatId);
        if (observer != null) {
            observer.onSendFailed(code, message, msg);
        }
    }

    public void reportChatRoomEvent(long sessionId, int type, String source) {
        AppLogger.imMessage(TAG, "chat event " + type + " session " + sessionId + " from " + source);
    }

    /**
     * Answers a chat page's request for messages from what this device stored for the chat
     * (chatId is the partner's uid or the room id): the stored messages on the first load,
     * nothing new otherwise.
     */
    public void requestMsgs(long sessionId, final long chatId, final IMInteractiveParams params) {
        final ChatView observer = messageObservers.get(chatId);
        if (observer == null) {
            return;
        }
        if (params.getRequestType() != REQUEST_FIRST) {
            params.setResponseType(RESPONSE_NOTHING_NEW);
            observer.onHistoryLoaded(false, new ArrayList<DataChatMsgContent>(), params);
            return;
        }
        LocalMessageManager.getInstance().getMsgs(chatId, new LocalMessageManager.ReadCallback() {
            @Override
            public void onSuccess(String msgs) {
                List<DataChatMsgContent> list = new ArrayList<>();
                try {
                    list = GsonUtil.fromJsonArray(msgs, DataChatMsgContent.class);
                } catch (RuntimeException e) {
                    AppLogger.imMessage(TAG + " stored msgs unreadable for " + chatId, e);
                }
                if (list.isEmpty()) {
                    params.setResponseType(RESPONSE_NOTHING_NEW);
                }
                observer.onHistoryLoaded(false, list, params);
            }

            @Override
            public void onError(int code) {
                params.setResponseType(RESPONSE_NOTHING_NEW);
                observer.onHistoryLoaded(false, new ArrayList<DataChatMsgContent>(), params);
            }
        });
    }

    public void saveMsgs(long chatId, List<DataChatMsgContent> msgs) {
        LocalMessageManager.getInstance().saveMsgs(chatId, GsonUtil.toJson(msgs));
    }

    /** Deletes what is stored for the chat with this id (a partner's uid or a room id). */
    public void deleteMsgByUniqueId(long chatId) {
        LocalMessageManager.getInstance().deleteSessionMsgs(chatId, null);
    }

    public void saveDraft(long id, String text) {
        synchronized (drafts) {
            if (TextUtils.isEmpty(text)) {
                drafts.remove(id);
            } else {
                drafts.put(id, text);
            }
        }
    }

    public String getDraft(long id) {
        synchronized (drafts) {
            return drafts.get(id);
        }
    }

    public void removeDraft(long id) {
        synchronized (drafts) {
            drafts.remove(id);
        }
    }

    private DataChatMsgContent parse(String msgContent, String mid, int createTime) {
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        DataChatMsgContent msg;
        try {
            msg = GsonUtil.fromJson(msgContent, DataChatMsgContent.class);
        } catch (RuntimeException e) {
            AppLogger.imMessage(TAG + " unreadable msg " + mid, e);
            return null;
        }
        if (msg == null) {
            return null;
        }
        if (msg.getMid() == 0 && !TextUtils.isEmpty(mid) && TextUtils.isDigitsOnly(mid)) {
            msg.setMid(Long.parseLong(mid));
        }
        if (msg.getCreateTime() == 0) {
            msg.setCreateTime(createTime * 1000L);
        }
        return msg;
    }

    private void dispatch(DataChatMsgContent msg, long chatId) {
        ChatView observer = msg.getMsgType() == MSG_TYPE_SYSTEM
                ? systemObservers.get(msg.getSessionId()) : null;
        if (observer == null) {
            observer = messageObservers.get(chatId);
        }
        if (observer != null) {
            observer.onMsgReceived(msg);
        }
        ChatMessageListener listener = sessionListener;
        if (listener != null) {
            listener.onMessage(msg);
        }
        boolean self = isSelfMsg(msg);
        for (ChatSendCallback groupListener : groupMsgListeners) {
            groupListener.onSendResult(msg, String.valueOf(chatId), self);
        }
    }
}
