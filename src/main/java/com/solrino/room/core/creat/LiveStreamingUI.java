/*
 * Callbacks the presenter uses on its vertical room pager: reading the current room, from type and
 * slide direction, adding or removing feed items, loading a room's video and chat or an ad page
 * into a pager container, and closing the screen. The view holds state the presenter reads back,
 * such as the from type and the blacklist manager.
 */
package com.solrino.room.core.creat;

import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.network.data.DataLiveBlackBean;
import com.solrino.room.utils.LiveBlackListManager;
import com.solrino.sharedbox.ad.core.data.AdResult;

import java.util.List;

/**
 * LiveStreamingPresenter's view: the vertical room pager of LiveStreamingActivity.
 */
public interface LiveStreamingUI extends BaseView {

    void initData();

    DataLiveRoomInfo getRoomInfo();

    int getFromType();

    void setFromType(int fromType);

    boolean getIsSlidingDirection();

    LiveBlackListManager getLiveBlackList();

    void updateVerticalList(List<DataLiveBlackBean> nonRepeatedList, boolean isForward, ViewGroup vpContainer,
                            boolean isLoadPlayInfo);

    void removeVerticalListItem(DataLiveRoomInfo data, boolean isNextPageDataOffset, ViewGroup vp);

    void moveToNextImagePage(int index);

    /**
     * Gets the pager container for one room page together with that room's info, its enter-room
     * message and the swipe details in DataSlideParams.
     */
    void loadVideoAndChatRoom(ViewGroup vp, DataLiveRoomInfo dataLiveRoomInfo,
                              DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew, DataSlideParams dataSlideParams);

    void loadAdFragment(ViewGroup viewGroup, DataLiveBlackBean dataLiveBlackBean);

    void onAdLoadSuccess(List<AdResult> ads);

    void setPlanId(long planId);

    void setWarmAdvPos(int advType);

    void finishMySelf();
}
