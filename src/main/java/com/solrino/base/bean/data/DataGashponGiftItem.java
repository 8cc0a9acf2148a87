package com.solrino.base.bean.data;

import com.solrino.data.gift.goods.DataGoods;

/**
 * A gashapon prize shown among the gift panel's goods.
 */
public class DataGashponGiftItem extends DataGoods {
}
