/*
 * Declares what the lottery publish screen shows: the list of created lottery items, an empty
 * placeholder, and the result of deleting one lottery by its id.
 */
package com.solrino.video.publish.lottery;

import com.solrino.base.baseclass.BaseView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface LotteryPublishView extends BaseView {

    /**
     * 展示选项列表
     * @param list CreateLotteryItem列表
     */
    void showItems(@NotNull ArrayList<CreateLotteryItem> list);

    /**
     * 显示占位图
     */
    void showEmptyView();

    /**
     * 删除抽奖完成回调
     * @param itemId 抽奖id
     */
    void onLotteryDeleted(long itemId);
}
