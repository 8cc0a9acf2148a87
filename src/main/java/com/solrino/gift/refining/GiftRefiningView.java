/*
 * Declares what a refining dialog's presenter pushes to its page: the race refining list, one
 * race's goods list, the synthesis entrance string, a debris refresh and a jump to a chosen race;
 * implementations decide how each shows.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoodsList;

import java.util.List;

/**
 * The view of the gift refining dialog.
 */
public interface GiftRefiningView extends BaseView {
    void setGiftRaceRefiningData(List<DataGiftRaceRefining> giftRaceRefiningList);

    void setRefiningGoodsList(DataRefiningGoodsList data, DataGiftRaceRefining race);

    void setSynthesisEntrance(String synthesisEntrance);

    void updateRaceRefiningDebrisData();

    void handleJumpToPage(DataGiftRaceRefining selectRefining, List<DataGiftRaceRefining> giftRaceRefiningList);
}
