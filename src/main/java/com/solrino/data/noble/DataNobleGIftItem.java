/*
 * A DataGoods with no added members, typed for noble gift items.
 */
package com.solrino.data.noble;

import com.solrino.data.gift.goods.DataGoods;

public class DataNobleGIftItem extends DataGoods {
}
