// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

/** The ad's size in dp, under the name the splash loader uses: the template size. */
public class AdDpSize extends AdExpressSize {

    public AdDpSize(float width, float height) {
        super(width, height);
    }
}
