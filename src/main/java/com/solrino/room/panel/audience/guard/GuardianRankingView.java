/*
 * View contract for the guard ranking page. Every data callback accepts null, so implementations
 * must handle missing pay data, balance, tips or jump URL.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataBalance;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;

import org.jetbrains.annotations.Nullable;

public interface GuardianRankingView extends BaseView {
    void showRankingPayBean(@Nullable DataGuardRankingPayBean dataGuardRankingPayBean);

    void setRefreshing(boolean isRefreshing);

    void showBalance(@Nullable DataBalance dataBalance);

    void showTips(@Nullable String guardGiftTips);

    void showGiftUrl(@Nullable String jumpUrl);
}
