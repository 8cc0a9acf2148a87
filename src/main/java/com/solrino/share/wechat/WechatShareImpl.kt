/*
 * Sends text, images, web pages, videos and mini program cards to WeChat through the Tencent open
 * SDK, then turns the SDK's response into a ShareResult. The class is a singleton. init stores an
 * IWXAPI, and every send path reads it later, when its background task runs. Each public share
 * method calls the superclass first and then validates its input; a validation failure reports
 * code 100. Once past validation, the work is queued on ThreadPoolManager, where the thumbnail is
 * built and sendReq is called. The response arrives later through doResultIntent, and
 * shareComplete maps its errCode onto a ShareResult tagged with the superclass's currentShareType.
 */
package com.solrino.share.wechat

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.FileHelper
import com.solrino.login.wechat.WechatSDKManager
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareDataBean
import com.solrino.share.ShareImageUtils
import com.solrino.share.ShareResult
import app.config9.AuthConfig
import qi.ShareParams
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlin.lazy

/**
 * The constructor is private, so callers reach the single shared object only through the
 * companion's instance property; the iWxApi it holds is therefore shared by every caller.
 */
class WechatShareImpl private constructor() : AbstractSharePlatformAdapter() {
    /**
     * Stays null until init runs with a non-null context, and returns to null after release; every
     * send uses a null-safe call on it, so a null value makes the send a silent no-op.
     */
    private var iWxApi: IWXAPI? = null
    override fun init(context: Context?) {
        // A null context leaves iWxApi null, and it also overwrites any API stored by an earlier
        // init call.
        iWxApi = context?.let {
            return@let WechatSDKManager.getInstance()
                .getApiWithAppId(it, AuthConfig.secondaryAppId)
        }
    }

    /**
     * Queued tasks read iWxApi when they run, not when they are posted, so calling release before
     * a pending task executes makes that task skip its sendReq.
     */
    override fun release() {
        iWxApi = null
    }

    /**
     * Validates the bean, then routes by platform code; codes other than -200000 and -200001 pass
     * validation but send nothing.
     */
    override fun shareText(context: Context?, platform: Int, data: ShareDataBean) {
        super.shareText(context, platform, data)
        try {
            checkTextArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are reported through onShareResult with code 100 and the exception text,
            // and the method returns before any task is queued.
            onShareResult(ShareResult(100, e.toString(), shareType = platform));
            return;
        }
        when (platform) {
            -200000 -> {
                shareTextToWechat(context, data.text)
            }

            -200001 -> {
                shareTextToWechatTimeline(context, data.text)
            }
        }
    }

    /**
     * Follows the same validate-then-route pattern as shareText, but converts the bean to
     * ShareParams first so it can read imagePath.
     */
    override fun shareImage(context: Context?, platform: Int, data: ShareDataBean) {
        super.shareImage(context, platform, data)
        try {
            checkImageArgs(data);
        } catch (e: Exception) {
            e.printStackTrace();
            onShareResult(ShareResult(100, e.toString(), shareType = platform));
            return;
        }
        val params = convert(data)
        when (platform) {
            -200000 -> {
                // A null imagePath skips the share without calling onShareResult, so the caller
                // gets no result for it.
                params.imagePath?.let {
                    shareImageToWeChat(context, it)
                }
            }

            -200001 -> {
                params.imagePath?.let {
                    shareImageToWeChatTimeLine(context, it)
                }
            }
        }

    }

