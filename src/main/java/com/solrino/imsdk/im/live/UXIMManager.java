/*
 * Wraps the WBIMLiveClient singleton's push engine and chat room manager behind simple UXSDKClient
 * callbacks for a live-room IM session. Each public method builds a request object, passes it to
 * the singleton's ChatRoomManager, or to the push engine for the socket, and turns the library's
 * four-argument callbacks into plain onSuccess/onError calls. Request ids, origin requests and
 * response data are dropped along the way. Per-instance state is only a reconnection counter reset
 * by the constructor, a lazily created chat room and a stored socket-state listener.
 */
package com.solrino.imsdk.im.live;

import android.content.Context;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveConnListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveSocketConetListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveValueCallBack;
import com.solrino.imsdk.core.manager.ChatRoomManager;
import com.solrino.imsdk.core.models.JoinRoomModel;
import com.solrino.imsdk.core.request.JoinChatRoomRequest;
import com.solrino.imsdk.core.request.JoinRoomRequest;
import com.solrino.imsdk.core.request.LoginRequest;
import com.solrino.imsdk.core.request.QuitChatRoomRequest;
import com.solrino.imsdk.core.request.QuitRoomRequest;
import com.solrino.imsdk.core.request.RemoveMemberRequest;
import com.solrino.imsdk.core.request.SignOutRequest;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.imsdk.im.UXSDKLog;

public class UXIMManager {

    private static final String TAG = "UXIMManager";

    private Context mContext;

    private UXIMChatRoom uximChatRoom;
    /**
     * Retry budget checked by retryConnectSocket: with 5, calls one to five reconnect and the
     * sixth and later report the error instead.
     */
    private static final int MAX_RECONNECT_TIME = 5;

    /**
     * Incremented before each retry check and set to zero only in init, so a successful connection
     * does not restore the budget for this instance.
     */
    private int currentReconnectionTime;

    /**
     * Replaced on each setOnSocketConnectStateListener call and may be null.
     */
    private OnSocketConnectStateListener listener;

    public UXIMManager(Context context) {
        this.mContext = context;
        init(mContext);
    }

    /**
     * Counting happens before the comparison, so with currentReconnectionTime at 5 the next call
     * makes it 6, exceeds the limit and forwards code and desc to callback.onError. Otherwise the
     * same callback and errorCallBack are handed to enterChatRoom, so the retried connection's
     * outcome reaches the original caller.
     */
    private void retryConnectSocket(int code, String desc, final UXSDKClient.UXCallback callback
            , UXSDKClient.UXSourceErrorCallBack errorCallBack) {
        currentReconnectionTime++;
        if (currentReconnectionTime > MAX_RECONNECT_TIME) {
            // 重连次数已大于MAX_RECONNECT_TIME次，不继续连接
            if (callback != null) {
                callback.onError(code, desc);
            }
        } else {
            enterChatRoom(callback, errorCallBack);
        }
    }

    /**
     * Creates the chat room on the first call and returns the same instance afterwards; only the
     * first call's context is used, later contexts are ignored.
     */
    public UXIMChatRoom createChatRoom(Context context) {
        if (uximChatRoom == null) {
            uximChatRoom = new UXIMChatRoom(context);
        }

        return uximChatRoom;
    }

