// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

/** Told when the ad SDK has started (never, here: there is no SDK). */
public interface CreateListenPresenter {
    void onSdkInitSuccess();
}
