/*
 * Declares the single call PetFollowPresenter uses to show a user's follow state.
 */
package com.solrino.room.panel.pet.follow;

import com.solrino.base.baseclass.BaseView;

/**
 * Pet follow view.
 */
public interface PetFollowView extends BaseView {

    void showFollowState(long userId, boolean isFollow);
}
