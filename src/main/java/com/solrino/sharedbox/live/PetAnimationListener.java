/*
 * Declares the base pet animation callbacks: play one animation type, stop, and play a type for a
 * batch of guard ids, where both the type and the list may be null. The nested compat class holds
 * deprecated static helpers that pass the listener and arguments to the Compat methods of
 * PetAnimationUtils.
 */
package com.solrino.sharedbox.live;

import com.solrino.data.gift.petanim.PetAnimationType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PetAnimationListener {

    void onPetAnimationPlay(@Nullable PetAnimationType petInfo);

    void onPetAnimationStop();

    void onPetAnimationBatchPlay(@Nullable List<Long> guardIdList, @Nullable PetAnimationType animationType);

    /**
     * Each helper forwards unchanged, so calling it behaves the same as calling PetAnimationUtils
     * directly.
     */
    final class PetAnimationListenerCompat {

        @Deprecated
        public static void playAnimation(@NotNull PetAnimationListener listener,
                                         @Nullable PetAnimationType petInfo) {
            PetAnimationUtils.playAnimationCompat(listener, petInfo);
        }

        @Deprecated
        public static void stopAnimation(@NotNull PetAnimationListener listener) {
            PetAnimationUtils.stopAnimationCompat(listener);
        }

        @Deprecated
        public static void playBatchAnimation(@NotNull PetAnimationListener listener, @Nullable List<Long> guardIdList,
                                              @Nullable PetAnimationType animationType) {
            PetAnimationUtils.playBatchAnimationCompat(listener, guardIdList, animationType);
        }
    }
}
