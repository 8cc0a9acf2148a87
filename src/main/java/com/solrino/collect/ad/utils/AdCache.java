/*
 * Process-wide holder that keeps the latest AdLoader and AdResult only through weak references, so
 * storing them here does not keep them alive. Each getter returns null when nothing was set, when
 * null was set, or when the object has since been garbage collected.
 */
package com.solrino.collect.ad.utils;

import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.ad.core.AdLoader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdCache {

    @NotNull
    public static final AdCache INSTANCE = new AdCache();

    private AdCache() {
    }

    @Nullable
    private static WeakReference<AdLoader> adRef;
    @Nullable
    private static WeakReference<AdResult> resultRef;

    @Nullable
    public final AdLoader getAd() {
        Reference<AdLoader> ref = adRef;
        return ref != null ? ref.get() : null;
    }

    @Nullable
    public final AdResult getResult() {
        Reference<AdResult> ref = resultRef;
        return ref != null ? ref.get() : null;
    }

    public final void setAd(@Nullable AdLoader ad) {
        // Passing null clears the slot rather than wrapping null, so later getAd calls return
        // null.
        adRef = ad != null ? new WeakReference<>(ad) : null;
    }

    public final void setResult(@Nullable AdResult result) {
        resultRef = result != null ? new WeakReference<>(result) : null;
    }
}
