package com.solrino.gift.view.noble;

import com.solrino.data.noble.DataNobleStyle;

/**
 * Told when a noble style of a gift is picked.
 */
public interface GiftNobleStyleCallBack {
    void onNobleStyleSelected(boolean isCheckMode, int position, DataNobleStyle data);
}
