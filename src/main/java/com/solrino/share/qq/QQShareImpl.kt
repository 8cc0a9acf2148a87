/*
 * Sends QQ and QZone shares through the Tencent SDK on behalf of the shared platform adapter. Each
 * share entry point first runs a base-class argument check and reports any failure through
 * onShareResult with code 100. It then maps ShareDataBean to QQShareParams and picks a helper by
 * shareType (-300000 for QQ, -300001 for QZone), but only when the context is an Activity. One
 * listener receives every SDK result, whether from a direct call or from a result intent, and
 * applies a 2-second debounce through lastPostEventTime. Sharing needs init to have created the
 * Tencent instance; after release, every helper does nothing until init runs again.
 */
package com.solrino.share.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.solrino.login.provider.TencentShareProvider
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareConfig
import com.solrino.share.ShareDataBean
import com.solrino.share.ShareResult
import app.config9.AuthConfig
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Reached only through instance, since the constructor is private.
 */
class QQShareImpl private constructor() : AbstractSharePlatformAdapter() {
    /**
     * Milliseconds of the last forwarded result; starting at 0 means the first callback always
     * passes the 2000 ms check.
     */
    private var lastPostEventTime = 0L

    /**
     * Null before init and after release; every helper calls it with a safe call, so a null
     * instance drops the share with no result reported.
     */
    private var tencent: Tencent? = null

