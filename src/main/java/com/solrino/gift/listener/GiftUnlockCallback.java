/*
 * Lookup and notification contract for gift unlocking. It answers whether the selected goods are
 * unlocked, optionally showing the unlock dialog. It returns collect styles and unlock records for
 * draw-card and ordinary gifts. It also reports draw-card unlocks and requests for the unlock
 * dialog.
 */
package com.solrino.gift.listener;

import androidx.fragment.app.Fragment;

import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

public interface GiftUnlockCallback {
    /**
     * 判断当前选中礼物用户是否已经解锁
     *
     * @param dataGoods         当前选中礼物
     * @param shouldShowDialog 是否显示解锁功能弹窗
     */
    boolean isGiftUnlocked(DataGoods dataGoods, boolean shouldShowDialog);

    /**
     * 获取礼物收集样式
     *
     * @param userId       userId
     * @param needGiftType needGiftType
     */
    List<DataGoodsCollectStyle> getCollectStyles(long userId, long needGiftType);

    /**
     * 获取抽卡解锁信息
     *
     * @param needUnlockTotalGachaNum needUnlockTotalGachaNum
     */
    DataLockDrawCard getLockDrawCardById(long needUnlockTotalGachaNum);

    /**
     * Returns the unlock record for ordinary goods, looked up by goods id.
     */
    DataUnlockGift getUnlockGift(long dataGoodsId);

    void onDrawCardUnlocked(long giftId);

    void showUnlockGiftDialog(Fragment fragment, DataGoods dataGoods);
}
