/*
 * Contract for a screen that shows wall data, wake state and its conditions, a big card, and empty
 * and refresh states, and that can clear its card lists. DefaultImpls supplies the default
 * argument for clearCardListData.
 */
package com.solrino.person.prinolia.racemap;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

import org.jetbrains.annotations.Nullable;

public interface PrinoLiaView extends BaseView {
    void showPrinoLia(@Nullable DataPrinoLia dataPrinoLia, long wallId);

    void showWake(@Nullable DataGiftWake dataGiftWake);

    void showWakeCondition(boolean wake, @Nullable DataGiftWakeCondition data);

    void showBigCard(@Nullable DataPrinoLiaBigCard data);

    void showEmpty();

    void showRefreshState(@Nullable Boolean isRefresh);

    void clearCardListData(boolean isWakeCard);

    /**
     * Static helper that calls clearCardListData with its default argument, choosing it from a bit
     * mask.
     */
    final class DefaultImpls {
        // Applies the default value (false) when bit 0 of the mask is set
        public static void clearCardListDataDefault(PrinoLiaView view, boolean isWakeCard, int mask, Object superCall) {
            // A non-null superCall cannot be handled here, so the helper throws instead of calling
            // the view. Example: with mask 1 and isWakeCard true, the view still receives false.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearCardListData");
            }
            view.clearCardListData((mask & 1) != 0 ? false : isWakeCard);
        }
    }
}
