/*
 * Routes share requests to per-platform channel implementations, which are loaded by class name
 * through reflection. A share type is first normalized to a key, and the key selects a class name.
 * The created ShareChannel is then initialized with the context and cached for reuse. Share calls
 * and registerCallBack create channels on demand, while handleResultIntent only uses a channel
 * already in the cache.
 */
package com.solrino.share

import android.content.Context

class SocialShareManager {

    private val shareCache = mutableMapOf<Int, ShareChannel?>()

    /**
     * Maps normalized keys to the classes loaded on demand. A key absent here makes
     * getOrCreateShare return null.
     */
    private val shareClassNames = mutableMapOf<Int, String>().apply {
        this[-100000] = "com.solrino.share.weibo.WeiboShareImpl"
        this[-200000] = "com.solrino.share.wechat.WechatShareImpl"
        this[-300000] = "com.solrino.share.qq.QQShareImpl"
        this[-400000] = "com.solrino.share.facebook.FacebookShareImpl"
        this[-500000] = "com.solrino.share.twitter.TwitterShareImpl"
        this[-600000] = "com.solrino.share.line.LineShareImpl"
    }

    // Maps a share type to the key of the implementation that handles it
    private fun normalizeShareType(shareType: Int): Int {
        // For example, -600000 becomes -500000 and loads TwitterShareImpl. -800000 becomes
        // -700000, which has no class name, so no channel is created. Unrecognised types give -1.
        return when (shareType) {
            -800000 -> -700000
            -700000 -> -600000
            -600000 -> -500000
            -500000 -> -400000
            -400000 -> -800000
            -300001, -300000 -> -300000
            -200002, -200001, -200000 -> -200000
            -100000 -> -100000
            else -> -1
        }
    }

    private fun getCachedShare(shareType: Int): ShareChannel? {
        return shareCache[normalizeShareType(shareType)]
    }

    fun getOrCreateShare(context: Context?, shareType: Int): ShareChannel? {
        val normalizedShareType = normalizeShareType(shareType)
        var share = shareCache[normalizedShareType]
        // A cached channel skips reflection and init, so init runs once for each channel that was
        // created successfully.
        if (share != null) return share
        if (!shareClassNames.containsKey(normalizedShareType)) return null

        try {
            val className = shareClassNames[normalizedShareType]
            val cls = SocialShareManager::class.java.classLoader?.loadClass(className)
            // Only ClassNotFoundException is caught. Then share stays null and nothing usable is
            // cached, so the next call tries the load again. Other reflection failures propagate.
            // A channel with a private constructor (QQShareImpl, WechatShareImpl) is its static instance.
            val single = cls?.methods?.firstOrNull { it.name == "getInstance" && it.parameterCount == 0 }
            // A public no-argument getInstance is used when present. Otherwise the class's
            // no-argument constructor is called.
            share = (single?.invoke(null) ?: cls?.newInstance()) as ShareChannel?
            share?.init(context)
            shareCache[normalizedShareType] = share
        } catch (exception: ClassNotFoundException) {
            exception.printStackTrace()
        }
        return share
    }

    fun handleResultIntent(shareType: Int, data: Any?, callBack: ShareCallback?) {
        // This reads only the cache. If no share call or registerCallBack created this channel
        // first, the callback is not set and the data is not handled.
        getCachedShare(shareType)?.run {
            setCallback(callBack)
            doResultIntent(data)
        }
    }

    fun registerCallBack(context: Context?, shareType: Int, callback: ShareCallback?) {
        // This creates the channel if needed, so the channel is then ready for handleResultIntent.
        getOrCreateShare(context, shareType)?.setCallback(callback)
    }

    fun reset() {}

    fun shareImage(context: Context, shareType: Int, shareDataBean: ShareDataBean) {
        getOrCreateShare(context, shareType)?.shareImage(context, shareType, shareDataBean)
    }

    fun shareMiniProgram(context: Context?, shareDataBean: ShareDataBean) {
        // This always uses key -200000, whose class name is WechatShareImpl.
        getOrCreateShare(context, -200000)?.shareMiniProgram(context, -200000, shareDataBean)
    }

    fun shareText(context: Context, shareType: Int, shareDataBean: ShareDataBean) {
        getOrCreateShare(context, shareType)?.shareText(context, shareType, shareDataBean)
    }

    fun shareVideo(context: Context, shareType: Int, shareDataBean: ShareDataBean) {
        getOrCreateShare(context, shareType)?.shareVideo(context, shareType, shareDataBean)
    }

    fun shareWeb(context: Context, shareType: Int, shareDataBean: ShareDataBean) {
        getOrCreateShare(context, shareType)?.shareWeb(context, shareType, shareDataBean)
    }

    companion object {
        const val TAG = "SocialShareManager"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SocialShareManager()
        }
    }
}
