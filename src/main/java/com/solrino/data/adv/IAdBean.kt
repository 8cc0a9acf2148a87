package com.solrino.data.adv

import android.view.View

/**
 * 列表中的广告位: the type of ad it holds and the ad's view once loaded.
 */
interface IAdBean {
    var adType: Int

    var adView: View?

    /**
     * A slot counts as an ad once its view has been loaded.
     */
    fun isAd(): Boolean = adView != null
}
