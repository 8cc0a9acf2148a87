package com.solrino.collect.attention;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.data.recommend.DataDynamicFeedFlow;

import java.util.List;

/**
 * 关注-实时直播 View.
 */
public interface AttentionLiveView extends BaseView {

    /**
     * 显示用户关注的直播间列表.
     *
     * @param list 直播间列表.
     * @param sourceType 来源类型.
     */
    void showLivingEntities(List<DataDynamicFeedFlow.LivingEntity> list, String sourceType);

    /**
     * 显示正在直播的直播间信息.
     *
     * @param livingRoomResp 直播间信息
     */
    void showLivingRoomHeader(DataLivingRoomResp livingRoomResp);

    /**
     * 显示直播间信息.
     *
     * @param room 直播间信息.
     */
    void showRoomInfo(DataLiveRoomInfo room);


    /**
     * 显示登录提示.
     */
    void showLoginGuide();

    /**
     * 隐藏登录提示.
     */
    void hideLoginGuide();

    /**
     * 隐藏骨架
     */
    @Override
    void hideSkeleton();

    /**
     *  显示当前页面 加载动效
     */
    void setPageLoading(boolean isLoadFinished);

    /**
     * 滚动到头部.
     */
    void scrollToTop();


}
