/*
 * Loads splash adverts and reports their closing. loadSplash stamps lastShowTime and asks
 * AdvertManager for an advert plan; a reply arriving more than 1500 ms later, or with no activity,
 * is dropped, a plan is reported and shown through AdvActivity.start, and otherwise an ad code
 * from the response is posted as a sticky AdDataEvent. loadAd builds a splash AdRequest sized to
 * the screen width and to the height minus 100 dp and the navigation bar, and hands it to an
 * AdManager loader with an AdLoadCallback. reportClose reads the weak references adResultRef and
 * adBeanRef, and isShowing is read and reset by AdvActivity.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import advert2.AdvertLoadListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.ad.AdvActivity
import com.solrino.data.adv.DataAdBean
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.AdExpressSize
import com.solrino.sharedbox.ad.core.AdLoadType
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdPosition
import com.solrino.sharedbox.ad.core.AdRequest
import com.solrino.sharedbox.ad.core.AdSize
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.utils.DisplayUtils
import event.AdDataEvent
import app.eventbus.EventBusHelper
import app.log.AppLogger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object AdHelper {

    const val TAG = "Android_AdvActivity"

    /**
     * Written by loadSplash and compared inside the plan callback, so a newer loadSplash call
     * restarts the 1500 ms window for any reply still pending.
     */
    private var lastShowTime: Long = 0

    var isShowing = false

    @JvmStatic
    fun loadSplash(activity: Activity?) {
        lastShowTime = System.currentTimeMillis()

        requestAd(activity)

    }

    private fun requestAd(activity: Activity?) {
        AdvertManager.queryAdvertPlan(activity, 0, TAG, object : AdvertLoadListener {
            override fun onAdvertLoaded(advPlan: DataAdvertPlan?, adResp: DataAdResp?) {
                if (activity == null) {
                    return
                }
                // Worked example: loadSplash at 0 ms and a reply at 1600 ms gives 1600 > 1500, so
                // the reply is ignored; a reply at 900 ms goes on.
                if (System.currentTimeMillis() - lastShowTime > 1500) {
                    return
                }
                if (advPlan != null) {
                    AdvertManager.reportAdvert(advPlan.id.toString(), 1, TAG)

                    AdvActivity.start(activity, advPlan)

                } else if (adResp != null) {
                    // A response with no usable ad code ends the callback without reporting; the
                    // sticky post lets a subscriber that registers later still receive the event.
                    val ad = adResp.checkSwitchFindAdCode() ?: return
                    EventBusHelper.postSticky(AdDataEvent(ad))
                    AdvertManager.reportAdvert(ad.code, 3, TAG)
                }

            }
        })
    }


    /**
     * Weak references do not keep the result or bean alive; a cleared reference reaches
     * AdAnalytics.reportClose as null.
     */
    var adResultRef: WeakReference<AdResult>? = null
    var adBeanRef: WeakReference<DataAdBean>? = null
    var statusBarHeight: Int = 0
    var navigationBarHeight: Int = 0

    fun reportClose(context: Context, jumpType: Int) {
        val builder =
            AdAnalysisParams.AdAnalysisParamsBuilder().setJumpType(jumpType)
        val adAnalysisParams = builder.build()

        AdAnalytics.reportClose(context, adResultRef?.get(), adBeanRef?.get(), adAnalysisParams)


    }


    /**
     * Returns without loading when activity is null; mainActivity must be an AppCompatActivity or
     * the cast below throws ClassCastException.
     */
    fun loadAd(
        mainActivity: Activity,
        activity: Activity?,
        dataAdBean: DataAdBean,
        listener: AdLoadListener
    ) {
        if (activity == null) {
            return
        }

        val adTopActivityName = activity.localClassName
        AppLogger.common("AdCoreSdk", "topActivity= $adTopActivityName")

        AppLogger.common(
            "AdCoreSdk",
            "statusBarHeight= " + statusBarHeight + " navigationBarHeight= " + navigationBarHeight
        )

        val mScreenWidthPx: Int = DensityUtils2.getScreenWidth()

        // Worked example: a 2400 px screen, 100 dp converted by dip2px to 300 px and a 120 px
        // navigation bar give 2400 - 300 - 120 = 1980 px of height.
        val mScreenHeightPx: Int =
            (DensityUtils.getScreenHeight(mainActivity) - DensityUtils.dip2px(mainActivity, 100f) -
                    navigationBarHeight)

        AppLogger.common(
            "AdCoreSdk", "mScreenWidthPx:" + mScreenWidthPx + " mScreenHeightPx:" +
                    mScreenHeightPx
        )


        val mScreenWidthDp: Float = DisplayUtils.pxToDpScaled(mScreenWidthPx)
        val mScreenHeightDp: Float = DisplayUtils.pxToDpScaled(mScreenHeightPx)
        AppLogger.common(
            "AdCoreSdk", "mScreenWidthDp:" + mScreenWidthDp + " mScreenHeightDp:" +
                    mScreenHeightDp
        )


        val position: AdPosition = AdPosition.SPLASH

        val loader = AdManager.loadAd(
            mainActivity as AppCompatActivity,
            mainActivity,
            position
        )
        // The timeout is 5000 - 1500 = 3500 ms, and a null bean code is sent as an empty string;
        // the size is in pixels and the express size is the same area in dp.
        val adRequest = AdRequest.AdRequestBuilder()
            .setCode(dataAdBean.code ?: "")
            .setPosition(position)
            .setTimeout(5000 - 1500)
            .setSize(AdSize(mScreenWidthPx, mScreenHeightPx))
            .setExpressSize(AdExpressSize(mScreenWidthDp, mScreenHeightDp))
            .setLoadType(AdLoadType.LOAD)
            .build()


        AppLogger.common("AdCoreSdk", "loadAd $dataAdBean")
        // With no loader nothing is requested and the listener is never handed on.
        if (loader != null) {
            loader.load(adRequest, AdLoadCallback(activity, dataAdBean, mainActivity, loader, listener))
        }
    }


    interface AdLoadListener {
        fun onLoadFinished()
    }


}
