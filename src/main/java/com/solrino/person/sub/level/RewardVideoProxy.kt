/*
 * Wraps one reward-video ad loader and adds a timeout for silent loading. preload builds an
 * AdRequest from a DataAdBean and starts loading. show either displays an ad that is already
 * loaded, or reports a loading state and starts a one-second tick loop on the main-looper handler.
 * Ticks add to elapsedMs until REWARD_DURATION_MS; if no ad has loaded by then, the callback gets
 * onStateChanged(false, true) and all state is released. The loader's listener callbacks update
 * isLoading and isRewarded and cancel pending ticks, so any load result ends the countdown.
 */
package com.solrino.person.sub.level

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.AppLogger
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdLoadType
import com.solrino.sharedbox.ad.core.AdLoader
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdPosition
import com.solrino.sharedbox.ad.core.AdRequest
import com.solrino.sharedbox.ad.core.CsjAdListener
import com.solrino.sharedbox.ad.core.data.AdResult

class RewardVideoProxy {

    companion object {
        private const val TAG = "RewardVideoProxy"
        // 计时总时长 10s
        const val REWARD_DURATION_MS = 10 * 1000L
        const val STATE_NONE = 0
        const val STATE_SHOW = 1
        const val STATE_LOAD = 1
    }

    // 倒计时
    val handler: LeakSafeHandler =
        LeakSafeHandler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                // Every message reaches onTimerTick, which acts only on what == 1, the value
                // scheduleTick posts.
                onTimerTick(msg.what)
                return false
            }
        })

    /**
     * 1 秒计时
     */
    private fun onTimerTick(what: Int) {
        // 累计已等待时长, 未到总时长则继续计时
        if (what == 1) {
            // Each tick adds 1000 ms, so the tenth tick brings elapsedMs to 10000, the check fails
            // and the timeout branch runs instead of scheduling another tick.
            elapsedMs += 1000
            if (elapsedMs < REWARD_DURATION_MS) {
                scheduleTick()
            } else {
                // 倒计时结束仍未加载到广告
                if (isRewarded == false) {
                    // release then destroys the loader and resets the counters, so a later show
                    // starts from zero.
                    callback?.onStateChanged(false, true)
                    release()
                }
            }
        }
    }



    private fun cancelMessages() {
        // Passing null removes every pending tick message, which stops the countdown.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Milliseconds counted by ticks since the countdown started; only release sets it back to 0.
     */
    private var elapsedMs: Int = 0

    private fun scheduleTick() {
        val message = Message.obtain()
        // 1 is the only what value that onTimerTick handles.
        message.what = 1
        handler.sendMessageDelayed(message, 1000)
    }



    // 广告控制 是否展示先loading 然后再展示结果
    private var rewardPosition = 0

    // 广告是否正在加载中
    private var isLoading = false

    // 是否已经加载的广告
    private var isRewarded: Boolean? = false

    private var thirdPartyAd: AdLoader? = null



    /**
     * 显示 静默时 需要渲染结果显示调用这个接口
     */
    private fun showAd() {
        // Does nothing when no loader exists, for example after release.
        thirdPartyAd?.show(null, null)
    }

    interface RewardVideoCallback {
        /**
         * The class sends (true, false) when show starts waiting. It sends (false, false) on
         * error, on failure and on auto-show after load. It sends (false, true) when the countdown
         * runs out.
         */
        fun onStateChanged(isLoading: Boolean, isReadOk: Boolean)
        fun onVideoEvent(
            success: Boolean,
            type: Int,
            bundle: Bundle?
        )

        fun onClosed()
    }

    private var callback: RewardVideoCallback? = null

    fun setRewardCallback(callback: RewardVideoCallback) {
        this.callback = callback
    }

    /**
     * 释放资源
     */
    fun release() {
        elapsedMs = 0
        isLoading = false
        isRewarded = false
        thirdPartyAd?.destroy()
        thirdPartyAd = null
        cancelMessages()
    }

    fun preload(
        activity: BaseActivity,
        adv: DataAdBean,
        rewardPosition: Int,
        analysisValue: Long, // 打点行为值
    ) {
        // 重新加载时先销毁一次
        release()
        val code = adv.code
        // An empty ad code returns after release, so no loader exists and isLoading stays false.
        if (code.isNullOrEmpty()) {
            return
        }
        this@RewardVideoProxy.rewardPosition = rewardPosition
        // 第三方广告
        val adRequestBuilder = AdRequest.AdRequestBuilder()
        adRequestBuilder
            .position(AdPosition.REWARD_VIDEO)
            .loadType(AdLoadType.LOAD)
            .rewardCount(adv.rewardCount ?: 0)
            .rewardName(adv.rewardName)
            .adId(code)
            .extra(adv.extra ?: "")
            .analysisParams(analysisValue.toString())
        // release() above dropped the previous loader, so a new one is always made here.
        this@RewardVideoProxy.thirdPartyAd =
            AdManager.loadAd(activity, activity, AdPosition.REWARD_VIDEO)

        AppLogger.common(TAG, "preloadThirdAdv: $adRequestBuilder")
        // Set before load so that show does not start a second preload while this one is pending.
        isLoading = true
        this.thirdPartyAd?.load(
            adRequestBuilder.build(),
            object : CsjAdListener(activity, adv) {

                override fun onVideoEvent(
                    success: Boolean,
                    type: Int,
                    bundle: Bundle?,
                ) {
                    super.onVideoEvent(success, type, bundle)
                    callback?.onVideoEvent(success, type, bundle)
                }


                override fun onAdError(type: Int, message: String?) {
                    super.onAdError(type, message)
                    // Error and render failure both clear the flags and stop the countdown, so the
                    // timeout branch cannot fire after them.
                    isLoading = false
                    isRewarded = false
                    cancelMessages()
                    callback?.onStateChanged(false, false)
                }

                override fun onAdFailed(
                    result: AdResult?,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    super.onAdFailed(result, errorCode, errorMessage)
                    // 广告渲染失败
                    AppLogger.common(TAG, "onAdRenderFailed")
                    isLoading = false
                    isRewarded = false
                    cancelMessages()
                    callback?.onStateChanged(false, false)
                }

                override fun onAdsLoaded(ads: List<AdResult>?) {
                    super.onAdsLoaded(ads)
                    AppLogger.common(TAG, "onAdLoaded: show")
                    // Marks the ad as ready so that a later show call displays it at once instead
                    // of waiting.
                    isRewarded = true
                    isLoading = false
                    cancelMessages()
                    // 展示广告
                    if (this@RewardVideoProxy.rewardPosition == 1) {
                        callback?.onStateChanged(false, false)
                        showAd()
                    }
                }

                override fun onAdClosed(
                    result: AdResult?,
                    reward: Int?
                ) {
                    super.onAdClosed(result, reward)
                    callback?.onClosed()
                    AppLogger.common(TAG, "onAdClosed")
                }
            }
        )
    }

    fun show(
        activity: BaseActivity,
        adv: DataAdBean,
        rewardPosition: Int,
        analysisValue: Long, // 打点行为值
    ) {
        // isRewarded is nullable, so it is compared with true explicitly.
        if (isRewarded == true) {
            showAd()
        } else {
            // 进入静默加载模式 计时结束仍未加载完毕则自动退出
            this.rewardPosition = rewardPosition
            callback?.onStateChanged(true, false)
            // 加载中直接跳过
            if (!isLoading) {
                preload(activity, adv, rewardPosition, analysisValue)
            }
            // Cancelling before scheduling keeps a single tick pending, so a repeated show call
            // during a wait does not make the count advance twice per second.
            cancelMessages()
            scheduleTick()
        }
    }

}
