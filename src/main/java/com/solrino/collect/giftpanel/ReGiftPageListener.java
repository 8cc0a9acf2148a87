/*
 * Callbacks from a gift page for receiver id changes and gift selection.
 */
package com.solrino.collect.giftpanel;

import com.solrino.data.gift.goods.DataGoods;

public interface ReGiftPageListener {
    void onTargetIdChanged(long id);

    void onGiftSelected(ReGiftPageFragment fragment, DataGoods goods, boolean isDoubleTap);

}
