package com.solrino.radio.music.detail;

import org.jetbrains.annotations.Nullable;

/**
 * Adds an options menu to the drama detail view; auto-buy and play mode arrive boxed and may be
 * null.
 */
public interface DramaDetailOptionView extends DramaDetailView {

    void setAutoBuyEnabled(@Nullable Boolean isSwitchOn);

    void setPlayMode(@Nullable Integer mode);

    void showOptions();

}
