package com.solrino.radio.music.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks a drama detail screen implements: loading, error and follow states, the sets for a
 * drama id, price info for the current set, the pay dialog and a page refresh.
 */
public interface DramaDetailView extends BaseView {

    void finishMySelf();

    void showLoadingState();

    void showFollowState();

    void showDramaSets(long dramaId, @Nullable List<? extends DataRadioDramaSet> dramaSets);

    void showPayDialog();

    void hideLoadingState();

    void showError();

    void refreshPage();

    void showPriceInfo(@Nullable DataRadioDramaSet currentDramaSet, @Nullable LiveRoomPriceData priceData);

    /**
     * The only method here that returns a value, so callers can read the paid state back from the
     * view.
     */
    boolean isPaid();
}
