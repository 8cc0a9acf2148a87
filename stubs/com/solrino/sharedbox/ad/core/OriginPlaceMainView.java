// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

import android.os.Bundle;

import com.solrino.sharedbox.ad.core.data.AdResult;

import java.util.List;

/** What an ad loader tells its caller: loaded, shown, clicked, closed, failed. */
public interface OriginPlaceMainView {
    void onAdLoaded();

    void onAdsLoaded(List<AdResult> adResult);

    void onAdShow(AdResult adResult);

    void onAdClick(AdResult adResult);

    void onAdSkip(AdResult adResult);

    void onAdClosed(AdResult adResult, Integer closeType);

    void onAdDismiss();

    void onDislikeShow(AdResult adResult);

    void onAdRenderFail(AdResult adResult, String errorMsg);

    void onAdFailed(AdResult adResult, int code, String message);

    /** The load failed: no ad. */
    void onAdError(int code, String message);

    void onVideoComplete();

    void onVideoEvent(boolean eventState, int position, Bundle extralBundle);
}
