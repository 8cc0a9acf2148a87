/*
 * Declares the calls that drive the main pet screen: page data with an optional room id, rewards,
 * an empty state, activity state, errors, level, refresh, a replace confirmation and an operation
 * result.
 */
package com.solrino.room.panel.pet;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataPetRewardList;
import com.solrino.room.panel.pet.data.PetActivityData;
import com.solrino.room.panel.pet.data.PetPageData;
import com.solrino.room.panel.pet.data.PetReplaceConfirmResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet view contract.
 */
public interface PetView extends BaseView {

    void showPetPage(@NotNull PetPageData petPageData, @Nullable Long roomId);

    void showRewardList(@Nullable DataPetRewardList rewardList);

    void showOrHideEmptyView(boolean showEmpty);

    /**
     * Takes an int status with page data and two activity objects, any of which may be null, so an
     * implementation must handle each one missing.
     */
    void showActivityState(int activityStatus, @Nullable PetPageData petPageData,
            @Nullable PetActivityData activityInfo,
            @Nullable PetActivityData wakeUpPetInfo);

    void showPetError(@Nullable String errorMessage);

    void showPetLevel(int level);

    void onPetRefresh();

    void showReplaceConfirm(@NotNull PetReplaceConfirmResp replaceConfirmResp);

    /**
     * Reports success, the pet id and a replace cost as primitives, so none of them can arrive
     * null.
     */
    void onPetOperationResult(boolean success, long petId, int replaceCost);
}
