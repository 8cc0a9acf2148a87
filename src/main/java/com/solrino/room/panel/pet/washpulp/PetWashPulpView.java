/*
 * Declares a wash pulp view that shows a result, which may be null, and can close its dialog,
 * dismiss loading or retry.
 */
package com.solrino.room.panel.pet.washpulp;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataWashPulpResult;

import org.jetbrains.annotations.Nullable;

/**
 * Pet wash pulp view.
 */
public interface PetWashPulpView extends BaseView {

    void showWashPulpResult(@Nullable DataWashPulpResult washPulpResult);

    void closeDialog();

    void dismissLoading();

    void onRetry();
}
