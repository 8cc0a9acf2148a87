package com.solrino.room.panel.audience.guard;

import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;

import org.jetbrains.annotations.Nullable;

/**
 * 守护排行榜事件监听
 */
public interface GuardianRankingPayListener {
    /**
     * 更新排行榜数据
     */
    void onPanelRefresh();

    /**
     * 获取支付bean数据
     */
    void onRankingPayBean(@Nullable DataGuardRankingPayBean dataGuardRankingPayBean);

}
