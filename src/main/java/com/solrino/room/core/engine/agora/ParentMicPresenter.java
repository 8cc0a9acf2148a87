/*
 * Base for presenters that keep a user's mic seat in step with the server and the voice engine.
 * One LeakSafeHandler, with this class as its callback, drives two self-rescheduling loops:
 * mic-list polling and heartbeat. The start methods begin these loops, and the stop methods or
 * releaseData end them. Up and down mic reports go through resetRetryAndReport with bounded
 * retries. Results reach subclasses through onMicUp, onMicError, onMicListQuery and the token
 * hooks called after joinRoom. Subclasses also share micIdByIntUid, an intUid-to-uid map that
 * collectMicIds and buildUidMicMap fill and return as the same instance.
 */
package com.solrino.room.core.engine.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import androidx.annotation.StringRes;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraRoomToken;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMicListQuery;
import com.solrino.room.network.response.ResponseMicQueryList;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * handleMessage serves the two loop message types itself and passes any other message to
 * onOtherMessage.
 */
public abstract class ParentMicPresenter implements Handler.Callback {

    private static final String TAG = "ParentMicPresenter";

    //消息常量
    /**
     * 麦上列表轮询 tag
     */
    public static final int MSG_MIC_QUERY = 0x01;

    /**
     * 向服务端上报心跳 tag
     */
    public static final int MSG_HEARTBEAT = 0x02;
    public static final int MIC_STATE_UP = 1;
    public static final int MIC_STATE_DOWN = 0;
    // 最多二次重试
    private static final int RETRY_LIMIT = 2;
    /**
     * Set to null by releaseData; every scheduling path checks for null first, so calls after
     * release only log.
     */
    protected LeakSafeHandler handler = new LeakSafeHandler(this);
    protected LiveRoomView pageView;
    protected RoomEngineHost baseEngine;
    protected Context context;
    /**
     * 麦上列表轮询最新的时间戳
     */
    private long lastMicQueryTime;
    private MicQueryCallback micQueryCallback;
    //PK对手信息
    protected DataVCOppositeInfo opponentInfo;
    protected boolean agoraVideoRoom;
    /**
     * intUid-to-uid map shared by collectMicIds and buildUidMicMap. Both return this same
     * instance, so a caller holding an earlier return sees later changes.
     */
    private final SparseArray<Long> micIdByIntUid = new SparseArray<>(8);

    /**
     * Separate counters per direction, so a failing down report does not use up the up retries;
     * resetRetryAndReport zeroes the matching one before each new report.
     */
    private int upRetryCount = 0;
    private int downRetryCount = 0;

    public static final int STREAM_MODE_SINGLE = 1;
    public static final int STREAM_MODE_DUAL = 2;

    /**
     * context comes from baseEngine, so baseEngine must be non-null here; the video-room flag is
     * read once, at construction.
     */
    public ParentMicPresenter(LiveRoomView pageView, RoomEngineHost baseEngine) {
        this.pageView = pageView;
        this.baseEngine = baseEngine;
        this.context = baseEngine.getPageContext();
        this.agoraVideoRoom = LiveSdkDelegate.getInstance().isAgoraVideoRoomType();
    }

