/*
 * Caches the gift goods list for the whole process and forwards goods and regift-user results to
 * one AnalyticsMapMerger callback. fetchGoods and fetchReGiftUsers send requests through
 * ApiClient. A successful goods response is cached and then read by getGoodsList, getMaxComboCount
 * and isCustomComboEnabled. Results that arrive while no callback is set are dropped, though goods
 * are still cached. reset discards the singleton, so the next getInstance starts empty.
 */
package com.solrino.collect.giftpanel;

import app.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseReGiftUsers;

public class GiftGoodsManager {
    /**
     * 单例对象
     */
    private static GiftGoodsManager instance;

    private DataGoodsList goodsList;
    private AnalyticsMapMerger callback;

    public static GiftGoodsManager getInstance() {
        if (instance == null) {
            instance = new GiftGoodsManager();
        }
        return instance;
    }

    public void fetchReGiftUsers(String radioId, long roomId) {
        // Failures are ignored; the callback runs only for a successful response with non-null
        // data.
        ApiClient.getInstance().fetchReGiftUsers(radioId, roomId, new ApiResponseCallback<ResponseReGiftUsers>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseReGiftUsers appResponse) {
                if (appResponse != null && appResponse.isSuccess() && appResponse.getData() != null && callback != null) {
                    callback.onReGiftUsersLoaded(appResponse.getData());
                }
            }
        });
    }

    public DataGoodsList getGoodsList() {
        return goodsList;
    }

    /**
     * 加载礼物列表
     */
    public void fetchGoods(String radioId, long radioDramaId, long storyId) {
        ApiClient.getInstance().fetchGoods(2, radioDramaId, storyId, radioId, new ApiResponseCallback<ResponseGoods>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // On failure the callback gets the last cached list, which is null before any
                // successful load.
                if (callback != null) {
                    callback.onGoodsListLoaded(getGoodsList());
                }
            }

            @Override
            public void onSuccess(ResponseGoods appResponse) {
                // An unsuccessful response keeps the old cache and skips the callback.
                if (appResponse != null && appResponse.isSuccess()) {
                    goodsList = appResponse.getData();
                    if (callback != null) {
                        callback.onGoodsListLoaded(appResponse.getData());
                    }
                }
            }
        });
    }

    public int getMaxComboCount() {
        // 9999 is returned until a goods list has loaded.
        return goodsList != null ? goodsList.getMaxComboCount() : 9999;
    }

    public boolean isCustomComboEnabled() {
        if (goodsList != null) {
            return goodsList.isCustomComboSwitcher();
        }
        return false;
    }

    /**
     * 重置礼物列表
     */
    public void reset() {
        // The old instance's fields are cleared too, so code still holding it sees an empty state.
        instance = null;
        goodsList = null;
        callback = null;
    }

    public void setCallback(AnalyticsMapMerger callback) {
        this.callback = callback;
    }
}
