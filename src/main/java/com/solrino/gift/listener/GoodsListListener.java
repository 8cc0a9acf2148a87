/*
 * Result callback for a goods list load: the list plus an option, or the error.
 */
package com.solrino.gift.listener;

import com.solrino.gift.bean.data.DataGoodsListNew;

public interface GoodsListListener {
    void onGoodsListLoaded(DataGoodsListNew dataGoodsListNew, int option);

    void onGoodsListFail(Throwable e);
}
