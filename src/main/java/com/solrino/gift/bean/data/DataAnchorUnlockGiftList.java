/*
 * Groups a list of unlock entries under one uid; the uid is a primitive long, so it reads 0 when
 * unset.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataUnlockGift;
import java.util.List;

public class DataAnchorUnlockGiftList implements BaseData {
    private long uid;
    private List<DataUnlockGift> unlockRespList;

    public long getUid() {
        return uid;
    }

    public List<DataUnlockGift> getUnlockRespList() {
        return unlockRespList;
    }
}
