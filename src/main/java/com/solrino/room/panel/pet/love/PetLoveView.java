/*
 * Declares a screen that toggles loading and shows a love rank list, which may be null.
 */
package com.solrino.room.panel.pet.love;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataLoveRankList;

import org.jetbrains.annotations.Nullable;

/**
 * Pet love view.
 */
public interface PetLoveView extends BaseView {

    void showLoading(boolean displayLoading);

    void showLoveRank(@Nullable DataLoveRankList loveRankList);
}
