/*
 * Callbacks GiftRankPresenter drives after a gift rank fetch: header, title, goods info, the
 * ranked list, the caller's own rank or its empty state, and hiding the loading indicator.
 */
package com.solrino.collect.rank.gift;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GiftRankView extends ListPageView {

    void showHeaderInfo(@NotNull DataGiftRank aData1);

    void updateTitle(@NotNull DataGiftRank aData);

    void showGoodsInfo(@NotNull DataGiftRank aData);

    //显示榜单下列表
    void showRankList(@NotNull List<DataAnchorsRank> data );

    void showUserRank(@NotNull DataGiftRank aData);

    void hideLoading();

    void showEmptyUserRank();
}
