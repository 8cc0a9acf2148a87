/*
 * Declares how a pet rank screen toggles loading, shows a non-null list of rank entries, and shows
 * one separate rank entry that may be null.
 */
package com.solrino.room.panel.pet;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.PetRankResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet rank view.
 */
public interface PetRankView extends BaseView {

    void showRankLoading(boolean displayLoading);

    void showRankList(@NotNull List<PetRankResp> list);

    void showMyRank(@Nullable PetRankResp resp);
}
