/*
 * Callback that delivers one unlock data load in a single call. The call carries a flat unlock
 * list, ordinary and pet unlock lists, and pet unlock info lists keyed by long. It also carries
 * draw card lock data nested two LongSparseArray levels deep.
 */
package com.solrino.gift.listener;

import android.util.LongSparseArray;

import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.gift.DataUnlockGift;

import java.util.List;

public interface UnlockGiftListener {
    /**
     * 礼物解锁数据加载完成回调
     *
     * @param dataUnlockGiftList          解锁礼物列表
     * @param dataUnlockGiftByUserIdArray 普通礼物的解锁数据
     * @param dataPetUnlockGiftList       专属礼物的解锁数据
     * @param dataPetUnlockGiftMapLongSparseArray dataPetUnlockGiftMapLongSparseArray
     * @param dataLockDrawCardMapLongSparseArray  dataLockDrawCardMapLongSparseArray
     */
    void onUnlockGiftsLoaded(List<DataUnlockGift> dataUnlockGiftList,
                             LongSparseArray<List<DataUnlockGift>> dataUnlockGiftByUserIdArray,
                             List<DataUnlockGift> dataPetUnlockGiftList,
                             LongSparseArray<List<DataPetUnlockGiftInfo>> dataPetUnlockGiftMapLongSparseArray,
                             LongSparseArray<LongSparseArray<DataLockDrawCard>> dataLockDrawCardMapLongSparseArray);

}
