package com.solrino.radio.music.detail;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.Nullable;

/**
 * Adds control of the top and bottom bars to the drama detail view; both bar getters may return
 * null, so callers must check.
 */
public interface DramaDetailLayoutView extends DramaDetailView {

    void hideTopBar();

    void showBottomBar();

    @Nullable
    RelativeLayout getTopBar();

    @Nullable
    LinearLayout getBottomBar();

}
