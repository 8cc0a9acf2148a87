package com.solrino.gift.listener;

import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataLockDrawCard;

/**
 * 背包抽卡道具回调接口
 *
 */
public interface BackpackDrawCardListener {
    //获取抽卡解锁信息
    DataLockDrawCard getLockDrawCard(long needUnlockTotalGachaNum);

    //背包抽卡道具使用成功回调
    void onBackpackItemUsed(DataBackpackItem dataBackpackItem);

    //检查背包道具是否可以继续使用
    boolean checkBackpackItem(DataBackpackItem backPackItem, boolean needToast);

    //抽卡关联礼物解锁回调
    void onDrawCardUnlocked(long giftId);
}
