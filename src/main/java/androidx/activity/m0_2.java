/*
 * A lifecycle owner that also supplies an OnBackPressedDispatcher, annotated not-null.
 */
package androidx.activity;

import org.jetbrains.annotations.NotNull;

public interface m0_2 extends androidx.lifecycle.LifecycleOwner {
    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
