// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

/** The ad SDK's settings: the app's key with the ad network. */
public class CommentApi {
    private final String configKey;

    public CommentApi(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return configKey;
    }
}
