/*
 * Answers a page script's question of whether an app package is installed. JavaScript interface
 * calls arrive off the UI thread, so isInstalledApp posts the work to the WebView. There,
 * handleInstalledAppQuery checks the package and calls the page's isInstalledApp function with the
 * package name and "1" or "0". The WebView is held weakly, so once it has been cleared nothing
 * runs.
 */
package com.solrino.collect.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.log.AppLogger
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.common.DataH5Installed
import org.json.JSONObject
import java.lang.ref.WeakReference

open class InstalledAppJsInterface(private val webViewRef: WeakReference<WebView?>) {
    @JavascriptInterface
    fun isInstalledApp(paramJson: String?) {
        webViewRef.get()?.post {
            runCatching {
                handleInstalledAppQuery(paramJson)
            }.onFailure {
                AppLogger.common(TAG, "js isInstalledApp error: $it")
            }
        }
    }

    private fun handleInstalledAppQuery(paramJson: String?) {
        AppLogger.common(TAG, "isInstalledApp paramJson:$paramJson")
        val h5Installed = runCatching {
            // Malformed JSON gives null here instead of throwing, so an empty package name is
            // checked and returned to the page.
            GsonUtil.fromJson(paramJson, DataH5Installed::class.java)
        }.getOrNull()
        val webView = webViewRef.get() ?: return
        val jsonPacketName = h5Installed?.packName.orEmpty()
        val os = if (DeviceUtils.isPackageInstalled(webView.context, jsonPacketName)) "1" else "0"
        webView.evaluateJavascript(
            "isInstalledApp(${JSONObject.quote(jsonPacketName)}, ${JSONObject.quote(os)})",
            null
        )
    }

    companion object {
        const val TAG = "JsInterface"
    }
}