    /**
     * The two id fields are checked before the superclass is called; if either is empty, a toast
     * is shown and neither super nor any task runs.
     */
    override fun shareMiniProgram(context: Context?, platform: Int, data: ShareDataBean) {
        if (TextUtils.isEmpty(data.miniProgramId)
            || TextUtils.isEmpty(data.miniProgramUserName)
        ) {
            ToastUtils.showToast(context, "Desc Must not Empty!", 0)
            return
        }
        // With a null context nothing is queued and no result is reported.
        context?.let {
            super.shareMiniProgram(it, platform, data)
            // Unlike the other send paths, this task wraps its whole body in try/catch, so any
            // exception is only printed, and nothing reaches onShareResult.
            ThreadPoolManager.getInstance().postTaskWithPriority({
                try {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = data.thumbUrl
                    miniProgramObj.miniprogramType = if (data.preview) 2
                    else
                        0
                    miniProgramObj.userName = data.miniProgramId //小程序原始id
                    miniProgramObj.path = data.miniProgramUserName//小程序页面路径

                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = data.title // 小程序消息title
                    msg.description = data.text // 小程序消息desc
                    val bmp = ShareImageUtils.downloadBitmap(data.webUrl, THUMB_RESOLUTION_SIZE)
                    // A thumbnail that downloads as null or already recycled is replaced by the
                    // default icon; either bitmap is compressed toward THUMB_MAX_SIZE, which is 30
                    // × 1024 = 30720 bytes.
                    if (bmp == null || bmp.isRecycled) {
                        // 远程下载失败，使用默认图标
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(
                                context,
                                ShareImageUtils.loadDefaultIcon(context),
                                THUMB_MAX_SIZE,
                                true
                            )
                    } else
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(context, bmp, THUMB_MAX_SIZE, true)
                    val req = SendMessageToWX.Req()
                    // The transaction string is built from a fixed prefix by appendTimestamp;
                    // shareComplete never reads it and relies on currentShareType instead.
                    req.transaction = ShareImageUtils.appendTimestamp("miniProgram")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession

                    iWxApi?.sendReq(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 100)
        }
    }

    /**
     * Any platform code except -200001 is sent to the chat scene, so unknown codes still share
     * instead of being dropped as shareText does.
     */
    override fun shareVideo(context: Context?, platform: Int, data: ShareDataBean) {
        super.shareVideo(context, platform, data)
        try {
            checkVideoArgs(data)
        } catch (e: Exception) {
            e.printStackTrace();
            onShareResult(ShareResult(100, e.toString(), shareType = platform));
            return;
        }
        val params = convert(data)
        if (platform == -200001) {
            log(TAG, "share video to wechat timeline")
            shareVideoToWeChatTimeLine(context, params.title, params.description, params.videoUrl, params.thumbUrl)
        } else {
            log(TAG, "share video to wechat")
            shareVideoToWeChat(context, params.title, params.description, params.videoUrl, params.thumbUrl)
        }
    }

    /**
     * checkWebArgs also receives the platform code, so validation may vary by target; as in
     * shareVideo, only -200001 selects the timeline.
     */
    override fun shareWeb(context: Context?, platform: Int, data: ShareDataBean) {
        super.shareWeb(context, platform, data)
        try {
            checkWebArgs(platform, data)
        } catch (e: Exception) {
            e.printStackTrace();
            onShareResult(ShareResult(100, e.toString(), shareType = platform));
            return;
        }
        val params = convert(data)
        if (platform == -200001) {
            shareToWeChatTimeline(context, params.title, params.description, params.webUrl, params.thumbUrl)
        } else {
            shareToWeChat(context, params.title, params.description, params.webUrl, params.thumbUrl)
        }
    }

    /**
     * Returns the same code that shareText and shareImage treat as the chat target.
     */
    override fun getPlatform(): Int {
        return -200000
    }

    /**
     * Only a SendMessageToWX.Resp is forwarded; any other object is logged and dropped, so no
     * ShareResult is produced for it.
     */
    override fun doResultIntent(obj: Any?) {
        // 微信分享结果回调
        if (obj is SendMessageToWX.Resp) {
            log(TAG, "wechat handle wxResp")
            shareComplete(obj)
        } else {
            log(TAG, "wechat handle wxResp data type error")
        }
    }

    /**
     * Copies bean fields by position, so their order must match ShareParams' constructor
     * parameters exactly; reordering either side silently swaps values.
     */
    private fun convert(data: ShareDataBean): ShareParams {
        return ShareParams(
            data.title,
            data.text,
            data.imageUrl,
            data.webUrl,
            data.videoUrl,
            data.miniProgramPath,
            data.thumbUrl,
            data.miniProgramId,
            data.miniProgramUserName,
            data.preview
        )
    }

    /**
     * Android N 及以上且微信版本支持时，将文件路径转换为FileProvider的Uri并授予微信读取权限
     *
     * @param path 文件路径
     */
    private fun getWeChatFileUrl(context: Context, path: String): String {
        // Returns the plain path unless both conditions hold. For example, on API 23 the path is
        // returned unchanged, while on API 24 or later with a high enough WeChat support level it
        // becomes a FileProvider content URI string. If getUriForFile returns null, the original
        // path is kept.
        var weChatUri: Uri? = null
        var realPath = path
        val isOverApi24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // A null iWxApi counts as support level 0, which fails the comparison against 0x27000D00
        // and keeps the raw path.
        val isSupported = (this.iWxApi?.wxAppSupportAPI ?: 0) >= 0x27000D00

        if (isOverApi24 && isSupported) {
            weChatUri = FileHelper.getUriForFile(
                context,
                File(path)
            )
            if (weChatUri != null) {
                // Grants read access on the content URI to the package com.tencent.mm, since the
                // receiving app cannot open the URI without it.
                context.grantUriPermission(
                    "com.tencent.mm",
                    weChatUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                realPath = weChatUri.toString()
            }
        }
        return realPath
    }

    /**
     * 微信聊天界面
     */
    private fun shareToWeChat(context: Context?, title: String?,
                              description: String?, url: String?,thumbUrl:String?) {
        // Builds a web page card for the chat scene; downloading the thumbnail and sending both
        // happen inside the pooled task, off the calling thread.
        context?.let {
            ThreadPoolManager.getInstance().postTaskWithPriority(
                {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = url
                    val msg = WXMediaMessage(webpage)
                    msg.title = title // 网页标题
                    msg.description = description // 网页内容
                    // The download is capped at THUMB_RESOLUTION_SIZE (200) before compression,
                    // and on failure the default icon takes the same compression path.
                    val bmp = ShareImageUtils.downloadBitmap(thumbUrl, THUMB_RESOLUTION_SIZE)
                    if (bmp == null || bmp.isRecycled) {
                        // 远程下载失败，使用默认图标
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(
                                context,
                                ShareImageUtils.loadDefaultIcon(context),
                                THUMB_MAX_SIZE,
                                true
                            )
                    } else
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(context, bmp, THUMB_MAX_SIZE, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = ShareImageUtils.appendTimestamp("webpage")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession // 分享给好友
                    // The result is false both when sendReq returns false and when iWxApi is null,
                    // so this log line cannot tell the two cases apart.
                    val sendResult = iWxApi?.sendReq(req) == true
                    log(TAG, "shareToWechat sendReq Result$sendResult")
                }, 100
            )
        }
    }

    /**
     * 微信朋友圈。
     */
    private fun shareToWeChatTimeline(context: Context?,
                                      title: String?,
                                      description: String?, url: String?,thumbUrl:String?) {
        // Same steps as shareToWeChat except the scene, and the sendReq result is not logged here.
        context?.let {
            ThreadPoolManager.getInstance().postTaskWithPriority(
                {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = url
                    val msg = WXMediaMessage(webpage)
                    msg.title = title
                    msg.description = description
                    val bmp = ShareImageUtils.downloadBitmap(thumbUrl, THUMB_RESOLUTION_SIZE)
                    if (bmp == null || bmp.isRecycled) {
                        // 远程下载失败，使用默认图标
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(
                                context,
                                ShareImageUtils.loadDefaultIcon(context),
                                THUMB_MAX_SIZE,
                                true
                            )
                    } else
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(context, bmp, THUMB_MAX_SIZE, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = ShareImageUtils.appendTimestamp("webpage")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneTimeline // 分享给朋友圈
                    iWxApi?.sendReq(req)
                }, 100
            )
        }
    }

    /**
     * 微信分享结果回调
     *
     * @param resp 微信返回的分享结果
     */
    private fun shareComplete(resp: SendMessageToWX.Resp) {
        // Maps user cancel to code 101 and success to a ShareResult with default fields; any other
        // errCode gives code 102 carrying errStr. Every branch tags the result with
        // currentShareType, which the superclass holds from the share that started it.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                onShareResult(
                    ShareResult(
                        101,
                        shareType = currentShareType
                    )
                )
                log(
                    TAG,
                    "WechatShareImpl#shareComplete ERR_USER_CANCEL"
                )
            }
            BaseResp.ErrCode.ERR_OK -> {
                onShareResult(ShareResult(shareType = currentShareType))
                log(TAG, "WechatShareImpl#shareComplete SUCCEED")

            }
            else -> {
                onShareResult(
                    ShareResult(
                        102,
                        resp.errStr,
                        shareType = currentShareType
                    )
                )
                log(TAG, "WechatShareImpl#shareComplete ERR_FAIL")
            }
        }
    }

    /**
     * 微信聊天界面
     *
     * @param path 图片文件路径
     */
    private fun shareImageToWeChat(context: Context?, path: String) {
        // Checks the context on the calling thread; the URI conversion, the thumbnail decode and
        // the send all run inside the pooled task.
        if (context == null) {
            return
        }
        ThreadPoolManager.getInstance().postTaskWithPriority(
            {
                // Runs inside the task, so the FileProvider lookup and the permission grant happen
                // on the worker thread just before the send.
                val weChatUrl =
                    getWeChatFileUrl(context, path)
                val msg = WXMediaMessage()
                val imgObj = WXImageObject()
                // 路径可能已转换为FileProvider的Uri
                imgObj.setImagePath(weChatUrl)
                msg.mediaObject = imgObj
                val options = BitmapFactory.Options()
                options.inSampleSize = 5 // 宽高缩小为原来的五分之一
                // Decodes from the original file path rather than weChatUrl, because
                // BitmapFactory.decodeFile reads a filesystem path and cannot open a content URI
                // string.
                val bitmap = BitmapFactory.decodeFile(path, options)
                msg.thumbData = ShareImageUtils.bitmapToPngBytes(bitmap, true)
                val req = SendMessageToWX.Req()
                req.transaction = ShareImageUtils.appendTimestamp("img")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession // 分享给好友
                iWxApi?.sendReq(req)
            }, 100
        )
    }

    /**
     * 微信朋友圈
     *
     * @param path 图片文件路径
     */
    private fun shareImageToWeChatTimeLine(context: Context?, path: String) {
        // Identical to shareImageToWeChat except that the request targets the timeline scene.
        if (context == null) {
            return
        }
        ThreadPoolManager.getInstance().postTaskWithPriority(
            {
                val weChatUrl =
                    getWeChatFileUrl(context, path)

                val imgObj = WXImageObject()
                // 路径可能已转换为FileProvider的Uri
                imgObj.setImagePath(weChatUrl)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                val options = BitmapFactory.Options()
                options.inSampleSize = 5 // 宽高缩小为原来的五分之一
                val bitmap = BitmapFactory.decodeFile(path, options)
                msg.thumbData = ShareImageUtils.bitmapToPngBytes(bitmap, true)
                val req = SendMessageToWX.Req()
                req.transaction = ShareImageUtils.appendTimestamp("img")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline // 分享给朋友圈
                iWxApi?.sendReq(req)
            }, 100
        )
    }

    /**
     * 微信分享文本信息
     *
     * @param text 分享的文本
     */
    private fun shareTextToWechat(context: Context?, text: String?) {
        // Sets the same string as the text object and as the message description.
        if (context == null) {
            return
        }
        ThreadPoolManager.getInstance().postTaskWithPriority(
            {
                val textObj = WXTextObject()
                textObj.text = text
                val msg = WXMediaMessage()
                msg.mediaObject = textObj
                msg.description = text
                val req = SendMessageToWX.Req()
                req.transaction = ShareImageUtils.appendTimestamp("text")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession // 分享给好友
                // Fetches the API again through WechatSDKManager with the same app id as init,
                // instead of reading iWxApi, so this path does not depend on the stored field.
                val wechatOpenSDKManager =
                    WechatSDKManager.getInstance()
                wechatOpenSDKManager?.getApiWithAppId(context,AuthConfig.secondaryAppId)?.sendReq(req)
            }, 100
        )
    }

    /**
     * Unlike the chat text path, this one sends through iWxApi, so it does nothing unless init has
     * stored an API.
     */
    private fun shareTextToWechatTimeline(context: Context?, text: String?) {
        if (context == null) {
            return
        }
        ThreadPoolManager.getInstance().postTaskWithPriority(
            {
                val textObj = WXTextObject()
                textObj.text = text
                val msg = WXMediaMessage()
                msg.mediaObject = textObj
                msg.description = text
                val req = SendMessageToWX.Req()
                req.transaction = ShareImageUtils.appendTimestamp("text")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline // 分享给朋友圈
                iWxApi?.sendReq(req)
            }, 100
        )
    }

    /**
     * 微信分享视频
     *
     * @param title 标题
     * @param description 描述
     * @param url 视频地址
     * @param thumbUrl 缩略图地址
     */
    private fun shareVideoToWeChat(context: Context?, title: String?,
                                   description: String?, url: String?, thumbUrl: String?) {
        // Fills a video object with its URL and builds the thumbnail with the same
        // download-or-default-icon fallback used for web pages.
        context?.let {
            ThreadPoolManager.getInstance().postTaskWithPriority(
                {
                    val video = WXVideoObject()
                    video.videoUrl = url
                    val msg = WXMediaMessage(video)
                    msg.title = title
                    msg.description = description
                    val bmp = ShareImageUtils.downloadBitmap(thumbUrl, THUMB_RESOLUTION_SIZE)
                    if (bmp == null || bmp.isRecycled) {
                        // 远程下载失败，使用默认图标
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(
                                context,
                                ShareImageUtils.loadDefaultIcon(context),
                                THUMB_MAX_SIZE,
                                true
                            )
                    } else
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(context, bmp, THUMB_MAX_SIZE, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = ShareImageUtils.appendTimestamp("video")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    iWxApi?.sendReq(req)
                }, 100
            )
        }
    }

    /**
     * Differs from shareVideoToWeChat only in sending to the timeline scene.
     */
    private fun shareVideoToWeChatTimeLine(context: Context?, title: String?,
                                           description: String?, url: String?, thumbUrl: String?) {
        context?.let {
            ThreadPoolManager.getInstance().postTaskWithPriority(
                {
                    val video = WXVideoObject()
                    video.videoUrl = url
                    val msg = WXMediaMessage(video)
                    msg.title = title
                    msg.description = description
                    val bmp = ShareImageUtils.downloadBitmap(thumbUrl, THUMB_RESOLUTION_SIZE)
                    if (bmp == null || bmp.isRecycled) {
                        // 远程下载失败，使用默认图标
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(
                                context,
                                ShareImageUtils.loadDefaultIcon(context),
                                THUMB_MAX_SIZE,
                                true
                            )
                    } else
                        msg.thumbData =
                            ShareImageUtils.compressToLimit(context, bmp, THUMB_MAX_SIZE, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = ShareImageUtils.appendTimestamp("video")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    iWxApi?.sendReq(req)
                }, 100
            )
        }
    }

    companion object {
        private const val BITMAP_SAVE_THRESHOLD = 32768
        /**
         * 30 * 1024 = 30720 bytes is the size limit passed to every compressToLimit call in this
         * class.
         */
        const val THUMB_MAX_SIZE = 30 * 1024// 缩略图大小上限30kb
        private const val THUMB_RESOLUTION_SIZE = 200// 缩略图分辨率大小
        const val TAG = "WechatShareImpl"
        /**
         * The SYNCHRONIZED lazy delegate builds the instance once, on first access, even when
         * several threads reach it at the same time.
         */
        @JvmStatic
        val instance: WechatShareImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WechatShareImpl() }
    }
}
