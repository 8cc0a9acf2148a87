package com.solrino.gift.giftcollect;

import com.solrino.gift.network.data.DataGiftCollectBook;

import org.jetbrains.annotations.Nullable;

/**
 * Told by GiftCollectBookFragment when its collect book has loaded, before the page is bound
 * (GiftCollectBookActivity and GiftCollectBookDialog listen).
 */
public interface DataLoadListener {
    void onDataLoadComplete(@Nullable DataGiftCollectBook data);
}
