/*
 * Collects playback stalls into one accumulated "playBlock" record per transaction. The public
 * begin, execute and end calls only post messages to a handler bound to the event manager's
 * thread. handleMessage then runs the matching handler there, in the order the messages were
 * posted. So currentEvent is read and changed only on that thread, and only inTransaction is also
 * read from the caller's thread. Within a transaction, each stall for the same URL raises the
 * count, replaces the reason and appends a status text. A stall for a different URL first resets
 * the record.
 */
package com.solrino.video.event.persistent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.data.log.DataLogcenterM;
import com.solrino.video.event.EventManager;
import app.appinit.AppResources;
import app.log.AppLogger;

public class VideoBlockEventLogPolicy implements EventLogPolicy<DataLogcenterM> {

    private static final String TAG = "VideoBlockEventLogPolicy";

    /**
     * 事件名称
     */
    public static final String EVENT_NAME = "playBlock";

    public static final String FLAG_ONE = "1";

    /**
     * Shared event manager; its event thread supplies the looper for the handler below.
     */
    private EventManager eventManager = EventManager.getInstance();

    private static final int MSG_BEGIN = 0x0001;
    private static final int MSG_EXECUTE = 0x0002;
    private static final int MSG_END = 0x0003;

    /**
     * Every begin, execute and end message runs on this handler's looper, one at a time, so the
     * handle methods need no locking among themselves.
     */
    private PolicyHandler handler = new PolicyHandler(eventManager.eventThread.getLooper());

    /**
     * Volatile because it is written on the event thread but read by executeEvent on the caller's
     * thread. It becomes true only once the begin message has been handled, so an execute call
     * made before that point is dropped.
     */
    private volatile boolean inTransaction = false;

    /**
     * Record being accumulated; null outside a transaction.
     */
    private DataLogcenterM currentEvent;

    /**
     * reset 当前事件
     */
    private void resetCurrentEvent() {
        // The count goes to 0, not null, so the accumulate step that always follows makes it 1.
        currentEvent.setVideoUrl(null);
        currentEvent.setCount(0);
        currentEvent.setResult(null);
        currentEvent.setBlockReason(null);
    }

    /**
     * 启动一个新的transaction，事务开始
     *
     */
    private void handleBeginTransaction(DataLogcenterM data) {
        AppLogger.common(TAG, "handleBeginTransaction  mIsInTransaction = " + inTransaction);
        // A second begin closes the open transaction first, so at most one record is live at a
        // time.
        if (inTransaction) {
            handleEndTransaction();
        }
        inTransaction = true;

        startCurrentEvent(data);
    }

    /**
     * 事务结束
     */
    private void handleEndTransaction() {
        // 当前没有正在执行的事务，那么返回
        if (!inTransaction) {
            return;
        }

        // currentEvent can be null here if an earlier begin was never followed by a created
        // record; the guard only protects the log line.
        if (currentEvent != null) {
            AppLogger.common(TAG, "handleEndTransaction url = " + currentEvent.getVideoUrl());
        }

        currentEvent = null;

        inTransaction = false;

    }

    /**
     * 完成事务中一个事件
     *
     */
    private void handleExecuteEvent(DataLogcenterM data) {
        // A stall is ignored when it has no data, when no transaction record exists, or when it
        // has no URL to match against.
        if (data == null) {
            return;
        }

        if (currentEvent == null) {
            return;
        }

        String currUrl = currentEvent.getVideoUrl();
        String newUrl = data.getVideoUrl();

        if (TextUtils.isEmpty(newUrl)) {
            return;
        }

        // 当前执行的事件为空,说明是开始一个新的事件
        if (TextUtils.isEmpty(currUrl)) {
            resetCurrentEvent();
            accumulateCurrentEvent(data);

        } else {
            // 是否是上次同一播放资源
            boolean sameResource = currUrl.equals(newUrl);

            // 如果是同一个资源则直接累加,否则先重置当前事件再累加
            if (sameResource) {
                accumulateCurrentEvent(data);
            } else {
                resetCurrentEvent();
                accumulateCurrentEvent(data);
            }
        }
        AppLogger.common(TAG, "handleExecuteEvent");
    }

    /**
     * 启动一个事件
     *
     */
    private void startCurrentEvent(DataLogcenterM data) {
        currentEvent = new DataLogcenterM();
        currentEvent.setName(EVENT_NAME);
        // The URL is copied from the begin data, so a first stall on that same URL accumulates on
        // top of count 0 and gives 1.
        currentEvent.setCount(0);
        if (data != null) {
            currentEvent.setVideoUrl(data.getVideoUrl());
            currentEvent.setType(data.getType());
        }
    }

    /**
     * 累加当前的事件
     *
     */
    private void accumulateCurrentEvent(DataLogcenterM data) {
        // Only the latest block reason is kept, while result grows as a comma-joined history of
        // status texts.
        currentEvent.setBlockReason(data.getBlockReason());
        currentEvent.setVideoUrl(data.getVideoUrl());

        Integer count = currentEvent.getCount();
        if (count == null) {
            currentEvent.setCount(1);
        } else {
            currentEvent.setCount(count + 1);
        }

        String oldResult = currentEvent.getResult();
        // The status text is taken from the app context at the moment the stall is handled on the
        // event thread, not when it was reported.
        String curResult = ActivityUtils.getStatusText(AppResources.getInstance().getContext());
        if (TextUtils.isEmpty(oldResult)) {
            currentEvent.setResult(curResult);
        } else {
            currentEvent.setResult(oldResult + "," + curResult);
        }
    }

    @Override
    public void endTransaction() {
        handler.sendEmptyMessage(MSG_END);
    }

    @Override
    public void beginEvent(DataLogcenterM obj) {
        Message message = handler.obtainMessage();
        message.what = MSG_BEGIN;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void executeEvent(DataLogcenterM obj) {
        // This check runs on the caller's thread, so stalls reported outside a transaction are
        // dropped before any message is posted.
        if (!inTransaction) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_EXECUTE;
        message.obj = obj;
        handler.sendMessage(message);
    }

    class PolicyHandler extends Handler {
        public PolicyHandler(Looper looper) {
            super(looper);
        }

        public PolicyHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BEGIN:
                    handleBeginTransaction((DataLogcenterM) msg.obj);
                    break;
                case MSG_EXECUTE:
                    handleExecuteEvent((DataLogcenterM) msg.obj);
                    break;
                case MSG_END:
                    handleEndTransaction();
                    break;
                default:
                    break;
            }
        }
    }

}
