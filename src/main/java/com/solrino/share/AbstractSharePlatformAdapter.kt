/*
 * Serves as the base for share-channel adapters: it tracks the channel of the share in progress,
 * keeps the result callback through a weak reference, and offers argument checks and logging. Each
 * share call stores its channel in currentShareType. onShareResult then passes the result once to
 * the callback, drops the reference and sets the type back to -1. The callback comes from attach
 * or setCallback, and attach calls onAttach only after storing it.
 */
package com.solrino.share

import android.content.Context
import java.lang.ref.WeakReference

abstract class AbstractSharePlatformAdapter : ShareChannel {
    /**
     * -1 means no share is in progress; each share method sets it, and onShareResult resets it.
     */
    var currentShareType = -1
    /**
     * The weak reference means the adapter does not keep the callback alive; once the callback is
     * collected, results are only logged.
     */
    private var callbackRef: WeakReference<ShareCallback>? = null

    fun checkWebArgs(channel: Int, data: ShareDataBean) {

        // Channel -100000 needs only text; every other channel needs webUrl.
        if (channel == -100000) {
            if (data.text == null) {
                throw IllegalArgumentException("Desc Must not Empty!")
            }
        } else {
            if (data.webUrl == null) {
                throw IllegalArgumentException("WebUrl Must not Empty!")
            }
        }
    }

    open fun onAttach(activity: Any?) {}

    override fun attach(activity: Any?, callback: ShareCallback?) {
        // A null callback leaves any earlier reference in place instead of clearing it.
        callback?.let { callbackRef = WeakReference(it) }
        onAttach(activity)
    }

    fun checkImageArgs(data: ShareDataBean) {
        if (data.videoUrl == null) {
            throw IllegalArgumentException("ShareImagePath Must not Empty!")
        }
    }

    fun checkTextArgs(data: ShareDataBean) {
        if (data.text == null) {
            throw IllegalArgumentException("Desc Must not Empty!")
        }
    }

    fun checkVideoArgs(data: ShareDataBean) {
        if (data.videoUrl == null) {
            throw IllegalArgumentException("VideoUrl Must not Empty!")
        }
    }

    fun logMessage(message: String) {
        ShareLog.getInstance().log(message)
    }

    fun log(method: String, message: String) {
        ShareLog.getInstance().log("$method / $message")
    }

    fun onShareResult(result: ShareResult) {
        if (callbackRef?.get() != null) {
            callbackRef?.get()?.onResult(result)
            // Clearing the reference makes delivery one-shot: a later result is only logged until
            // attach or setCallback supplies a callback again.
            callbackRef = null
        } else {
            log("onShareResult", "callback is null")
        }
        // The reset happens even when no callback received the result.
        currentShareType = -1
    }

    override fun release() {
    }

    override fun setCallback(callback: ShareCallback?) {
        callback?.let { callbackRef = WeakReference(it) }
    }

    override fun shareText(activity: Context?, channel: Int, data: ShareDataBean) {
        // These base versions only record the channel and log its platform name.
        this.currentShareType = channel
        logMessage("shareText ${SharePlatform.INSTANCE.getPlatformName(channel)}")
    }

    override fun shareWeb(activity: Context?, channel: Int, data: ShareDataBean) {
        this.currentShareType = channel
        logMessage("shareWeb ${SharePlatform.INSTANCE.getPlatformName(channel)}")
    }

    override fun shareImage(activity: Context?, channel: Int, data: ShareDataBean) {
        this.currentShareType = channel
        logMessage("shareImage ${SharePlatform.INSTANCE.getPlatformName(channel)}")
    }

    override fun shareMiniProgram(activity: Context?, channel: Int, data: ShareDataBean) {
        this.currentShareType = channel
        logMessage("shareMiniProgram ${SharePlatform.INSTANCE.getPlatformName(channel)}")
    }

    override fun shareVideo(activity: Context?, channel: Int, data: ShareDataBean) {
        this.currentShareType = channel
        logMessage("shareVideo ${SharePlatform.INSTANCE.getPlatformName(channel)}")
    }
}