    /**
     * 上/下麦上报，失败时最多重试两次。
     *
     * @param isUp       上报的上下麦状态
     * @param uid        用户id
     * @param recordTime 为 true 时按上麦场景上报，否则按下麦场景上报
     */
    private void reportMicChange(boolean isUp, long uid, boolean recordTime) {
        // recordTime chooses the scene sent (1 when true, 2 otherwise), the callback run on
        // success, and the counter that limits retries.
        int scene = recordTime ? 1 : 2;

        ApiLiveModel.getDefault()
                .micChangeReport(getPageName3(), getRoomId2(), uid, isUp ? 1 : 0, scene,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                if (data.isSuccess()) {
                                    if (recordTime) {
                                        onMicUp(uid);
                                    } else {

                                        reportDownSuccess(uid);
                                    }

                                } else {
                                    // A response not marked success goes down the failure path, so
                                    // a rejected header counts against the retry limit just like a
                                    // network error.
                                    onFailure2(new Exception("header:" + data.getBaseHeader()));
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                String errorMessage = "upDownMicReport fail  " + throwable.getMessage();
                                AppLogger.engine(TAG, errorMessage);
                                if (recordTime) {
                                    // Each counter starts at 0 and allows RETRY_LIMIT retries. A
                                    // failure at 0 moves it to 1 and retries, a failure at 1 moves
                                    // it to 2 and retries, and a failure at 2 gives up: three
                                    // attempts in all.
                                    if (upRetryCount < RETRY_LIMIT) {
                                        upRetryCount++;
                                        reportMicChange(isUp, uid, recordTime);
                                    } else {
                                        // Only the up direction reports to the subclass; a down
                                        // direction that gives up goes to reportDownFail, which
                                        // here only logs.
                                        onMicError(errorMessage);
                                    }
                                } else {
                                    if (downRetryCount < RETRY_LIMIT) {
                                        downRetryCount++;
                                        reportMicChange(isUp, uid, recordTime);
                                    } else {
                                        reportDownFail(uid);
                                    }
                                }

                            }
                        });
    }

    /**
     * Gives 0 when no room info is set, so requests then go out with room id 0.
     */
    protected long getRoomId2() {
        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.getRoomId();
        }
        AppLogger.engine(TAG, "getRoomId: LiveRoomPresenter.dataLiveRoomInfo is null");
        return 0L;
    }

    /**
     * The room the presenters work for, read where getRoomId2 reads it (null before a room is entered).
     */
    protected DataLiveRoomInfo getRoomInfo() {
        return LiveRoomPresenter.dataLiveRoomInfo;
    }

    /**
     * Falls back to the class's simple name once the view is gone.
     */
    protected String getPageName3() {
        if (getUi() != null) {
            return getUi().getPageName();
        }
        return getClass().getSimpleName();
    }

    private void sendMicHeartbeat(long uid) {
        ApiLiveModel.getDefault().micHeartbeat(getPageName3(), getRoomId2(), uid);
    }

    /**
     * Reuses one callback instance, created on first use, so all poll responses share the
     * lastMicQueryTime check.
     */
    private void queryMicList(long time) {
        if (micQueryCallback == null) {
            micQueryCallback = new MicQueryCallback();
        }
        ApiLiveModel.getDefault().micQueryList(getPageName3()
                , getRoomId2()
                , time
                , System.currentTimeMillis()
                , micQueryCallback);
    }

    /**
     * 麦上列表轮询回调，丢弃时间戳早于上次结果的返回
     */
    private class MicQueryCallback extends ApiResponseCallback<ResponseMicQueryList> {

        @Override
        public void onFailure2(Throwable throwable) {
            AppLogger.engine(TAG, "MicQueryCallback: failure " + throwable.getMessage());
        }

        @Override
        public void onSuccess(ResponseMicQueryList data) {
            // Responses that arrive after the view is gone are ignored and leave lastMicQueryTime
            // unchanged.
            if (isDetached2()) {
                AppLogger.engine(TAG, "MicQueryCallback: ui detach return");
                return;
            }
            if (!data.isSuccess()) {
                AppLogger.engine(TAG, "MicQueryCallback: HeaderCode-error = " + data.getBaseHeader());
                return;
            }
            DataMicListQuery dataContent = data.getData();
            if (dataContent == null) {
                AppLogger.engine(TAG, "MicQueryCallback: data is null return");
                return;
            }
            long thisTime = dataContent.getTime();
            // Equal times are accepted. Example: after a result stamped 1000, a late reply stamped
            // 900 is dropped, while one stamped 1000 or 1200 is applied and becomes the new mark.
            if (thisTime >= lastMicQueryTime) {
                lastMicQueryTime = thisTime;
                onMicListQuery(dataContent);
            } else {
                AppLogger.engine(TAG, "MicQuery order error drop this time");
            }

        }
    }

    protected void joinRoom(JoinRoomParam param) {
        if (param == null) {
            AppLogger.engine(TAG, "params is null");
            return;
        }
        // Fetches a token for param.roomId and reports to onTokenReady or onTokenError. Both paths
        // check isDetached2 first, so a page already gone gets no callback; on error the message
        // is logged before that check.
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName3(), param.roomId, 3, new AgoraEngineHelper.AgoraTokenCallback() {


            @Override
            public void onError(Throwable e) {
                String msg = "query token error " + param;
                AppLogger.engine(TAG, msg);
                if (isDetached2()) {
                    return;
                }
                ParentMicPresenter.this.onTokenError(msg);
            }

            @Override
            public void onSuccess(DataAgoraRoomToken data) {
                if (isDetached2()) {
                    return;
                }
                if (data != null) {
                    onTokenReady(data, param);
                } else {
                    String msg = "queryToken error data is null" + param;

                    onTokenError(msg);
                    AppLogger.engine(TAG, msg);
                }
            }

        });
    }

    protected AgoraEngineHelper getCreateLiveManager() {
        return AgoraEngineHelper.getInstance();
    }

    /**
     * 把 uid-intUid 映射转换为 intUid-uid 映射
     *
     * @param map key 是uid value是intUid
     * @return key是intUid 、 value 是uid
     */
    protected SparseArray<Long> buildUidMicMap(Map<Long, Integer> map) {
        // Returns null and leaves the cache untouched in three cases: there is no opponent or map,
        // the opponent's uid is not a key of map, or the opponent's intUid is already cached.
        // Otherwise it adds each entry with a non-null intUid without clearing. Example: opponent
        // uid 7 and intUid 70, map {7→70, 8→80} and an empty cache give {70→7, 80→8}; a second
        // call then returns null.
        if (opponentInfo == null || map == null) {
            return null;
        }
        // 麦上用户中找不到对手
        if (map.get(opponentInfo.getOpponent()) == null) {
            return null;
        }
        // 缓存过就不需要构建了
        if (micIdByIntUid.get(opponentInfo.getOpponentIntUid()) != null) {
            return null;
        }

        for (Long next : map.keySet()) {
            Integer value = map.get(next);
            if (value != null) {
                micIdByIntUid.put(value, next);
            }
        }
        return micIdByIntUid;
    }

    /**
     * Default no-op hooks that subclasses override to act on the token result.
     */
    protected void onTokenError(String msg) {
    }

    protected void onTokenReady(@NotNull DataAgoraRoomToken data, @NotNull JoinRoomParam param) {
    }

    /**
     * Each loop message sends its request and then re-posts a copy of itself after the poll or
     * heartbeat interval, so the loop runs until its messages are removed. The copy keeps the same
     * obj: every poll sends the time first passed to startMicListQuery, and every heartbeat sends
     * the same uid. Returns true for any message.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_MIC_QUERY:
                queryMicList((Long) msg.obj);
                // Null once releaseData has run; then no further round is scheduled.
                if (handler != null) {
                    Message msg1 = Message.obtain(msg);
                    handler.sendMessageDelayed(msg1, getCreateLiveManager().getPollTimeMs());
                }
                break;
            case MSG_HEARTBEAT:
                sendMicHeartbeat((Long) msg.obj);
                if (handler != null) {
                    Message message = Message.obtain(msg);
                    handler.sendMessageDelayed(message, getCreateLiveManager().getHeartbeatReportTimeMs());
                }
                break;
            default:
                onOtherMessage(msg);
                break;
        }

        return true;
    }

    protected void onOtherMessage(Message msg) {
    }

    protected void startMicListQuery(long time) {
        if (handler == null) {
            AppLogger.engine(TAG, "startMicListQuery: handler is null");
            return;
        }
        // Removing pending messages first keeps a single loop running even if start is called
        // twice; the first request goes out at once.
        handler.removeMessages(MSG_MIC_QUERY);
        Message msg = Message.obtain();
        msg.what = MSG_MIC_QUERY;
        msg.obj = time;
        handler.sendMessage(msg);
        AppLogger.engine(TAG, "startMicListQuery: started");
    }

    protected void startHeartBeat(long uid) {
        if (handler == null) {
            AppLogger.engine(TAG, "startHeartBeat: handler is null");
            return;
        }
        // Same single-loop rule as startMicListQuery, with the uid carried in obj.
        handler.removeMessages(MSG_HEARTBEAT);
        Message msg = Message.obtain();
        msg.what = MSG_HEARTBEAT;
        msg.obj = uid;
        handler.sendMessage(msg);
        AppLogger.engine(TAG, "startHeartBeat: started");
    }

    protected void stopMicListQuery() {
        if (handler != null) {
            handler.removeMessages(MSG_MIC_QUERY);
            AppLogger.engine(TAG, "stopMicListQuery: stopped");
        } else {
            AppLogger.engine(TAG, "stopMicListQuery: handler is null");
        }
    }

    protected void stopHeartBeat() {
        if (handler != null) {
            handler.removeMessages(MSG_HEARTBEAT);
            AppLogger.engine(TAG, "stopHeartBeat: stopped");

        } else {
            AppLogger.engine(TAG, "stopHeartBeat: handler is null");
        }
    }


    /**
     * 上麦上报成功
     *
     * @param uid 主播 uid
     */
    protected abstract void onMicUp(long uid);


    /**
     * 麦上列表轮询结果
     *
     * @param dataContent 麦上主播信息
     */
    protected abstract void onMicListQuery(@NotNull DataMicListQuery dataContent);

    /**
     * 上麦上报重试后仍失败
     *
     * @param errorMessage 异常
     */
    protected abstract void onMicError(String errorMessage);

    /**
     * True when there is no view or it reports itself detached; releaseData nulls pageView, so
     * after release everything counts as detached.
     */
    protected boolean isDetached2() {
        return getUi() == null || getUi().isDetached();
    }

    protected LiveRoomView getUi() {
        return pageView;
    }

    /**
     * 释放父类的数据 super 的部分
     */
    protected void releaseData() {
        // Asks the handler to cancel before dropping it, then nulls the references. Later null
        // checks then reduce the start, stop and message paths to logging.
        if (handler != null) {
            handler.cancelAll(null);
        }
        handler = null;
        pageView = null;
        baseEngine = null;
        context = null;
        micIdByIntUid.clear();
        opponentInfo = null;
        agoraVideoRoom = false;
        AppLogger.engine(TAG, "superReleaseData: handler remove all, stop query,heart-beat,UI Presenter...");
    }

    protected String getString6(@StringRes int resId) {
        return AppResources.getInstance().getContext().getString(resId);
    }

    protected void showToast5(int resId) {
        if (getUi() != null && !getUi().isDetached()) {
            getUi().showToast(resId);
        }
    }

    protected DataLiveRoomInfo getLiveRoomInfo() {
        return LiveRoomPresenter.dataLiveRoomInfo;
    }

    /**
     * 重置对应的重试次数后上报上/下麦
     *
     * @param isUp  上报的上下麦状态
     * @param uid   uid
     * @param state 为 true 时按上麦场景上报，否则按下麦场景上报
     */
    protected void resetRetryAndReport(boolean isUp, long uid, boolean state) {
        // Only the counter for the chosen direction is reset, so each direction gets its own full
        // set of retries.
        if (state) {
            upRetryCount = 0;
        } else {
            downRetryCount = 0;
        }

        reportMicChange(isUp, uid, state);
    }

    protected void reportDownFail(long currentUid) {
        AppLogger.engine(TAG, "reportDown FAIL uid：" + currentUid + " roomId:" + getRoomId2());
    }


    /**
     * No-op once baseEngine has been released.
     */
    protected void updateSpeakingStatus(List<String> users) {
        if (baseEngine != null) {
            baseEngine.updateOnMicUserSpeakingStatus(users, 3);
        }
    }

    protected void reportDownSuccess(long currentUid) {
        AppLogger.engine(TAG, "reportDown SUCCEED uid：" + currentUid + " roomId:" + getRoomId2());
    }

    /**
     * 上麦轮询，缓存麦上主播 uid 返回给子类需要的有效的结构体
     *
     * @param host host
     * @param set  麦上主播集合
     * @return intUid 到 uid 的映射
     */
    protected SparseArray<Long> collectMicIds(DataMicBean host, List<DataMicBean> set) {
        // Rebuilds the map from scratch. It adds the host, then each guest whose uid and intUid
        // are both positive, then the opponent if both its ids are positive. A later put wins on a
        // duplicate intUid, so the opponent entry overrides a guest with the same intUid. With a
        // null set the method returns early and the opponent is not added.
        micIdByIntUid.clear();
        //主播上麦
        if (host != null) {
            int hostIntUid = host.getIntUid();
            long hostUid = host.getId();
            // Ids of 0 or below are skipped as absent.
            if (hostIntUid > 0 && hostUid > 0) {
                micIdByIntUid.put(hostIntUid, hostUid);
            }
        }

        //连麦嘉宾上麦
        if (set == null) {
            return micIdByIntUid;
        }
        Iterator<DataMicBean> iterator = set.iterator();

        while (iterator.hasNext()) {
            DataMicBean next = iterator.next();
            long uid = next.getId();
            int intUid = next.getIntUid();
            if (uid > 0 && intUid > 0) {
                micIdByIntUid.put(intUid, uid);
            }
        }
        // 麦上有了对手，直接加上
        if (opponentInfo != null && opponentInfo.getOpponentIntUid() > 0 && opponentInfo.getOpponent() > 0) {
            micIdByIntUid.put(opponentInfo.getOpponentIntUid(), opponentInfo.getOpponent());
        }
        return micIdByIntUid;
    }
}
