/*
 * Serves the crown dialog's CrownRoomCallback by forwarding each call to the live room's view,
 * presenter or top-left entrance container. The presenter and the container are checked for null,
 * with fallbacks of null, 0, false or doing nothing. The room view is used directly, so it must be
 * non-null.
 */
package com.solrino.room.crown;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.crown.data.DataCrownPanelDetail;
import com.solrino.room.timer.MainTimer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.AppLogger;

/**
 * 皇冠 直播间回调的实现: 直播间页面创建, 交给皇冠弹窗, 每个回调转到直播间已有的页面、presenter 和入口视图
 */
public class CrownController implements CrownRoomCallback {
    private static final String TAG = "CrownController";

    private final LiveRoomView roomView;
    private final LiveRoomPresenter presenter;
    /** 左上角皇冠入口所在的容器 */
    private final LiveRoomLevelThreeContainer entranceContainer;

    public CrownController(LiveRoomView roomView, LiveRoomPresenter presenter,
                           LiveRoomLevelThreeContainer entranceContainer) {
        this.roomView = roomView;
        this.presenter = presenter;
        this.entranceContainer = entranceContainer;
    }

    @Nullable
    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return roomView.getRoomInfo();
    }

    /**
     * 刷新房间入口: 面板详情转成入口的任务数据交给皇冠标签
     */
    @Override
    public void updateEntrance(@NotNull DataCrownPanelDetail data, @NotNull String hint) {
        // Logs the caller's hint and the status, to trace which path refreshed the entrance.
        AppLogger.common(TAG, "update crown entrance from " + hint + " status:" + data.getStatus());
        if (entranceContainer != null) {
            // The panel detail is converted with toDataWinCrownBean for the entrance tag; without
            // a container the update is only logged.
            entranceContainer.setWinCrownTagViewData(data.toDataWinCrownBean());
        }
    }

    @Nullable
    @Override
    public IGiftOrderCreator getGiftOrderCreator() {
        // Without a presenter, getGiftOrderCreator returns null, getFansGroupLevel returns 0 and
        // isJoinFansGroup returns false.
        return presenter != null ? presenter.getGiftOrderCreator() : null;
    }

    @Override
    public int getFansGroupLevel(long userId) {
        return presenter != null ? presenter.getFansGroupLevel(userId) : 0;
    }

    @Override
    public boolean isJoinFansGroup(long userId) {
        return presenter != null && presenter.isJoinFansGroup(userId);
    }

    @Override
    public void openAudiencePanel(int type, int requestCode) {
        if (presenter != null) {
            presenter.openAudiencePanel(type, requestCode);
        }
    }

    /**
     * 点击头像: 打开该用户的资料卡
     */
    @Override
    public void onLogin(@Nullable DataLogin data) {
        if (data != null && presenter != null) {
            // Needs both the login data and the presenter; the card is opened by user id and
            // nickname.
            presenter.showUserCard(data.getId(), data.getNickname());
        }
    }

    @NotNull
    @Override
    public MainTimer getRoomTimer() {
        return roomView.getTimerManager();
    }

    /**
     * 按来源类型重新打开皇冠弹窗
     */
    @Override
    public void updateCrownLevel(int level) {
        // Passes the level unchanged to the room view's setBeautyLevel, with no null check on the
        // view.
        roomView.setBeautyLevel(level);
    }
}
