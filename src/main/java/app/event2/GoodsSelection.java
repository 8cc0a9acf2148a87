/*
 * Mutable public-field record of a selected flag, a long amount and a DataGoods reference.
 */
package app.event2;

import com.solrino.data.gift.goods.DataGoods;

public class GoodsSelection {

    public boolean selected;
    public long amount;
    public DataGoods goods;

    public GoodsSelection(boolean selected, long amount, DataGoods goods) {
        this.selected = selected;
        this.amount = amount;
        this.goods = goods;
    }

}
