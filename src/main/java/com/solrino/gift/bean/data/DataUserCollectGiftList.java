/*
 * Top of the collect-style nesting, which goes from users to goods to styles; the getter returns
 * the stored list.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserCollectGiftList implements BaseData {
    private List<DataUserCollectGift> collectibleGiftRespList;

    public List<DataUserCollectGift> getCollectibleGiftRespList() {
        return collectibleGiftRespList;
    }
}
