package com.solrino.share

import android.content.Context

/**
 * One platform's share implementation, as SocialShareManager loads it by class name and caches it
 * (WechatShareImpl, QQShareImpl, WeiboShareImpl through AbstractSharePlatformAdapter).
 */
interface ShareChannel {
    fun init(context: Context?)

    fun release()

    fun attach(activity: Any?, callback: ShareCallback?)

    fun setCallback(callback: ShareCallback?)

    fun getPlatform(): Int

    /** The platform SDK's result (an Intent or the SDK's response object). */
    fun doResultIntent(obj: Any?)

    fun shareText(activity: Context?, channel: Int, data: ShareDataBean)

    fun shareWeb(activity: Context?, channel: Int, data: ShareDataBean)

    fun shareImage(activity: Context?, channel: Int, data: ShareDataBean)

    fun shareMiniProgram(activity: Context?, channel: Int, data: ShareDataBean)

    fun shareVideo(activity: Context?, channel: Int, data: ShareDataBean)
}
