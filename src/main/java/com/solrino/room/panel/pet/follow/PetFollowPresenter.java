/*
 * Passes a follow result to the attached PetFollowView, and does nothing when the user id is null
 * or getUI returns no view.
 */
package com.solrino.room.panel.pet.follow;

import com.solrino.base.baseclass.mvp.BasePresenter2;

import org.jetbrains.annotations.Nullable;

/**
 * Pet follow presenter.
 */
public final class PetFollowPresenter extends BasePresenter2<PetFollowView> {

    public final void notifyFollowResult(@Nullable Long userId, boolean isFollow, long status) {
        // The Long is unboxed when passed to showFollowState, so this check keeps a null id from
        // throwing.
        if (userId != null) {
            PetFollowView ui = getUI();
            if (ui != null) {
                ui.showFollowState(userId, isFollow);
            }
        }
    }
}
