package com.solrino.room.paydesc;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomPriceData;

import java.util.List;

/**
 * 付费直播间信息页(视图)
 *
 */

public interface PayLiveRoomDesView extends BaseView {

    /**
     * 展示历史直播间
     * @param data
     */
    void showHistoryLives(List<DataLiveRoomInfo> data);

    /**
     * finish page
     */
    void finishPage();

    /**
     * 更新历史房间开始时间
     * @param time
     */
    void updateStartTime(long time);

    /**
     * 购买直播间
     * @param roomInfo
     */
    void payForRoom(DataLiveRoomInfo roomInfo);

    /**
     * 展示专栏
     * @param columnInfo
     */
    void showColumnInfo(DataColumnInfo columnInfo);


    /**
     * 查询专栏房间列表错误
     */
    void showProgramListError();

    /**
     * 展示专栏房间列表
     * @param data
     */
    void showProgramList(List<DataLiveRoomInfo> data);

    /**
     * 展示房间价格
     * @param r
     */
    void showRoomPrice(LiveRoomPriceData r);

    /**
     * 设置是否关注过用户
     * @param isFollowed true为关注过该用户；否则，没有关注过
     */
    void setFollowed(boolean isFollowed);

    /**
     * 房间倒计时刷新
     */
    void onCountdownTick();

    /**
     * Shows the page's empty state. An empty history page does not come here: the presenter turns
     * load-more off instead, and a missing list body goes to showErrorMessage.
     */
    void showEmptyView();

    /**
     * 显示错误信息
     * @param errorMessage 错误信息
     */
    void showErrorMessage(String errorMessage);

    /**
     * 展示直播间基本信息
     * @param info
     */
    void showRoomInfo(DataLiveRoomInfo info);

    /**
     * 设置加载更多是否可用
     * @param size
     */
    void setLoadMoreEnable(boolean size);

    /**
     * 结束刷新和加载更多
     */
    void overRefreshAndLoadMore();


}
