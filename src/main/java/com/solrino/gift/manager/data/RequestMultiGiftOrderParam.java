/*
 * Public fields of one multi-gift order entry: goods id, count and lun.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;

public class RequestMultiGiftOrderParam implements BaseData {
    public long goodsId;
    public int num;
    public long lun;
}
