/*
 * Declares a wakeup view that shows activity data, which may be null, and can close its dialog,
 * dismiss loading or retry.
 */
package com.solrino.room.panel.pet.wakeup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.PetActivityData;

import org.jetbrains.annotations.Nullable;

/**
 * Pet wakeup view contract.
 */
public interface PetWakeupView extends BaseView {

    void showWakeupActivity(@Nullable PetActivityData activityData);

    void closeDialog();

    void dismissLoading();

    void onRetry();
}
