/*
 * Declares one callback receiving a pet id and its blessing reward list, which may be null.
 */
package com.solrino.room.panel.pet.blessing;

import com.solrino.room.panel.pet.data.DataPetRewardList;

import org.jetbrains.annotations.Nullable;

/**
 * Pet blessing callback.
 */
public interface PetBlessingCallback {

    void onBlessingReward(long petId, @Nullable DataPetRewardList rewardList);
}
