/*
 * Declares a view that only toggles a loading state for a follow action.
 */
package com.solrino.room.panel.pet.follow;

import com.solrino.base.baseclass.BaseView;

/**
 * Pet follow status view.
 */
public interface PetFollowStatusView extends BaseView {

    void showFollowLoading(boolean displayLoading);
}
