/*
 * Declares how a feed screen shows a result, a feed level that may be null with a non-null
 * message, or an empty state.
 */
package com.solrino.room.panel.pet.feed;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet feed view.
 */
public interface PetFeedView extends BaseView {

    void showFeedResult(@Nullable Integer feedLevel, @NotNull String message);

    void showFeedEmpty();
}