    /**
     * 开启长连接
     */
    public void enterChatRoom(final UXSDKClient.UXCallback callback, UXSDKClient.UXSourceErrorCallBack errorCallBack) {
        // Without a push engine no socket is started: errorCallBack.onSourceError is raised and
        // callback is never called. The log line runs only when errorCallBack is non-null.
        if (WBIMLiveClient.getInstance().getPushEngine() == null) {
            if (errorCallBack != null) {
                errorCallBack.onSourceError();
                UXSDKLog.d("WBIMLiveClient.getInstance().getPushEngine() is null");
            }
            return;
        }
        // Two listeners report on the same callback. A disconnect passes the server code, a
        // connect failure passes 0 because only a message is given, and onConnectSuccess is the
        // only path to callback.onSuccess. A caller can therefore receive onSuccess and later
        // onError for a disconnect. onConnected only logs.
        WBIMLiveClient.getInstance().getPushEngine().startSocketPush(new WBIMLiveConnListener() {

            @Override
            public void onDisconnected(int code, String err) {
                if (callback != null) {
                    callback.onError(code, err);
                }

                UXSDKLog.e("onDisconnected :" + code + " err msg :" + err);

            }

            @Override
            public void onConnected() {
                UXSDKLog.e("onConnected");
            }
        }, new WBIMLiveSocketConetListener() {

            @Override
            public void onConnectFail(String err) {
                if (callback != null) {
                    callback.onError(0, err);
                }

                UXSDKLog.e("onConnectFail :" + err);

            }

            @Override
            public void onConnectSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }

                UXSDKLog.e("onConnectSuccess");
            }
        });
    }

    /**
     * 进入群组房间
     */
    public void joinGroupRoom(String room_id, String nickName, String avatar, final UXSDKClient.UXCallback callback) {

        // The group join carries room id, nickname and avatar; quitGroupRoom sends the same three
        // fields.
        JoinChatRoomRequest mRequest = new JoinChatRoomRequest();
        mRequest.setRoom_id(room_id);
        mRequest.setNick_name(nickName);
        mRequest.setAvatar(avatar);
        WBIMLiveClient.getInstance().getChatRoomManager().joinGroupChatRoom(mRequest, new WBIMLiveValueCallBack<JoinRoomModel>() {
            @Override
            public void onError(int code, String desc, String requestId, String originRequest) {
                UXSDKLog.e("joinGroupRoom error---code: " + code + "  desc:" + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(JoinRoomModel joinRoomModel, String requestId, String originRequest) {
                UXSDKLog.i("joinGroupRoom success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

    }

    /**
     * 加入直播间
     */
    public void joinRoom(String room_id, int type, final UXSDKClient.UXCallback callback) {

        // Only the room id is placed on the request; the JoinRoomModel result is discarded as in
        // joinGroupRoom.
        JoinRoomRequest mRequest = new JoinRoomRequest();
        mRequest.setRoom_id(room_id);
        WBIMLiveClient.getInstance().getChatRoomManager().joinRoom(mRequest, new WBIMLiveValueCallBack<JoinRoomModel>() {
            @Override
            public void onError(int code, String desc, String requestId, String originRequest) {
                UXSDKLog.e("joinRoom error---code: " + code + "  desc:" + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(JoinRoomModel joinRoomModel, String requestId, String originRequest) {
                UXSDKLog.i("joinRoom success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

    }

    public void loginIM(final UXSDKClient.UXCallback callback) {
        // The login request is sent exactly as constructed, with no fields set by this method.
        LoginRequest mRequest = new LoginRequest();

        /**
         * 加入Im服务器
         */
        WBIMLiveClient.getInstance().getChatRoomManager().loginIM(mRequest, new WBIMLiveValueCallBack<String>() {

            @Override
            public void onSuccess(String mData, String mDesc, String originRequest) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc, String mDesc, String originRequest) {

                if (callback != null) {
                    callback.onError(code, desc);
                }

            }
        });
    }

    /**
     * 退出群组房间
     */
    public void quitGroupRoom(String room_id, String nickName, String avatar, final UXSDKClient.UXCallback callback) {

        // Mirrors joinGroupRoom, so leaving uses the same identity fields that were sent when
        // joining.
        QuitChatRoomRequest mRequest = new QuitChatRoomRequest();
        mRequest.setRoom_id(room_id);
        mRequest.setNick_name(nickName);
        mRequest.setAvatar(avatar);
        WBIMLiveClient.getInstance().getChatRoomManager().quitGroupChatRoom(mRequest,
                new WBIMLiveValueCallBack<String>() {

                    @Override
                    public void onSuccess(String mData, String mDesc, String originRequest) {
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    }

                    @Override
                    public void onError(int code, String desc, String mDesc, String originRequest) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    /**
     * 退出直播间
     */
    public void quitRoom(String requestDesc, int requestId, final UXSDKClient.UXCallback callback) {
        final QuitRoomRequest mRequest = new QuitRoomRequest();
        // The room id for the quit request is taken from requestDesc.
        mRequest.setRoomId(requestDesc);
        ChatRoomManager mChatRoomManager = WBIMLiveClient.getInstance().getChatRoomManager();
        // If the manager has not been created, the caller gets error code 6 with an explanatory
        // message and no request is sent.
        if (mChatRoomManager == null) {
            if (callback != null) {
                callback.onError(6, "ChatRoomManager is null, have you called init method?");
            }
            return;
        }
        mChatRoomManager.quitRoom(mRequest, new WBIMLiveValueCallBack<String>() {
            @Override
            public void onError(int code, String desc, String seq, String originRequest) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(String data, String desc, String originRequest) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 移除聊天室成员
     */
    public void removeChatRoomMember(final UXSDKClient.UXCallback callback) {

        // The removal request is sent as constructed; this method sets no member or room on it.
        RemoveMemberRequest mRequest = new RemoveMemberRequest();
        WBIMLiveClient.getInstance().getChatRoomManager().removeChatRoomMember(mRequest,
                new WBIMLiveValueCallBack<String>() {

                    @Override
                    public void onSuccess(String mData, String mDesc, String originRequest) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String desc, String mDesc, String originRequest) {

                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });

    }

    /**
     * 退出IM服务器
     */
    public void signOutIM(final UXSDKClient.UXCallback callback) {
        // An IM that never started (no IM token yet) has no chat room manager and nothing to sign out of.
        if (WBIMLiveClient.getInstance().getChatRoomManager() == null) {
            // Returning here calls neither onSuccess nor onError, so a caller waiting on the
            // callback gets no answer when the manager is absent.
            return;
        }
        SignOutRequest mRequest = new SignOutRequest();
        WBIMLiveClient.getInstance().getChatRoomManager().signOutIM(mRequest, new WBIMLiveValueCallBack<String>() {
            @Override
            public void onError(int code, String desc, String mDesc, String originRequest) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(String mData, String mDesc, String originRequest) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // Starts the retry budget at zero; the constructor is the only caller, so each new manager
        // gets a fresh count of five retries.
        currentReconnectionTime = 0;
    }

    public void setOnSocketConnectStateListener(OnSocketConnectStateListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair for socket state, registered through setOnSocketConnectStateListener;
     * implementations receive no arguments, only the event.
     */
    public interface OnSocketConnectStateListener {
        void onSocketConnected();

        void onSocketDisconnect();
    }
}
