/*
 * A one-method contract returning a boolean from isGiftRankEnabled.
 */
package com.solrino.collect.rank.gift;

public interface GiftRankVisibilityCheck {
    
    boolean isGiftRankEnabled();
}
