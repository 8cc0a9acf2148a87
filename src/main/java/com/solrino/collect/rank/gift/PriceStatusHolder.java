package com.solrino.collect.rank.gift;

import com.solrino.base.baseclass.BaseView;

/**
 * The gift rank sheet (GiftRankDialog) as the page its presenter is handed: it shows no list of
 * its own, GiftRankMainFragment inside it does, so it adds nothing to BaseView.
 */
public interface PriceStatusHolder extends BaseView {
}
