/*
 * Contract for computing FrameLayout params from view and video sizes and reporting a resulting
 * width/height pair.
 */
package quavivio;

import android.widget.FrameLayout;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface ScaleLayoutProvider {
    @NotNull
    FrameLayout.LayoutParams adjustLayout(int viewWidth, int viewHeight, int videoWidth, int videoHeight, @NotNull FrameLayout.LayoutParams params);

    @NotNull
    Pair<Integer, Integer> getRealSize();
}
