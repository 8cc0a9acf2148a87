/*
 * Shares text, images and web links to Weibo through the SDK's IWBAPI, which init obtains and
 * release clears. Each public share call first validates its ShareDataBean with the adapter's
 * check methods and reports code 100 through onShareResult if that fails. It then needs an
 * Activity, converts the bean to WeiboShareData and posts a ThreadPoolManager task. That task
 * loads any bitmaps, builds a WeiboMultiMessage and hands it to shareMessage. The outcome arrives
 * only when the host passes the SDK's result Intent to doResultIntent, which sends it through
 * wbShareCallback to onShareResult with platform -100000.
 */
package com.solrino.share.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.MediaObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.login.weibo.WeiboSdkManager
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareDataBean
import com.solrino.share.ShareImageUtils
import com.solrino.share.ShareResult
import app.log.AppLogger
import java.io.File
import java.net.URL

class WeiboShareImpl : AbstractSharePlatformAdapter() {

    companion object {
        /**
         * Byte limit of 30 × 1024 = 30720, passed to ShareImageUtils.compressToLimit for the
         * link-card thumbnail in shareTo.
         */
        const val THUMB_MAX_SIZE = 30 * 1024

        const val TAG: String = "WeiboShareImpl"

        /**
         * Size passed to ShareImageUtils.downloadBitmap when shareTo fetches the thumbnail source.
         */
        private const val THUMB_RESOLUTION_SIZE = 200
    }

    /**
     * Null until init gets a non-null Context, and null again after release; the send and result
     * paths use ?. so calls made then do nothing.
     */
    private var iWbApi: IWBAPI? = null

    private fun convert(data: ShareDataBean): WeiboShareData {
        return WeiboShareData(data.title, data.text, data.imageUrl, data.webUrl, data.videoUrl)
    }

    /**
     * Maps the SDK outcome to ShareResult codes 200 for success, 100 for failure and 101 for
     * cancel, each tagged with this adapter's platform value -100000.
     */
    private val wbShareCallback: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {
            log(
                TAG,
                "SocialShareProxy#wbShareCallback onWbShareSuccess"
            )
            val result = ShareResult(
                200, "0-success",
                null, -100000, null
            )
            onShareResult(result)
        }

        override fun onError(uiError: UiError) {
            log(
                TAG,
                "SocialShareProxy#wbShareCallback onWbShareFail"
            )
            val result = ShareResult(
                100, "2-failure",
                null, -100000, Exception("WBConstants.ErrorCode.ERR_FAIL")
            )
            onShareResult(result)
        }

