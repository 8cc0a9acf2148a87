// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

import android.content.Context;

/** The ad SDK's core, which AdManager drives: start, start listeners, personalised-ads mode. */
public interface AdManager2 {
    void init(Context context, CommentApi config);

    void addListener(CreateListenPresenter listener);

    void removeListener(CreateListenPresenter listener);

    void setMode(int mode);
}
