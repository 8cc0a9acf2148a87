/*
 * Bundles the unlock state of a panel in five lists: per-anchor lists, pet goods lists, locked
 * tarot lists, and two flat DataUnlockGift lists for the user and for limited-number gifts. Each
 * getter returns its list as stored, so an absent list is null rather than empty.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataLockDrawCardList;
import com.solrino.data.gift.DataPetUnlockGiftList;
import com.solrino.data.gift.DataUnlockGift;
import java.util.List;

public class DataUnlockGiftResp implements BaseData {
    /**
     * Each anchor entry nests its own DataUnlockGift list under a uid, one level deeper than the
     * user list.
     */
    private List<DataAnchorUnlockGiftList> anchorUnlockRespList;
    private List<DataPetUnlockGiftList> petGoodsRespList;
    private List<DataLockDrawCardList> lockTarotRespList;
    private List<DataUnlockGift> userUnlockRespList;
    private List<DataUnlockGift> limitNumGiftRespList;

    public List<DataAnchorUnlockGiftList> getAnchorUnlockRespList() {
        return anchorUnlockRespList;
    }

    public List<DataPetUnlockGiftList> getPetGoodsRespList() {
        return petGoodsRespList;
    }

    public List<DataLockDrawCardList> getLockTarotRespList() {
        return lockTarotRespList;
    }

    public List<DataUnlockGift> getUserUnlockRespList() {
        return userUnlockRespList;
    }

    public List<DataUnlockGift> getLimitNumGiftRespList() {
        return limitNumGiftRespList;
    }
}