        override fun onCancel() {
            log(
                TAG,
                "SocialShareProxy#wbShareCallback onWbShareCancel"
            )
            val result = ShareResult(
                101, "1-cancel",
                null, -100000, null
            )
            onShareResult(result)
        }
    }


    /**
     * Does blocking network and disk I/O, so it is called only from inside the pool task in
     * shareImageAndText. Any exception is swallowed and the ImageObject comes back without image
     * data.
     */
    private fun getImageObj(url: String): ImageObject {
        val imageObject = ImageObject()
        try {
            var bitmap: Bitmap? = null
            if (url.startsWith("http") || url.startsWith("https")) { //在线图片
                val urlObject = URL(url)
                bitmap = urlObject.openConnection().getInputStream().use {
                    BitmapFactory.decodeStream(it)
                }
                if (bitmap == null) return imageObject
                // A bitmap over 2 MiB is downloaded again with a sample size of its byte count
                // divided by 2 MiB, truncated. For example, 9 MiB gives 4, so each side is
                // quartered. BitmapFactory rounds a size that is not a power of two down, so 6 MiB
                // gives 3, which acts as 2.
                if (bitmap.byteCount > 2 * 1024 * 1024) {
                    val ops = BitmapFactory.Options()
                    ops.inSampleSize = bitmap.byteCount / (2 * 1024 * 1024)
                    ops.inJustDecodeBounds = false
                    bitmap = urlObject.openConnection().getInputStream().use {
                        BitmapFactory.decodeStream(it, null, ops)
                    }
                }
            } else { //本地图片
                val imgFile = File(url)
                if (imgFile.exists()) {
                    val ops = BitmapFactory.Options()
                    ops.inJustDecodeBounds = false
                    // Local files are judged by their length on disk, not their decoded size; a
                    // file over 2 MiB is decoded with each side halved.
                    if (imgFile.length() > 2 * 1024 * 1024) {  //图片大于2M
                        ops.inSampleSize = 2
                    }
                    bitmap = BitmapFactory.decodeFile(url, ops)
                    if (bitmap == null) return imageObject
                }
            }
            imageObject.setImageData(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imageObject
    }

    private fun shareImageAndText(activity: Activity, text: String?, image: String) {
        // Bitmap loading runs inside this task, off the caller's thread; 100 is the priority
        // passed to the pool.
        ThreadPoolManager.getInstance().postTaskWithPriority({
            val message = WeiboMultiMessage()

            // 1. 初始化微博的分享消息
            val textObject = TextObject()
            textObject.text = text
            message.textObject = textObject


            // An empty image string sends a text-only message.
            if (!TextUtils.isEmpty(image)) {
                val imageObject = getImageObj(image)
                message.imageObject = imageObject
            }


            // 3. 分享
            iWbApi?.shareMessage(activity, message, false)
        }, 100)
    }

    private fun shareTextTo(activity: Activity, text: String?) {
        ThreadPoolManager.getInstance().postTaskWithPriority({
            val message = WeiboMultiMessage()

            // 1. 初始化微博的分享消息
            val textObject = TextObject()
            textObject.text = text
            message.textObject = textObject

            // 3. 分享
            iWbApi?.shareMessage(activity, message, false)
        }, 100)
    }

    /**
     * Builds a link card that uses text as both the message text and the card description, webUrl
     * as the action URL, and imageUrl as the identifier and thumbnail source. A null activity
     * drops the request without reporting a result.
     */
    private fun shareTo(activity: Activity?, title: String?, text: String?, imageUrl: String?, webUrl: String?) {

        if (activity == null) {
            return
        }

        ThreadPoolManager.getInstance().postTaskWithPriority({
            val message = WeiboMultiMessage()

            // 1. 初始化微博的分享消息
            val textObject = TextObject()
            textObject.text = text
            message.textObject = textObject

            // 2. 初始化从第三方到微博的消息请求
            val mediaObject: MediaObject = WebpageObject()
            mediaObject.description = text

            val bitmap = ShareImageUtils.downloadBitmap(imageUrl, THUMB_RESOLUTION_SIZE)
            // 3. 设置缩略图
            if (bitmap != null && !bitmap.isRecycled) {
                mediaObject.thumbData =
                    ShareImageUtils.compressToLimit(activity, bitmap, THUMB_MAX_SIZE, true)
            } else {
                mediaObject.thumbData = ShareImageUtils.compressToLimit(
                    activity,
                    ShareImageUtils.loadDefaultIcon(activity),
                    THUMB_MAX_SIZE, true
                )
            }
            mediaObject.actionUrl = webUrl
            mediaObject.identify = imageUrl
            mediaObject.title = title
            message.mediaObject = mediaObject

            // 3. 分享
            iWbApi?.shareMessage(activity, message, false)
        }, 100)
    }


    override fun init(context: Context?) {
        iWbApi = context?.let {
            WeiboSdkManager.instance.getApi(it)
        }
    }

    override fun doResultIntent(result: Any?) {
        // Results that are not an Intent are ignored; the SDK needs the Intent to resolve the
        // share and call wbShareCallback.
        if (result is Intent) {
            log(TAG, "qq handle result intent")
            iWbApi?.doResultIntent(result, wbShareCallback)
        }
    }

    override fun shareWeb(context: Context?, platform: Int, shareData: ShareDataBean) {
        try {
            checkWebArgs(platform, shareData)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A validation failure reports the exception text with the caller's platform, not
            // -100000.
            onShareResult(ShareResult(100, e.toString(), null, platform, null))
            return
        }
        // A context that is not an Activity returns without calling onShareResult, so the caller
        // never gets a result.
        if (context !is Activity) {
            return
        }
        shareData.let { convert(it) }.apply {
            // The converted data's videoUrl becomes the card's link target.
            shareTo(context, this.title, this.text, imageUrl, this.videoUrl)
        }
    }

    override fun shareText(context: Context?, platform: Int, data: ShareDataBean) {
        try {
            checkTextArgs(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onShareResult(ShareResult(100, e.toString(), null, platform, null))
            return
        }

        if (context !is Activity) {
            return
        }
        data.let { convert(it) }.apply {
            shareTextTo(context, this.text)
        }
    }

    override fun shareImage(context: Context?, platform: Int, shareData: ShareDataBean) {
        try {
            checkImageArgs(shareData)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onShareResult(ShareResult(100, e.toString(), null, platform, null))
            return
        }

        if (context !is Activity) {
            return
        }
        shareData.let { convert(it) }.apply {
            // For platform -100001, webUrl is sent as a link card and serves as both the thumbnail
            // source and the link. Otherwise webUrl is loaded as the image of an image-and-text
            // post. A null webUrl sends nothing and reports nothing.
            if (platform == -100001) {
                AppLogger.common(TAG, "web ${this.webUrl}")
                webUrl?.let {
                    shareTo(context, this.title, this.text, it, this.webUrl)
                }
            } else {
                webUrl?.let {
                    shareImageAndText(context, this.text, it)
                }
            }
        }
    }

    override fun getPlatform(): Int {
        return -100000
    }

    /**
     * Posted tasks that run after this find iWbApi null and skip sending.
     */
    override fun release() {
        iWbApi = null
    }
}
