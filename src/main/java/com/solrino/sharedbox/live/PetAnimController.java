/*
 * Defines control of pet animations that play by PetAnimationType into a caller-supplied
 * ViewGroup. Listeners and cancel are keyed by int type, while play, stop, the current type and
 * canPlay use PetAnimationType.
 */
package com.solrino.sharedbox.live;

import android.view.ViewGroup;

import com.solrino.data.gift.petanim.PetAnimationType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PetAnimController {
    void setAnimCallback(int animationType, @NotNull PetAnimationListener callback);

    void cancelAnim(int animType);

    void setCurrentType(@Nullable PetAnimationType currentType);

    void playAnim(@NotNull PetAnimationType animType, @NotNull ViewGroup container);

    @Nullable
    PetAnimationType getCurrentAnimType();

    void stopAnim(@NotNull PetAnimationType animType);

    boolean canPlay(@NotNull PetAnimationType testing);
}
