/*
 * Result of opening a noble: the cool effect goods, the opened noble with its privileges, the
 * user's noble record and whether the opening should be broadcast, which defaults to false.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

public class DataNobleOpenedInfo implements BaseData {
    private DataGoods coolEffectInfo;
    private DataOpenedNoble nobleResp;
    private DataNoble userNobleResp;
    private boolean needBroadcast;

    public DataGoods getCoolEffectInfo() {
        return coolEffectInfo;
    }

    public DataOpenedNoble getNobleResp() {
        return nobleResp;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }

    public boolean isNeedBroadcast() {
        return needBroadcast;
    }
}
