package com.solrino.collect.ad.utils

import android.app.Activity
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdLoader
import com.solrino.sharedbox.ad.core.CsjAdListener
import com.solrino.sharedbox.ad.core.data.AdResult
import java.lang.ref.WeakReference

/**
 * Load callback of the in-app splash ad (AdHelper.loadAd): a loaded ad is kept in AdCache, where
 * AdvActivity picks it up, and the caller is told the load finished. A failed load tells nobody,
 * so no ad page opens.
 */
class AdLoadCallback(
    activity: Activity?,
    private val dataAdBean: DataAdBean,
    mainActivity: Activity,
    private val loader: AdLoader,
    private val listener: AdHelper.AdLoadListener?
) : CsjAdListener(activity ?: mainActivity, dataAdBean) {

    override fun onAdsLoaded(adResult: List<AdResult>?) {
        super.onAdsLoaded(adResult)
        val result = adResult?.getOrNull(0) ?: return
        AdCache.INSTANCE.ad = loader
        AdCache.INSTANCE.result = result
        AdHelper.adResultRef = WeakReference(result)
        AdHelper.adBeanRef = WeakReference(dataAdBean)
        listener?.onLoadFinished()
    }
}
