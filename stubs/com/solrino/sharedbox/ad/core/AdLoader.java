// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

import android.view.ViewGroup;

/** One ad slot's loader, made by an AdFactory: loads with a request, puts the ad in a container, is destroyed. */
public interface AdLoader {
    int getAdType();

    void load(AdRequest request, OriginPlaceMainView listener);

    /** The same as load, under the name some callers use. */
    default void requestAd(AdRequest request, OriginPlaceMainView listener) {
        load(request, listener);
    }

    void show(ViewGroup container, ViewGroup.LayoutParams layoutParams);

    /** The same as show, under the name some callers use. */
    default void showAd(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        show(container, layoutParams);
    }

    /** The same as show, under the name some callers use. */
    default void showIn(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        show(container, layoutParams);
    }

    void destroy();

    /** Drops the ads loaded and kept for the slot, so the next load fetches anew. */
    default void clear() {
    }
}
