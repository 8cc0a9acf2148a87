/*
 * Contract for making ad loaders. An implementation reports its ad type, one of the two constants
 * available both directly and through the TYPES holder. It builds a loader for a lifecycle owner
 * and an ad position, and may return null.
 */
package com.solrino.sharedbox.ad.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdFactory {
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;

    @NotNull
    AdTypeConstants TYPES = AdTypeConstants.INSTANCE;

    public final class AdTypeConstants {
        public static final int TYPE_ZERO = 0;
        public static final int TYPE_ONE = 1;

        static final AdTypeConstants INSTANCE = new AdTypeConstants();

        private AdTypeConstants() {
        }
    }

    int getAdType();

    @Nullable
    AdLoader createAdView(@NotNull LifecycleOwner lifecycleOwner,
                          @Nullable Context context, @NotNull AdPosition adPosition, int infoFlowAdState);
}
