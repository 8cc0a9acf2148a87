/*
 * Gives engine presenters a shared base: it captures the room view, the room presenter, a context
 * and the signed-in account id at construction, and routes handler messages either to the retry
 * listener or to the subclass. Room and host ids are read from the static room info on
 * LiveRoomPresenter at each call, so they follow whatever room info is current and fall back to 0
 * or null when none is set. The lifecycle hooks are empty defaults for subclasses, and onMicStatus
 * drops the held references and pending messages.
 */
package com.solrino.room.core.engine.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.core.video.LiveHostWidget;

public abstract class BaseEnginePresenter implements EnginePresenter {

    private static final String LOG_TAG = "BaseEnginePresenter";
    protected final int engineType = 1;
    /**
     * 是否暂停
     */
    protected boolean paused;
    protected LiveRoomView roomPage;
    protected LiveRoomPresenter presenter;
    protected EngineTimerCallback engineListener;
    protected LeakSafeHandler messageHandler;
    /**
     * Taken from the room presenter when one is given, otherwise the application context;
     * onMicStatus sets it back to null.
     */
    protected Context pageContext;
    /**
     * Read once at construction, so a later account change is not reflected in this field.
     */
    protected long accountId = 0;

    public BaseEnginePresenter(LiveRoomView roomPage, LiveRoomPresenter roomPresenter) {
        this.roomPage = roomPage;
        this.presenter = roomPresenter;
        if (null != presenter) {
            pageContext = presenter.getPageContext();
        } else {
            pageContext = AppResources.getInstance().getContext();
        }
        accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // A message whose what is 1 carries a retry count as a String in obj, so "3" becomes
        // onRetry(3); every other what goes to handleEngineMessage. A non-numeric string is logged
        // and dropped, and no retry is reported while no listener is set.
        messageHandler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    handleEngineMessage(msg);
                    return true;
                }
                try {
                    if (null != engineListener) {
                        final int retryCount = Integer.parseInt((String) msg.obj);
                        engineListener.onRetry(retryCount);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    AppLogger.engine(LOG_TAG, e.getMessage());
                }
                return true;
            }
        });
    }

    /**
     * Receives every message whose what is not 1; the base callback reports it as handled either
     * way.
     */
    protected abstract void handleEngineMessage(Message msg);

    @Override
    public LiveHostWidget getVideoView() {
        return null;
    }

    @Override
    public void onRoomStateChanged(int status) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setEngineListener(EngineTimerCallback engineListener) {
        this.engineListener = engineListener;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns 0 and logs when no room info is loaded, so a caller cannot tell a missing room from
     * a host id of 0.
     */
    protected long getHostId() {
        DataLiveRoomInfo info = LiveRoomPresenter.dataLiveRoomInfo;
        if (null != info) {
            return info.getUid();
        }
        AppLogger.engine(LOG_TAG, "getHostId: LiveRoomPresenter.dataLiveRoomInfo is null");
        return 0;
    }

    protected long getRoomId() {
        DataLiveRoomInfo info = LiveRoomPresenter.dataLiveRoomInfo;
        if (null != info) {
            return info.getRoomId();
        }
        AppLogger.engine(LOG_TAG, "getRoomId: LiveRoomPresenter.dataLiveRoomInfo is null");
        return 0;
    }


    protected DataLiveRoomInfo getDataLiveRoomInfo() {
        return LiveRoomPresenter.dataLiveRoomInfo;
    }

    /**
     * 根据房间信息生成进房参数
     */
    public JoinRoomParam getLiveEngineParams() {
        // Builds a new param from the current room info on each call and returns null when none is
        // loaded, so callers must check before joining.
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfo();
        if (dataLiveRoomInfo == null) {
            AppLogger.engine(LOG_TAG, "getLiveEngineParams: roomInfo == null");
            return null;
        }
        JoinRoomParam param = new JoinRoomParam();
        param.pushRtmpUrl = dataLiveRoomInfo.getPushFlow();
        param.roomId = dataLiveRoomInfo.getRoomId();
        param.anchorId = dataLiveRoomInfo.getUid();
        // userId is set only when the account service exists; otherwise it keeps its default
        // value.
        if (null != ServiceHub.getInstance().getAccountService()) {
            param.userId = ServiceHub.getInstance().getAccountService().getAccountId();
        }
        return param;
    }


    /**
     * 页面名，无页面时用类名.
     */
    protected String getPageName2() {
        // Falls back to the concrete subclass's simple name when no page is attached.
        if (null != getRoomPage()) {
            return getRoomPage().getPageName();
        } else {
            return this.getClass().getSimpleName();
        }
    }

    protected LiveRoomView getRoomPage() {
        return roomPage;
    }


    /**
     * True when the page was never set, was cleared by onMicStatus, or reports itself detached.
     */
    protected boolean isRoomPageDetached() {
        return null == getRoomPage() || getRoomPage().isDetached();
    }

    @Override
    public void onMicStatus(int mikeStatus) {
        // Clears every held reference and resets paused; afterwards getRoomPage returns null and
        // isRoomPageDetached returns true.
        roomPage = null;
        presenter = null;
        engineListener = null;
        paused = false;
        pageContext = null;
        if (null != messageHandler) {
            // Passing null removes all pending callbacks and messages, so no retry or engine
            // message is delivered after the references are cleared.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }
}
