/*
 * Runs the splash-ad flow. startSplash records the window insets and asks AdvertManager for a
 * plan, which is either a new-style ad code (adBean) or an old-style DataAdvertPlan. For an ad
 * code it registers SdkInitListener, and once the SDK reports init, loadColdAd sends a request
 * sized to the screen. ColdLoadListener then stores the AdResult or records that no ad came.
 * readyToShow and noAdFallback connect that load to dispatchReady, so the Callback gets an ad or
 * null whichever of the two finishes first; release clears the state and deletes the plan's local
 * files.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.appinit.NetworkStatus
import app.log.AppLogger
import com.solrino.base.edge.getNavigationBarHeight
import com.solrino.base.edge.getStatusBarHeight
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.collect.ad.AdVideoPlayerActivity
import com.solrino.data.adv.DataAdBean
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdPosition
import com.solrino.sharedbox.ad.core.AdRequest
import com.solrino.sharedbox.ad.core.AdSize
import com.solrino.sharedbox.ad.core.CreateListenPresenter
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.utils.DisplayUtils

class SplashAdLoader {

    // 变量定义
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    private var advertPlan: DataAdvertPlan? = null
    private var adBean: DataAdBean? = null
    private var adResult: AdResult? = null
    private var sdkInitListener: CreateListenPresenter? = null
    private var callback: Callback? = null
    /**
     * Set by ColdLoadListener when the cold load yields no ad, so that dispatchReady can report
     * null instead of waiting.
     */
    private var noAdFallback: Boolean = false
    /**
     * Set only by dispatchReady; until then ColdLoadListener stores a loaded ad without handing it
     * to the callback.
     */
    private var readyToShow: Boolean = false
    /**
     * True from the cold ad's onAdShow until onAdClosed or onAdDismiss.
     */
    var isCanShowNow: Boolean = false
        private set

    // 获取已加载的广告（新版本或旧版本）
    private fun resolveAd(): Any? = adResult ?: advertPlan

    // 加载冷启动广告
    private fun loadColdAd(lifecycle: LifecycleOwner, context: Context) {
        val screenWidthPx: Int = ScreenUtils.getScreenWidth(context)
        // Leaves out 100dp and the navigation bar, which stays 0 until the insets listener has
        // run; e.g. 2400px at density 3 with a 126px bar gives 2400-300-126 = 1974px.
        val screenHeightPx: Int = DensityUtils.getScreenHeight(context) -
                DensityUtils.dp2px(context, 100F) -
                navigationBarHeight
        val screenWPx = screenWidthPx
        val screenHPx = screenHeightPx
        AppLogger.common("AdCoreSdk", "mScreenWidthPx:$screenWPx mScreenHeightPx:$screenHPx")

        val screenWidthDp = DisplayUtils.pxToDpScaled(screenWidthPx)
        val screenHeightDp = DisplayUtils.pxToDpScaled(screenHeightPx)
        AppLogger.common("AdCoreSdk", "mScreenWidthDp:$screenWidthDp mScreenHeightDp:$screenHeightDp")

        val position = AdPosition.SPLASH
        // When the manager is null, load is skipped and this path never reaches the callback.
        val manager = AdManager.loadAd(lifecycle, context, position)

        // Without an adBean the request goes out with an empty code and a 3500 timeout.
        val adCode = adBean?.let { it.code } ?: ""
        val timeout = adBean?.let { it.timeout } ?: 3500
        val request = AdRequest.AdRequestBuilder()
            .setCode(adCode)
            .setPosition(position)
            .setTimeout(timeout)
            .setSize(AdSize(screenWidthPx, screenHeightPx))
            .setDpSize(com.solrino.sharedbox.ad.core.AdDpSize(screenWidthDp, screenHeightDp))
            .setLoadType(com.solrino.sharedbox.ad.core.AdLoadType.LOAD)
            .build()

        AppLogger.common("AdCoreSdk", "loadAd cold ad $adBean")
        manager?.load(request, ColdLoadListener(context, this, adBean))
    }

    // 释放广告资源
    fun release() {
        val splashAd = advertPlan ?: null
        // Interaction type 10 while AdVideoPlayerActivity is showing counts as playing, so file
        // deletion is put off by 6 seconds instead of running at once.
        val isPlaying = splashAd?.screenInteraction == 10 && AdVideoPlayerActivity.isAdShowing

        if (splashAd != null && isPlaying) {
            val mainHandler = NetworkStatus.getInstance().mainHandler
            // The delayed block reads advertPlan when it runs, not the splashAd captured here.
            mainHandler.postDelayed({
                AdvertManager.deleteLocalFiles(advertPlan)
                advertPlan = null
            }, 6000L)
        } else {
            AdvertManager.deleteLocalFiles(advertPlan)
            advertPlan = null
        }

        callback = null
        adBean = null
        adResult = null

        // Removing the listener stops a later SDK init from starting loadColdAd; the field itself
        // keeps its value.
        sdkInitListener?.let { AdManager.removeListener(it) }
    }

    // 启动开屏广告流程
    fun startSplash(lifecycle: LifecycleOwner, context: Activity, rootView: View, pageName: String) {
        // Runs on each insets dispatch and copies both heights into AdHelper as well.
        rootView.setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
            statusBarHeight = insets.getStatusBarHeight()
            navigationBarHeight = insets.getNavigationBarHeight()
            AdHelper.statusBarHeight = statusBarHeight
            AdHelper.navigationBarHeight = navigationBarHeight
            AppLogger.common("AdCoreSdk", "statusBarHeight= $statusBarHeight" +
                    " navigationBarHeight= $navigationBarHeight")
            insets
        }

        // Asks for an insets pass so the listener above runs and fills in the bar heights.
        ViewCompat.requestApplyInsets(rootView)

        val startMs = System.currentTimeMillis()
        AdvertManager.fetchAdvertPlans(1, pageName)

        AdvertManager.queryAdvertPlan(context, 1, pageName) { oldAdPlan: DataAdvertPlan?, newAdResp: DataAdResp? ->
            // 回调有两个逻辑
            // - 接收新版本的回调或者接收老版本的回调(方案优先级为新版本回调>老版本回调)

            // 处理广告回调
            if (newAdResp != null) {
                // When newAdResp is present, advertPlan is set from oldAdPlan only if adBean
                // turns out null.
                adBean = newAdResp.checkSwitchFindAdCode()
                adBean?.let {
                    AdvertManager.reportAdvert(it.code, 3, SOURCE_TAG)
                }
            }
            // The old plan is used only when there is no new response or checkSwitchFindAdCode
            // gave null, so a new-style code always wins.
            if (adBean == null && oldAdPlan != null) {
                advertPlan = oldAdPlan
                // Old plans are reported by id with type 1; new codes are reported with type 3.
                AdvertManager.reportAdvert(advertPlan!!.id.toString(), 1, SOURCE_TAG)
            }

            val costMs = System.currentTimeMillis() - startMs
            AppLogger.common("AdCoreSdk", "queryAdvPlanData cost:$costMs")

            // A slow query drops the ad, e.g. a cost of 1600ms gives onResult(null) and no SDK
            // listener is registered, although adBean or advertPlan may already be set.
            if (costMs > 1500L) {
                callback?.onResult(null)
                return@queryAdvertPlan
            }

            // 是否提前走新流程
            if (adBean != null) {
                // Loading waits for the SDK's init callback rather than starting here.
                sdkInitListener = SdkInitListener(this, lifecycle, context).also {
                    AdManager.addListener(it)
                }
            } else if (oldAdPlan != null) {
                // An old plan goes straight to the callback with no SDK load.
                callback?.onResult(oldAdPlan)
            } else {
                callback?.onResult(null)
            }
        }
    }

    companion object {
        const val SOURCE_TAG = "SplashActivity"
    }

    // SDK 初始化监听器
    class SdkInitListener(
        private val loader: SplashAdLoader,
        private val lifecycle: LifecycleOwner,
        private val activity: Activity
    ) : CreateListenPresenter {
        /**
         * Each init success triggers one cold load.
         */
        override fun onSdkInitSuccess() {
            AppLogger.common("AdCoreSdk", "onSdkInitSuccess")
            loader.loadColdAd(lifecycle, activity)
        }
    }

    // 冷启动广告加载回调: keeps the loaded ad and hands it to the splash once it is ready for it
    class ColdLoadListener(
        context: Context,
        private val loader: SplashAdLoader,
        adBean: DataAdBean?
    ) : com.solrino.sharedbox.ad.core.CsjAdListener(context, adBean) {
        /**
         * Only the first result is used; a null or empty list counts as no ad.
         */
        override fun onAdsLoaded(adResult: List<AdResult>?) {
            super.onAdsLoaded(adResult)
            val first = adResult?.getOrNull(0)
            if (first == null) {
                onNoAd()
                return
            }
            loader.adResult = first
            // Before dispatchReady the ad just waits in adResult, where resolveAd picks it up
            // later.
            if (loader.readyToShow) {
                loader.callback?.onResult(first)
            }
        }

        override fun onAdShow(adResult: AdResult?) {
            super.onAdShow(adResult)
            loader.isCanShowNow = true
        }

        override fun onAdClosed(adResult: AdResult?, closeType: Int?) {
            super.onAdClosed(adResult, closeType)
            loader.isCanShowNow = false
        }

        override fun onAdDismiss() {
            super.onAdDismiss()
            loader.isCanShowNow = false
        }

        override fun onAdError(code: Int, message: String?) {
            super.onAdError(code, message)
            onNoAd()
        }

        override fun onAdFailed(adResult: AdResult?, code: Int, message: String?) {
            super.onAdFailed(adResult, code, message)
            onNoAd()
        }

        // No ad: once the splash is ready it goes on without one
        private fun onNoAd() {
            loader.noAdFallback = true
            // Null is sent only once the splash is ready and there is no old plan to show.
            if (loader.readyToShow && loader.advertPlan == null) {
                loader.callback?.onResult(null)
            }
        }
    }

    // 开屏广告回调接口
    fun interface Callback {
        /**
         * ad is an AdResult, a DataAdvertPlan or null, which means go on without an ad.
         */
        fun onResult(ad: Any?)
    }

    // 上报广告事件
    fun reportAdEvent(context: Context, eventType: Int) {
        val params = com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams
            .AdAnalysisParamsBuilder()
            .setEventType(eventType)
            .build()
        // Uses whatever adResult and adBean are held now; both are null after release.
        AdAnalytics.reportClose(context, adResult, adBean, params)
    }

    // 设置回调
    fun setCallback(cb: Callback?) {
        callback = cb
    }

    // 触发准备完毕并回调广告结果
    fun dispatchReady() {
        readyToShow = true
        // With neither a code nor a plan there is nothing to wait for, so null is sent at once.
        if (advertPlan == null && adBean == null) {
            callback?.onResult(null)
            return
        }
        val ad = resolveAd()
        // An ad code whose load is still pending and has not failed sends nothing here;
        // ColdLoadListener delivers it once it loads.
        if (ad != null) {
            callback?.onResult(ad)
        } else if (noAdFallback) {
            callback?.onResult(null)
        }
    }
}
