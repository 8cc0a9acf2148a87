// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

/** Where an ad is shown. */
public enum AdPosition {
    SPLASH,
    FEED_AD,
    FEED_AD_SINGLE,
    DRAW_FEED,
    BANNER_TEMPLATE,
    REWARD_VIDEO
}