    companion object {
        const val TAG = "QQShareImpl"

        @JvmStatic
        val instance: QQShareImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QQShareImpl()
        }
    }

    // Callbacks arriving within 2 seconds of the last reported result are ignored
    private val qqShareListener = object : IUiListener {
        // Warnings are dropped and leave lastPostEventTime unchanged.
        override fun onWarning(i: Int) {
        }

        override fun onCancel() {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onCancel")
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                // Cancel is reported as code 101 with the share type the base class recorded for
                // the current request.
                onShareResult(ShareResult(101, shareType = currentShareType))
                // The timestamp moves only when a result is forwarded. For example, a cancel at
                // t=10000 followed by a completion at t=11500 differs by 1500, which is not over
                // 2000, so the completion is dropped.
                lastPostEventTime = System.currentTimeMillis()
            }
        }

        override fun onComplete(o: Any) {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onComplete")
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                // Success passes no code and uses the fixed type -300000, the value getPlatform
                // returns, instead of currentShareType.
                onShareResult(ShareResult(shareType = -300000))
                lastPostEventTime = System.currentTimeMillis()
            }
        }

        override fun onError(uiError: UiError) {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onError :${uiError.errorCode} ${uiError.errorMessage} ${uiError.errorDetail}")
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                // Errors use code 100 and wrap the SDK code, message and detail in an Exception
                // for the caller.
                onShareResult(
                    ShareResult(
                        100,
                        shareType = currentShareType,
                        obj = Exception("${uiError.errorCode} ${uiError.errorMessage} ${uiError.errorDetail}"),
                        errorMsg = uiError.errorMessage
                    )
                )
                lastPostEventTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Reuses ShareDataBean fields: miniProgramId becomes the target URL, videoUrl the local image
     * path and extra the app name.
     */
    private fun convert(data: ShareDataBean) = QQShareParams(
        title = data.title,
        summary = data.text,
        imageUrl = data.imageUrl,
        targetUrl = data.miniProgramId,
        imageLocalUrl = data.videoUrl,
        appName = data.extra
    )

    /**
     * Image-only QQ share sends just the local image path; title and summary are not passed.
     */
    private fun shareImageToQQ(activity: Activity, params: QQShareParams?) {
        params?.let {
            val args = Bundle()
            args.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
            args.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, params.imageLocalUrl)
            tencent?.shareToQQ(activity, args, qqShareListener)
        }
    }

    private fun shareImageToQZone(activity: Activity, params: QQShareParams?) {
        params?.let {
            val args = Bundle()
            args.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 3)
            val list = ArrayList<String?>()
            list.add(it.imageLocalUrl)
            args.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list)
            args.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list)
            // Image posts go through publishToQzone, while image-text posts in shareToQZone go
            // through shareToQzone.
            tencent?.publishToQzone(activity, args, qqShareListener)
        }
    }

    private fun shareToQZone(activity: Activity, params: QQShareParams?) {
        params?.let {
            val args = Bundle()
            args.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
            args.putString(QzoneShare.SHARE_TO_QQ_TITLE, it.title)
            args.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, it.summary)
            args.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, it.targetUrl)
            // The QZone image key takes a list, so the single network image URL is wrapped in a
            // one-element list.
            val list = ArrayList<String?>()
            list.add(it.imageUrl)
            args.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list)
            tencent?.shareToQzone(activity, args, qqShareListener)
        }
    }

    private fun shareToQQ(activity: Activity, params: QQShareParams?) {
        params?.let {
            val args = Bundle()
            // The default QQ type carries title, summary, target URL, network image URL and app
            // name together.
            args.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            args.putString(QQShare.SHARE_TO_QQ_TITLE, it.title)
            args.putString(QQShare.SHARE_TO_QQ_SUMMARY, it.summary)
            args.putString(QQShare.SHARE_TO_QQ_TARGET_URL, it.targetUrl)
            args.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, it.imageUrl)
            args.putString(QQShare.SHARE_TO_QQ_APP_NAME, it.appName)
            tencent?.shareToQQ(activity, args, qqShareListener)
        }
    }

    override fun doResultIntent(data: Any?) {
        // Only Intent data is handed to the SDK; any other value is ignored.
        if (data is Intent) {
            log(TAG, "qq handle result intent")
            Tencent.handleResultData(data, qqShareListener)
        }
    }

    override fun init(context: Context?) {
        // Created once; later init calls keep the existing instance even when given a different
        // context.
        if (tencent == null) {
            tencent = Tencent.createInstance(AuthConfig.primaryAppId, context, TencentShareProvider.AUTHORITY)
        }
        // Sets the SDK permission flag to granted whenever it reports not granted.
        if (Tencent.isPermissionNotGranted()) {
            Tencent.setIsPermissionGranted(true)
        }
    }

    override fun release() {
        tencent = null
    }

    fun isQQInstalled(context: Context?): Boolean {
        if (tencent == null) {
            init(context)
        }

        // Initialises lazily, so this returns false without asking the SDK only when creation left
        // tencent null.
        return tencent != null && tencent!!.isQQInstalled(context)
    }

    override fun getPlatform(): Int {
        return -300000
    }

    /**
     * After the text check passes, the request is handed to shareWeb, which runs its own web check
     * and sends a QQ default or QZone image-text share.
     */
    override fun shareText(context: Context?, shareType: Int, data: ShareDataBean) {
        super.shareText(context, shareType, data)
        try {
            checkTextArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed check is reported as code 100 with the exception text, and no SDK call is
            // made.
            onShareResult(
                ShareResult(
                    100,
                    errorMsg = e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        shareWeb(context, shareType, data)
    }

    override fun shareWeb(context: Context?, shareType: Int, data: ShareDataBean) {
        super.shareWeb(context, shareType, data)
        try {
            checkWebArgs(shareType, data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                ShareResult(
                    100,
                    errorMsg = e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        (context as? Activity)?.let {
            when (shareType) {
                -300000 -> {
                    shareToQQ(it, convert(data))
                }
                -300001 -> {
                    shareToQZone(it, convert(data))
                }
            }
        }
    }

    override fun shareImage(context: Context?, shareType: Int, data: ShareDataBean) {
        super.shareImage(context, shareType, data)
        try {
            checkImageArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                ShareResult(
                    100,
                    errorMsg = e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        (context as? Activity)?.let {
            when (shareType) {
                -300000 -> {
                    shareImageToQQ(it, convert(data))
                }
                -300001 -> {
                    shareImageToQZone(it, convert(data))
                }
            }
        }
    }

    /**
     * Works like doResultIntent but forwards the Intent, even a null one, without a type check or
     * log line.
     */
    fun shareToQCallback(data: Intent?) {
        Tencent.handleResultData(data, qqShareListener)
    }
}
