/*
 * JavaScript bridge that lets a WebView page open the gift panel with JSON parameters, or close
 * the panel that hosts the page. Both entry points use WebView.post to move from the thread
 * JavaScript calls on to the UI thread, and they do nothing once the WebView has been collected.
 * The WebView and fragment are held only through weak references, so the bridge does not keep
 * either one alive.
 */
package com.solrino.gift.webView

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import account.ServiceHub
import app.log.AppLogger
import com.solrino.base.utils.GsonUtil
import com.solrino.data.gift.DataH5GiftInfo
import java.lang.ref.WeakReference

/**
 * 礼物相关类（展示礼物面板、关闭面板）
 */
open class GiftJavaScriptInterface(
    private val webViewRef: WeakReference<WebView?>,
    private val fragmentRef: WeakReference<Fragment?>? = null
) {

    /**
     * If the fragment sits inside a DialogFragment, that dialog is dismissed even after state is
     * saved; otherwise the whole activity is finished. With no fragment reference, nothing
     * happens.
     */
    private fun dismissPanel() {
        fragmentRef?.get()?.let { fragment ->
            val dialogFragment = fragment.parentFragment as? DialogFragment
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss()
            } else {
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Bad JSON is logged and turned into null, so the caller falls back to its default values
     * instead of failing.
     */
    private fun parseGiftInfo(paramJson: String?): DataH5GiftInfo? {
        return runCatching {
            GsonUtil.fromJson(paramJson, DataH5GiftInfo::class.java)
        }.getOrElse { exception ->
            AppLogger.common(NAME, "parseGiftInfo JsonSyntaxException: $exception")
            null
        }
    }

    private fun postShowLiveGiftPanel(paramJson: String?) {
        // Any exception from the gift service is logged here, so it does not escape the posted
        // runnable on the UI thread.
        runCatching {
            showGiftPanelByJson(paramJson)
        }.getOrElse {
            AppLogger.common(NAME, "js showLiveGiftPanel error: $it")
        }
    }

    private fun showGiftPanelByJson(paramJson: String?){
        AppLogger.common(NAME, "showLiveGiftPanelByJson paramJson:$paramJson")
        val liveGiftInfo = parseGiftInfo(paramJson)

        // These defaults cover missing fields and unparseable JSON. A payload with only goodsId 5
        // opens the panel with receiverUid 0, goodsId 5, tabId 1 and fromType -1.
        var receiverUid = 0L
        var goodsId = -1L

        var tabId = 1
        var fromType = -1
        liveGiftInfo?.apply {
            this.receiverUid?.let { receiverUid = it }
            this.goodsId?.let { goodsId = it }
            this.tabId?.let { tabId = it }
            this.fromType?.let { fromType = it }
        }

        ServiceHub.getInstance().giftModuleService.apply {
            showGiftPanelLocateGift(
                webViewRef.get()?.context,
                fragmentRef?.get(),
                receiverUid,
                goodsId,
                tabId,
                fromType
            )
        }
    }

    @JavascriptInterface
    open fun showLiveGiftPanel(paramJson: String?) {
        val webView = webViewRef.get()
        webView?.post {
            postShowLiveGiftPanel(paramJson)
        }
    }

    @JavascriptInterface
    open fun closePanel() {
        val webView = webViewRef.get()
        webView?.post {
            dismissPanel()
        }
    }


    companion object {
        /**
         * NAME is also used as the log tag throughout this class.
         */
        @Keep
        const val NAME = "giftJsInterface"
    }
}
