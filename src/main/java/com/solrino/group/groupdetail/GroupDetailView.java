package com.solrino.group.groupdetail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.paradise.DataParadise;
import com.solrino.group.network.data.DataGroupDetails;
import com.solrino.group.network.data.DataGroupStarLevel;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

// 定义一个接口，用于处理群组事件
public interface GroupDetailView extends BaseView {

    // 显示群组详细信息
    void showGroupDetails(DataGroupDetails dataGroupDetails);

    // 显示在线信息
    void showOnlineInfo(long groupId, DataParadise.OnlineInfo info);

    // 显示空视图
    void showEmptyView();

    // 显示当前星级
    void showStarLevel(DataGroupStarLevel data);

    // 当群组被加入时调用
    void onGroupJoined();

    // 当群组被退出时调用
    void onGroupExited();

    /**
     * The presenter checks that the page still exists before calling these methods, because
     * responses can arrive after the page has closed.
     */
    boolean isPageActive();

    void showLoadingView();

    // 设置群组的标签ID
    void setGroupTagId(int tagId);

    // 显示群组基本信息
    void showGroupInfo(DataGroupDetails infoData);

    // 显示贡献者信息
    void showContributors(List<DataLogin> list);

}
