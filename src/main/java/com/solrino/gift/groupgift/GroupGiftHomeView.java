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
 * data and purchase lists may be. isRefresh and hasMore tell the implementation whether this is a
 * refresh and whether another page exists.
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
     * @param isRefresh 是否刷新
     * @param hasMore 是否有下一页
     */
    void showPurchaseList(@Nullable List<DataGroupPurchaseResp> groupList,boolean isRefresh, boolean hasMore);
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
