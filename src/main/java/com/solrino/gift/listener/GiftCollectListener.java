package com.solrino.gift.listener;

import android.view.View;

import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnlockGift;

import java.util.List;

/**
 * Callbacks from the gift collection list: item clicks and long presses, refreshing collected
 * data, and lookups of unlock and collection-style data by id.
 */
public interface GiftCollectListener {
    /**
     * item点击
     *
     * @param view     view
     * @param position position
     */
    void onItemClick(View view, int position,boolean isShowGuide);

    /**
     * item长按
     *
     * @param view     view
     * @param position position
     */
    void onItemLongClick(View view, int position);

    //刷新收藏夹数据
    void refreshCollect(long mPetId);

    /**
     * 抽卡关联礼物解锁
     *
     * @param drawCardId drawCardId
     * @return DataLockDrawCard
     */
    DataLockDrawCard getLockDrawCardById(long drawCardId);

    /**
     * 普通礼物解锁
     *
     * @param goodsId goodsId
     * @return DataUnlockGift
     */
    DataUnlockGift getUnlockGift(long goodsId);

    /**
     * 隐形礼物点亮
     *
     * @param goodsId   goodsId
     * @param goodsType goodsType
     * @return 收集样式列表
     */
    List<DataGoodsCollectStyle> getCollectStyles(long goodsId, long goodsType);
}
