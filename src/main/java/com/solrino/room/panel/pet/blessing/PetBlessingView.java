/*
 * Declares a screen that shows the blessing rewards for a pet id, where the reward list may be
 * null.
 */
package com.solrino.room.panel.pet.blessing;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataPetRewardList;

import org.jetbrains.annotations.Nullable;

/**
 * Pet blessing view.
 */
public interface PetBlessingView extends BaseView {

    void showBlessingReward(long petId, @Nullable DataPetRewardList rewardList);
}
