/*
 * Loads lucky-draw data for a page and pushes it to the LuckDrawView through getUI().
 * loadGiftCardInfo fetches one card's info and forwards successful responses. loadLuckDrawContent
 * fetches the prize list for a backpack item and keeps non-empty results so getCachedList can
 * return them later without a request. Failures in both calls are dropped without reaching the
 * view.
 */
package com.solrino.gift.page.luckdraw;

import android.util.LongSparseArray;

import app.gift.drawcard.DrawCardVersionHelper;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.gift.bean.data.DataLuckDrawContentList;
import com.solrino.gift.bean.response.ResponseGiftCardInfo;
import com.solrino.gift.bean.response.ResponseLuckDrawContent;
import com.solrino.gift.network.GiftApiModel;

import java.util.List;

public abstract class LuckDrawPresenter<T extends LuckDrawView> extends BasePresenter2<T> {

    /**
     * Entries are only ever added here, and a later successful load for the same item id replaces
     * the earlier list.
     */
    private LongSparseArray<DataLuckDrawContentList> listCache = new LongSparseArray<>();

    public DataLuckDrawContentList getCachedList(long id) {
        // Returns null for an id that has not yet had a non-empty list loaded.
        return listCache != null ? listCache.get(id) : null;
    }

    /**
     * 根据抽卡id 拉特定的卡片信息
     *
     * @param cardId 抽卡id
     */
    public void loadGiftCardInfo(long cardId) {
        if (!isActivityExist()) {
            return;
        }

        GiftApiModel.getDefault().getGiftCardInfo(cardId, getUI().getPageName(), new ApiResponseCallback<ResponseGiftCardInfo>() {
            @Override
            public void onSuccess(ResponseGiftCardInfo response) {
                // The page may have closed while the request was running, so the check is repeated
                // before touching the UI.
                if (!isActivityExist()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getUI().showGiftCardInfo(response.getData());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * 根据背包道具转换出的商品id和道具类型查询抽奖内容，结果按道具id缓存
     *
     * @param backpackItem 背包道具
     */
    public void loadLuckDrawContent(DataBackpackItem backpackItem) {
        if (backpackItem == null) {
            return;
        }

        DataGoods baseVersionGoods = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(backpackItem);
        long luckDrawId = backpackItem.getId();

        GiftApiModel.getDefault().getLuckDrawContentList(getUI().getPageName(), baseVersionGoods.getId(), backpackItem.getItemType(), new ApiResponseCallback<ResponseLuckDrawContent>() {
            @Override
            public void onSuccess(ResponseLuckDrawContent response) {
                if (!isActivityExist()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataLuckDrawContentList listData = response.getData();
                    if (listData != null) {
                        List<DataLuckDrawContent> list = listData.getList();
                        // Empty or missing lists are neither cached nor shown, leaving the view
                        // with its previous content.
                        if (list != null && list.size() > 0) {
                            // The list is cached before showLuckDrawContent runs, so the view can
                            // already read it through getCachedList during that call.
                            listCache.put(luckDrawId, listData);
                            getUI().showLuckDrawContent(list, listData.getText(), luckDrawId);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
