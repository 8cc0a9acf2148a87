/*
 * The engine holds three pieces of shared state: the current State, the open DMPushSocket and the
 * map of requests awaiting answers by tid. start only sets the running flag; startSocketPush
 * starts or restarts SocketPushTaskRunner, whose loop calls request() and so the current state.
 * Outgoing requests go through sendAndQueueMessage and come back through handlePacket, which
 * either completes a pending request or passes the packet on as a push. stop tears all of this
 * down and fails every request still waiting.
 */
package com.solrino.imsdk.core.refactor.push;

import android.os.SystemClock;
import android.text.TextUtils;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveConnListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveSocketConetListener;
import com.solrino.imsdk.core.manager.PushAlarmManager;
import com.solrino.imsdk.core.protobuf.CodedInputStream;
import com.solrino.imsdk.core.protobuf.ResponseParser;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.messages.RequestMessage;
import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.refactor.post.ResponseHelper;
import com.solrino.imsdk.core.refactor.services.DMSocket;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;
import com.solrino.imsdk.core.request.HeartBeatRequest;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The long connection to the IM server. SocketPushTaskRunner calls request() in a loop: in the
 * connection state it opens the DMPushSocket, in the data state it reads one framed packet.
 * Requests put with sendAndQueueMessage are written to the same socket and wait, by tid, for
 * their answer; any other packet is a push and goes to the client's listeners. A pushed body
 * holds 0 message type, 1 content, 2 message id and 3 creation time (seconds); header type 2
 * marks a single chat and 3 a group chat, anything else a room message.
 */
public class DMPushEngine {

    /**
     * Compared against ResponseHeader.type() in dispatch to choose which listener set hears a
     * push.
     */
    public static final int PUSH_TYPE_SINGLE_CHAT = 2;
    public static final int PUSH_TYPE_GROUP_CHAT = 3;

    /** One step of the push loop; returns a DMSocket status. */
    public abstract static class State {
        /**
         * The states shown here never throw InterruptedException; the declaration lets the runner
         * loop be interrupted through request().
         */
        abstract int request() throws InterruptedException;
    }

    private final WBIMLiveClient mClient;
    private final SocketPushTaskRunner mRunner;
    private final DMPushQueue mPushQueue;
    /**
     * Requests written to the socket and not yet answered, keyed by tid; an entry leaves when its
     * answer arrives, when its send fails or in failPending.
     */
    private final ConcurrentHashMap<Long, PostData> mPending = new ConcurrentHashMap<>();
    /**
     * Volatile because the runner thread and sending threads both use it; every user copies it to
     * a local first, so a concurrent closeSocket that sets null can't cause a null dereference
     * between the check and the use.
     */
    private volatile DMPushSocket mSocket;
    private volatile boolean mIsRunning;

    /**
     * Opens the connection: a logged-in user with a positive uid is checked first, then a usable
     * TCP host. This state never moves mCurrentState; that happens only through setCurrentState.
     */
    final State mConnectionState = new State() {
        @Override
        int request() {
            if (mClient.getUserManager() == null || mClient.getUserManager().getUser() == null
                    || mClient.getUid() <= 0) {
                return DMSocket.NO_USER;
            }
            HostInfo host = PsAddressProvider.instance().getTcpHost();
            if (host == null || TextUtils.isEmpty(host.getHost()) || host.getPort() <= 0) {
                return DMSocket.NO_SOCKET_ADDRESS;
            }
            try {
                // Any earlier socket is closed before the new one replaces it, so no old
                // connection stays open.
                closeSocket();
                mSocket = new DMPushSocket(mClient.getContext(), host);
            } catch (Exception e) {
                UXSDKLog.e("push socket connect failed " + host, e);
                // The failure is recorded on that HostInfo, and no heartbeat is scheduled.
                host.increaseFailed();
                return DMSocket.CONNECT_FAILED;
            }
            // The heartbeat alarm is registered only after the socket opened.
            scheduleHeartBeat();
            return DMSocket.CONNECT_SUCCESS;
        }
    };

