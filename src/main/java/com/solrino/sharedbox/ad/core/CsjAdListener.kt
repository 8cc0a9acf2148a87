/*
 * Turns ad SDK callbacks into analytics reports, each carrying the context, ad bean and analysis
 * params given at construction. Clicks and shows are also sent to TorleLiaManager2 with the ad
 * type remapped by mapAdType and the bean's code; shows add the config key from AdManager. The
 * close type from onAdClosed is written into the analysis params, creating them if absent, so
 * later reports carry it too.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context
import android.os.Bundle
import app.log.AppLogger
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics
import com.solrino.sharedbox.ad.core.data.AdResult
import torlelia.TorleLiaManager2

open class CsjAdListener(
    private val context: Context?,
    private val adBean: DataAdBean?,
    private var analysisParams: AdAnalysisParams? = null
) : OriginPlaceMainView{

    override fun onVideoComplete() {
    }

    override fun onVideoEvent(eventState: Boolean, position: Int, extralBundle: Bundle?) {
    }

    override fun onAdsLoaded(adResult: List<AdResult>?) {
        // Only the first result of a batch is reported; a null or empty list reports nothing.
        adResult?.getOrNull(0)?.let {
            AdAnalytics.reportRenderSuccess(context,it,adBean,analysisParams)
        }

    }

    override fun onAdRenderFail(adResult: AdResult?, errorMsg: String?) {
        AdAnalytics.reportDislikeSelect(context,adResult,adBean,analysisParams)
    }

    override fun onAdClick(adResult: AdResult?) {
        AppLogger.log("AdCoreSdk", "onAdClick")
        AdAnalytics.reportClick(context,adResult,adBean,analysisParams)

        // A missing bean gives adType 0, which maps to 0, and an empty code string.
        val adTypeCode = mapAdType(adBean?.adType ?: 0)
        val configKey = adBean?.code
        TorleLiaManager2.trackAdNetworkAdId("csj", "custom", adTypeCode, configKey ?: "")


    }

    override fun onAdClosed(adResult: AdResult?, closeType: Int?) {
        AppLogger.log("AdCoreSdk", "onAdClosed")
        closeType?.let {
            // Params are built on first close when none were supplied, so the close type is still
            // recorded.
            if (analysisParams == null){
                analysisParams = AdAnalysisParams.AdAnalysisParamsBuilder()
                    .setCloseType(it)
                    .build()
            }else {
                analysisParams?.setCloseType(it)
            }
        }
        AdAnalytics.reportClose(context,adResult,adBean,analysisParams)
    }

    override fun onAdError(code: Int, message: String?) {
        AdAnalytics.reportLoadFail(context,adBean,analysisParams,code,message)
    }

    override fun onAdFailed(adResult: AdResult?, code: Int, message: String?) {
        AppLogger.log("AdCoreSdk", "onAdFailed errorCode:$code errorMsg:$message")
        AdAnalytics.reportRenderFail(context,adResult,adBean,analysisParams)
    }

    override fun onAdLoaded() {

    }

    override fun onAdShow(adResult: AdResult?) {
        AppLogger.log("AdCoreSdk", "onAdShow")
        AdAnalytics.reportShow(context,adResult,adBean,analysisParams)

        val adType = mapAdType(adBean?.adType ?: 0)
        // Empty strings replace a missing config key or slot code rather than skipping the report.
        val sdkCode = AdManager.getConfigKey() ?: ""
        val slotCode = adBean?.code ?: ""
        TorleLiaManager2.trackAdRevenue("csj", "custom", adType, sdkCode, slotCode, "CNY")
    }

    override fun onAdSkip(adResult: AdResult?) {
        AdAnalytics.reportLoadSuccess(context,adResult,adBean,analysisParams)
    }

    override fun onDislikeShow(adResult: AdResult?) {
        AppLogger.log("AdCoreSdk", "onDislikeShow")
    }

    override fun onAdDismiss() {
    }

    // 将广告类型映射为上报用的类型编码
    private fun mapAdType(adPosition: Int) = when (adPosition) {
        // For example an adType of 4 yields 2; any value outside 1 to 6, including the 0 used for
        // a missing bean, yields 0.
        1 -> 6
        2 -> 5
        3 -> 3
        4 -> 2
        5 -> 1
        6 -> 7
        else -> 0
    }
}
