/*
 * Extends the pet animation callbacks with per-user events, each keyed by a user id: progress,
 * removal, readiness, selection, plus playing a list of ids with an optional animation type. The
 * nested compat class offers deprecated static helpers that pass the listener straight to the
 * plain PetAnimationUtils methods, skipping the Compat variants used by the base interface's
 * helpers.
 */
package com.solrino.sharedbox.live;

import com.solrino.data.gift.petanim.PetAnimationType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PetAnimationDetailListener extends PetAnimationListener {

    void onPetProgress(int progress, long userID);

    void onPetRemoved(long userID);

    void onPetReady(long userID);

    void onPetSelected(long userID);

    void onPetListPlay(@NotNull List<Long> idList, @Nullable PetAnimationType animationType);

    /**
     * Stateless; each helper passes its arguments unchanged to PetAnimationUtils.
     */
    final class PetAnimationDetailListenerCompat {

        @Deprecated
        public static void playAnimation(@NotNull PetAnimationDetailListener listener,
                                         @Nullable PetAnimationType petInfo) {
            PetAnimationUtils.playAnimation(listener, petInfo);
        }

        @Deprecated
        public static void stopAnimation(@NotNull PetAnimationDetailListener listener) {
            PetAnimationUtils.stopAnimation(listener);
        }

        @Deprecated
        public static void playBatchAnimation(@NotNull PetAnimationDetailListener detailListener,
                                              @Nullable List<Long> guardIdList,
                                              @Nullable PetAnimationType animationType) {
            PetAnimationUtils.playBatchAnimation(detailListener, guardIdList, animationType);
        }
    }
}