    /**
     * Reads one framed packet per call and handles it; a read failure closes the socket and fails
     * every waiting request with IO_EXCEPTION so their callbacks are not left waiting.
     */
    private final State mDataState = new State() {
        @Override
        int request() {
            DMPushSocket socket = mSocket;
            if (socket == null) {
                // A socket already cleared by stop, interrupt or a failed read is reported as an
                // I/O failure.
                return DMSocket.IO_EXCEPTION;
            }
            try {
                return handlePacket(socket.readStream());
            } catch (IOException e) {
                UXSDKLog.e("push socket read failed", e);
                closeSocket();
                failPending(DMSocket.IO_EXCEPTION);
                return DMSocket.IO_EXCEPTION;
            }
        }
    };

    /**
     * The loop starts in the connection state.
     */
    volatile State mCurrentState = mConnectionState;

    public DMPushEngine(WBIMLiveClient client) {
        mClient = client;
        mRunner = new SocketPushTaskRunner(this);
        mPushQueue = new DMPushQueue(this);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void start() {
        UXSDKLog.d("push engine start");
        // Only the flag changes here; the connection is opened by startSocketPush.
        mIsRunning = true;
    }

    public void stop() {
        UXSDKLog.d("push engine stop");
        // Order of teardown: stop the runner, close the socket, cancel the heartbeat, fail waiting
        // requests with CONNECT_FAILED, then drop queued pushes.
        mIsRunning = false;
        mRunner.stopPush();
        closeSocket();
        cancelHBAlarm();
        failPending(DMSocket.CONNECT_FAILED);
        clear();
    }

    /**
     * Opens the long connection, or reports success at once when it is already open.
     */
    public void startSocketPush(WBIMLiveConnListener connListener, WBIMLiveSocketConetListener socketListener) {
        mRunner.setConnListener(connListener);
        // Already connected: the connection listener is still replaced, but the socket listener is
        // told of success at once and is not stored.
        if (mRunner.isRunning() && mCurrentState == mDataState && mSocket != null) {
            if (socketListener != null) {
                socketListener.onConnectSuccess();
            }
            return;
        }
        mRunner.setSocketConnListener(socketListener);
        if (mRunner.isRunning()) {
            // A running loop not yet in the data state is restarted rather than started a second
            // time.
            mRunner.restartPush();
        } else {
            mRunner.startPush();
        }
    }

    /** True while the push loop runs and is still opening the connection. */
    public boolean isConnecting() {
        return mRunner.isRunning() && mCurrentState == mConnectionState;
    }

    int request() throws InterruptedException {
        return mCurrentState.request();
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(State state) {
        mCurrentState = state;
    }

    public State getConnectState() {
        return mConnectionState;
    }

    public State getDataState() {
        return mDataState;
    }

    /** Unblocks a pending read by closing the socket. */
    public void interrupt() {
        // With mSocket cleared, the next data-state request returns IO_EXCEPTION.
        closeSocket();
    }

    /** Drops the pushed messages kept for ordering (a new server sequence began). */
    public void clear() {
        mPushQueue.clear();
    }

    /** Packets handed in from outside (an access layer) are handled like those read here. */
    public int receivePushData(byte[] data) {
        // Empty input is reported as a parse failure without being parsed.
        if (data == null || data.length == 0) {
            return DMSocket.PROTO_BUFFER_FAILED;
        }
        return handlePacket(data);
    }

    public void sendAndQueueMessage(PostMessage request) {
        PostData data = request.build(true);
        DMPushSocket socket = mSocket;
        int result;
        if (socket == null) {
            result = DMSocket.CONNECT_FAILED;
        } else {
            // The entry is stored before the write, so an answer read by the runner thread right
            // after the send still finds it; it is removed again if the send fails.
            mPending.put(data.tid, data);
            result = socket.send(data.getBuffer(), data.tid);
        }
        // Any status other than SEND_SUCCESS, including no socket, reaches the response helper
        // with a null header and body.
        if (result != DMSocket.SEND_SUCCESS) {
            mPending.remove(data.tid);
            UXSDKLog.e("send " + request.requestInfo() + " failed, result " + result);
            ResponseHelper<?> helper = request.getResponseHelper();
            if (helper != null) {
                helper.handleResponse(result, null, null, data);
            }
        }
    }

    public long getHeartBeatInterval() {
        return mClient.getLocalHeartbeatInterval();
    }

    public void sendHeartBeat() {
        // Without a socket the heartbeat is skipped rather than reported as a failed request.
        if (mSocket == null) {
            return;
        }
        sendAndQueueMessage(new RequestMessage(mClient, new HeartBeatRequest()));
    }

    public void cancelHBAlarm() {
        PushAlarmManager alarmManager = mClient.getAlarmManager();
        if (alarmManager != null) {
            alarmManager.cancelAlarm(PushAlarmManager.ALARM_TYPE_LIVE_HEARTBEAT);
        }
    }

    private void scheduleHeartBeat() {
        PushAlarmManager alarmManager = mClient.getAlarmManager();
        if (alarmManager != null) {
            long interval = getHeartBeatInterval();
            // The alarm gets the interval and a first trigger one interval from now on the
            // elapsed-realtime clock; an interval of 30000 ms fires first 30 s after the connect.
            alarmManager.registerAlarm(PushAlarmManager.ALARM_TYPE_LIVE_HEARTBEAT, interval,
                    SystemClock.elapsedRealtime() + interval);
        }
    }

    private void closeSocket() {
        // The field is cleared before close, so other threads see no socket while it is shutting
        // down.
        DMPushSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.close();
        }
    }

    private void failPending(int result) {
        // Iterates over a copy while removing entries; a removed tid no longer matches in
        // handlePacket, so each helper is called once here.
        for (PostData data : new ArrayList<>(mPending.values())) {
            mPending.remove(data.tid);
            ResponseHelper<?> helper = data.getRequest().getResponseHelper();
            if (helper != null) {
                helper.handleResponse(result, null, null, data);
            }
        }
    }

    /**
     * Parses the header, then looks up its tid among waiting requests; a match is answered through
     * its helper with a protobuf body map or JSON text as the header says, anything else goes to
     * dispatch. Both paths return RECV_SUCCESS; a parse failure returns PROTO_BUFFER_FAILED.
     */
    private int handlePacket(byte[] payload) {
        PostData request = null;
        try {
            CodedInputStream cis = CodedInputStream.newInstance(payload);
            ResponseHeader header = ResponseParser.parseHeader(cis);
            // remove rather than get, so an answer completes its request only once.
            request = mPending.remove(header.tid());
            if (request != null) {
                ResponseHelper<?> helper = request.getRequest().getResponseHelper();
                if (header.isProtoBuf()) {
                    HashMap<Integer, Object> body = ResponseParser.parseBody(cis, header);
                    if (helper != null) {
                        helper.handleResponse(0, header, body, request);
                    }
                } else {
                    String json = ResponseParser.getJosnString(cis, header);
                    if (helper != null) {
                        helper.handleJsonResponse(0, header, json, request);
                    }
                }
                return DMSocket.RECV_SUCCESS;
            }
            // A packet whose tid matches no waiting request is treated as a push.
            dispatch(header, ResponseParser.parseBody(cis, header));
            return DMSocket.RECV_SUCCESS;
        } catch (IOException e) {
            UXSDKLog.e("parse push data failed", e);
            // request is non-null only when the header parsed and matched but the body failed, so
            // only then is a waiting helper told of the failure.
            if (request != null && request.getRequest().getResponseHelper() != null) {
                request.getRequest().getResponseHelper().handleResponse(DMSocket.PROTO_BUFFER_FAILED, null, null, request);
            }
            return DMSocket.PROTO_BUFFER_FAILED;
        }
    }

    private void dispatch(ResponseHeader header, HashMap<Integer, Object> body) {
        // Missing fields fall back to 0 or an empty string through Util; the long values are cast
        // down to int.
        int type = (int) Util.getLong(body, 0, 0L);
        String content = Util.getString(body, 1);
        String mid = Util.getString(body, 2);
        int createTime = (int) Util.getLong(body, 3, 0L);
        HashSet<WBIMLiveListener> listeners;
        switch (header.type()) {
            case PUSH_TYPE_SINGLE_CHAT:
                listeners = mClient.getSingleChatListenerSet();
                break;
            case PUSH_TYPE_GROUP_CHAT:
                listeners = mClient.getGroupChatListenerSet();
                break;
            default:
                listeners = mClient.getMessageListenerSet();
                break;
        }
        // Listeners are called over a copy, so one may add or remove listeners during its
        // callback; their boolean results are not used.
        for (WBIMLiveListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveMessages(type, content, mid, createTime);
        }
    }
}
