/*
 * Callback contract for a view that receives gift atlas data and gift collection data together in
 * one call, on top of the shared base view contract.
 */
package com.solrino.room.gift.atlas;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.gift.atlas.data.DataGiftAtlasList;
import com.solrino.room.gift.atlas.data.DataGiftCollectionResp;

public interface GiftAtlasView extends BaseView {
    /**
     * 展示礼物图鉴，礼物收藏数据
     *
     * @param dataGiftAtlas 图鉴数据
     * @param dataGiftCollection 收藏数据
     */
    void showAtlasAndCollection(DataGiftAtlasList dataGiftAtlas, DataGiftCollectionResp dataGiftCollection);
}
