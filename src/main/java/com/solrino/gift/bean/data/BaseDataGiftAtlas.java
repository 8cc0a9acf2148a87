package com.solrino.gift.bean.data;

/**
 * An item of the gift atlas list: a gift (DataGiftAtlas) or a collection entry.
 */
public interface BaseDataGiftAtlas {
}
