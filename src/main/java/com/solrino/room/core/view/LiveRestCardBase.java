/*
 * Base for the cards on the off-air page. On construction it sets a 9 dp corner radius and
 * match-parent layout params. It holds the room and per-card extra data given through bindData,
 * plus the action callback that subclasses invoke. isSelf compares the room's uid with the
 * signed-in account's uid.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.ServiceHub;
import account.UserSession;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.ui.round.RCFrameLayout;

/**
 * 下播页回播直播item的基类
 */
public abstract class LiveRestCardBase extends RCFrameLayout {
    protected DataLiveRoomInfo roomInfo;
    protected Object extraData;
    protected LiveRoomCallbacks.LiveRoomActionListener callback;

    public LiveRestCardBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRestCardBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    /**
     * 初始化布局属性
     */
    private void initLayout() {
        setRadius(DensityUtils.dpToPx(getContext(), 9.0F));
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(DataLiveRoomInfo roomInfo, Object extraData) {
        // Both values must be non-null; otherwise the previous values stay, and subclass overrides
        // still continue after calling super.
        if (roomInfo != null && extraData != null) {
            this.roomInfo = roomInfo;
            this.extraData = extraData;
        }
    }

    /**
     * 当前卡片是否是自己创建的
     */
    protected boolean isSelf() {
        UserSession userService = ServiceHub.getInstance().getAccountService();
        // A missing room, account service or account makes this false, so such cards are treated
        // as not owned.
        return (roomInfo != null) && (userService != null) && (userService.getAccount() != null) && (roomInfo.getUid() == userService.getAccount().getUid());
    }

    public void setLiveRestCallback(LiveRoomCallbacks.LiveRoomActionListener callback) {
        this.callback = callback;
    }
}
