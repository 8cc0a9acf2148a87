package com.solrino.gift.groupgift;

import app.tallalio.InterParamTag;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGroupGiftHomePage;
import com.solrino.gift.network.data.DataGroupPurchaseResp;
import com.solrino.gift.network.data.DataMilestoneNodeResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Home page view for group gifts. The home page bean and rewardIds are never null, while milestone
 * data and purchase lists may be. isNewUser says whether the user buys as a new user, and
 * isFirstPage whether the list is the first page (so it replaces what is shown).
 */
public interface GroupGiftHomeView extends BaseView {
    /**
     * 首页信息
     *
     * @param pageBean 首页信息
     */
    void showHomePage(@NotNull DataGroupGiftHomePage pageBean);


    /**
     * 里程碑
     *
     * @param nodeResp 请求里程碑
     * @param rewardIds 奖励id
     */
    void showMilestone(@Nullable DataMilestoneNodeResp nodeResp,@NotNull int[] rewardIds);

    /**
     * 直播间参数
     *
     * @return 直播间参数
     */
    @Nullable
    InterParamTag getLiveInterParamTag();

    /**
     * 拼团列表
     *
     * @param groupList 拼团列表
     * @param isNewUser 是否新用户
     * @param isFirstPage 是否第一页
     */
    void showPurchaseList(@Nullable List<DataGroupPurchaseResp> groupList,boolean isNewUser, boolean isFirstPage);
    /**
     * 刷新结束
     */
    void overRefreshAndLoadMore();

    /**
     * 设置加载更多是否可用
     *
     * @param enabled true 可用
     */
    void setLoadMoreEnable(boolean enabled);

    /**
     * 倒计时结束
     */
    void onCountdown(@NotNull String productId,long giftId);
}
