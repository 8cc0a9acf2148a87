/*
 * Static helpers that render and clear hot card lists inside a container view. showHotCards first
 * asks the callback to clear the container. When card data exists, it builds one
 * GiftHotCardStyleListView, routes its clicks back to the callback and shows the container.
 * clearHotCardGroup empties and hides a container directly.
 */
package com.solrino.gift.listener;

import android.view.ViewGroup;

import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataWarmPackResp;
import com.solrino.gift.view.hotcard.GiftHotCardStyleListView;
import com.solrino.sharedbox.ext.ViewUtils;

import java.util.List;

public final class GiftHotCardHelper {

    public static void showHotCards(GiftHotCardStyleCallback callback, ViewGroup homeGiftHotCardShowMockContainer, DataAdvWarmGoodsPanel warmPackResp) {
        // callback is dereferenced before any check, so it must be non-null.
        callback.clearHotCards(homeGiftHotCardShowMockContainer);

        List<DataWarmPackResp> warmPackRespList = warmPackResp != null ? warmPackResp.getAdvWarmPackRespList() : null;
        // A missing panel, a null list or an empty list leaves the container as clearHotCards left
        // it.
        if (homeGiftHotCardShowMockContainer == null || warmPackRespList == null || warmPackRespList.isEmpty()) {
            return;
        }

        GiftHotCardStyleListView giftHotCardStyleListView = new GiftHotCardStyleListView(homeGiftHotCardShowMockContainer.getContext());
        giftHotCardStyleListView.setGiftHotCardStyleCallBack((isNearly, index, dataWarmPackResp) -> {
            callback.onHotCardClick(isNearly, index, dataWarmPackResp);
        });
        // warmPackResp is non-null here, because the non-null list was read from it.
        giftHotCardStyleListView.setData(warmPackRespList, warmPackResp.getCurrentWarmPackIndex());

        homeGiftHotCardShowMockContainer.addView(giftHotCardStyleListView);
        ViewUtils.show(homeGiftHotCardShowMockContainer);
    }

    public static void clearHotCardGroup(GiftHotCardStyleCallback homeGiftHotCardShowImpl, ViewGroup mockHotCardContainer) {
        if (mockHotCardContainer == null) {
            return;
        }
        mockHotCardContainer.removeAllViews();
        ViewUtils.hide(mockHotCardContainer);
    }

    public static void onWarmPackChanged(GiftHotCardStyleCallback callback, boolean isNearly, int index, DataWarmPackResp warmPackResp) {

    }

}
