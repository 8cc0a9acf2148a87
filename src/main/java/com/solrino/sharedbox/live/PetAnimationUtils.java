/*
 * Static entry points for driving a pet animation listener. The three Compat methods take the base
 * listener type and forward unchanged to playAnimation, stopAnimation and playBatchAnimation,
 * which the detail listener's helpers call directly, so both helper classes end in the same three
 * methods.
 */
package com.solrino.sharedbox.live;

import com.solrino.data.gift.petanim.PetAnimationType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PetAnimationUtils {

    public static void playAnimationCompat(
            PetAnimationListener listener, PetAnimationType type) {
        playAnimation(listener, type);
    }

    public static void stopAnimationCompat(PetAnimationListener listener) {
        stopAnimation(listener);
    }

    public static void playBatchAnimationCompat(PetAnimationListener listener, List<Long> guardIdList,
                                                PetAnimationType animationType) {
        playBatchAnimation(listener, guardIdList, animationType);
    }

    public static void playAnimation(PetAnimationListener listener, @Nullable PetAnimationType type) {
    }

    public static void stopAnimation(PetAnimationListener listener) {
    }

    public static void playBatchAnimation(PetAnimationListener listener, @Nullable List<Long> guardIdList,
                                          @Nullable PetAnimationType animationType) {
    }
}
