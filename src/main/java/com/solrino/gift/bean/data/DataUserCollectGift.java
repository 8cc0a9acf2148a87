/*
 * One user's collectible styles: a uid and a list of DataCollectGiftStyles, each tying a goods ID
 * to its styles.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserCollectGift implements BaseData {
    private long uid;
    private List<DataCollectGiftStyles> collectibleGiftStyleMapRespList;

    public long getUid() {
        return uid;
    }

    public List<DataCollectGiftStyles> getCollectibleGiftStyleMapRespList() {
        return collectibleGiftStyleMapRespList;
    }
}
