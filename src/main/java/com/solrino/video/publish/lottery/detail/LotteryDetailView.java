/*
 * Declares the lottery detail screen's callbacks: its detail items, a page of users with a
 * last-page flag, stopping refresh or load-more, and hiding the loading state.
 */
package com.solrino.video.publish.lottery.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 抽奖互动详情View
 */
public interface LotteryDetailView extends BaseView {

    void showDataList(@NotNull ArrayList<DetailLotteryItem> dataList);

    void showUserList(@Nullable List<? extends DataLogin> dataList, boolean isLastPage);

    void overRefreshAndLoadMore();

    void hideLoading();

}
