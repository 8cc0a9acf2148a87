/*
 * Runs CTID real-name authentication. startAuthentication checks that the CTID app is installed,
 * builds WParams with a fresh 32-character business sequence and starts WAuthService. The SDK
 * result goes to onAuthResult, and a success that carries data is submitted through CtidRepository
 * using the same sequence. CtidCallback then turns the server reply or a transport error into
 * AuditCallback success or failure. One shared instance comes from the companion.
 */
package com.solrino.sharedbox.ctidsetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.AppLogger
import cn.wh.auth.WAuthService
import cn.wh.auth.bean.Result
import cn.wh.auth.bean.WParams
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.data.config.DataCtidSetupConfigBean
import com.solrino.sharedbox.R
import com.solrino.sharedbox.route.audit.AuditCallback

/**
 *
 * CTID编排层
 */
class CtidManager {

    companion object {
        const val TAG = "CtidManager"
        /** CTID移动端包名，用于验证应用是否安装 */
        const val PACKAGE_NAME = "cn.cyberIdentity.certification"
        /** CTID认证token固定长度要求 */
        const val TOKEN_LENGTH = 32

        const val RETRY_CODE_10002: Int = 10002

        const val RETRY_CODE_1000: Int = 1000

        const val RETRY_CODE_1495: Int = 1495

        @JvmStatic
        val instance: CtidManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CtidManager()
        }
    }

    /**
     * 生成32位 CTID认证令牌
     */
    private fun generateBizSeq(): String {
        // The timestamp is followed by three random blocks, and each (random*9+1)*N truncates into
        // [N, 10N-1], giving 6, 6 and 7 digits; a 13-digit millisecond timestamp therefore yields
        // 13+6+6+7 = 32 characters.
        val bizSeq =
            System.currentTimeMillis().toString() +
                    ((Math.random() * 9 + 1) * 100000).toInt() +
                    ((Math.random() * 9 + 1) * 100000).toInt() +
                    ((Math.random() * 9 + 1) * 1000000).toInt()
        return normalizeTo32(bizSeq)
    }

    /**
     * Short input is padded with trailing zeros and long input is cut to its first 32 characters;
     * for example, a 30-character input gains "00" and a 35-character one loses its last 3.
     */
    private fun normalizeTo32(raw: String): String {
        if (raw.length == TOKEN_LENGTH) return raw
        val diff = TOKEN_LENGTH - raw.length
        return if (diff > 0) {
            val sb = StringBuilder(raw)
            for (i in 0 until diff) sb.append("0")
            sb.toString()
        } else {
            raw.substring(0, TOKEN_LENGTH)
        }
    }

    /**
     * 启动 CTID 实名认证
     */
    fun startAuthentication(
        activity: Activity?,
        appId: String?,
        type: Int,
        ctidSetupConfig: DataCtidSetupConfigBean?,
        callback: AuditCallback?
    ) {
        // With no config nothing starts and the callback is never called; only a log line is
        // written.
        if (ctidSetupConfig != null) {
            // 1. 判断CTID是否安装
            if (!isCtidAppInstalled(activity)) {
                // When the CTID app is missing, the help page is opened and the callback is not
                // invoked.
                openUrl(activity, ctidSetupConfig.getHelpUrl())
                return
            }
            // 2. 构建CTID请求参数 & 实例化 WAuthService发起CTID认证
            val ctidBizSeq = generateBizSeq()
            // The sequence is kept in ctidBizSeq because onAuthResult must submit the exact value
            // that was sent to the SDK.
            val params = WParams(
                ctidSetupConfig.getOrgID().toString(),
                ctidSetupConfig.getAndroidAppID().toString(),
                ctidBizSeq,
                ctidSetupConfig.getType()
            )
            val client = WAuthService(activity, params)
            // 3. CTID认证结果回调
            client.getAuthResult { result: Result? ->
                onAuthResult(
                    activity, ctidSetupConfig, callback,
                    appId, type, ctidBizSeq, result
                )
            }
        } else {
            AppLogger.common(TAG, "initiateAuthenticationCtid ctidSetupConfig null")
        }
    }

    /** CTID认证结果处理 */
    private fun onAuthResult(
        activity: Activity?,
        ctidSetupConfig: DataCtidSetupConfigBean,
        callback: AuditCallback?,
        appId: String?,
        type: Int,
        ctidBizSeq: String,
        result: Result?
    ) {
        // A null result leaves code, msg and data null, which falls through to the last branch as
        // onFailure(null, null, true).
        val code = result?.getResultCode()
        val msg = result?.getResultDesc()
        val data = result?.getResultData()
        // Only C0000000 with non-null data leads to a server submission. C0412002 opens the help
        // page without notifying the callback, and any other code is reported as failure.
        if ("C0412002" == code) {
            // 打开帮助页面
            openUrl(activity, ctidSetupConfig.getHelpUrl())
        } else if ("C0000000" == code) {
            // 认证成功 提交CTID结果给后台
            if (data != null) {
                submitCertRequest(
                    appId, type, ctidBizSeq, data.getCertPwdData(),
                    data.getIdCardAuthData(), callback
                )
            } else {
                callback?.onFailure(code, msg, true)
            }
        } else {
            callback?.onFailure(code, msg, true)
        }
    }

    /** 打开 URL */
    private fun openUrl(context: Context?, url: String?) {
        // Exceptions from parsing the URL or starting the activity are logged and not rethrown; a
        // null context makes the call do nothing.
        try {
            val realUrl = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, realUrl)
            context?.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.common(TAG, "browser error :" + e.message)
        }
    }

    /** 提交 CTID 实名认证结果到服务端 */
    private fun submitCertRequest(
        appId: String?,
        type: Int,
        bizSeq: String?,
        certPwd: String?,
        idCardAuth: String?,
        callback: AuditCallback?
    ) {
        // The returned CallbackWrapper is discarded, so results reach the caller only through
        // CtidCallback.
        CtidRepository.get().submitAuth(
            appId, type, bizSeq, certPwd, idCardAuth, CtidCallback(callback)
        )
    }

    /** CTID 工具方法：CTID APP 是否安装 **/
    fun isCtidAppInstalled(context: Context?): Boolean {
        return DeviceUtils.isPackageInstalled(context, PACKAGE_NAME)
    }

    private class CtidCallback(private val callback: AuditCallback?) :
        ApiResponseCallback<ResponseNoData>() {
        /**
         * Transport errors are reported as code 10002 with a localized failure message.
         */
        override fun onFailure2(throwable: Throwable) {
            callback?.onFailure(
                RETRY_CODE_10002.toString(),
                ResourceUtils.getString(R.string.ctid_message_failure),
                true
            )
        }

        /**
         * Returns true for 10002, 1000 and 1495 so the base callback treats them as custom error
         * codes.
         */
        override fun isCustomErrorCode(code: Int, message: String?): Boolean {
            return code == RETRY_CODE_10002 || code == RETRY_CODE_1000 || code == RETRY_CODE_1495
        }

        /**
         * Only header code 200 counts as success; any other code becomes a failure carrying the
         * header message, and a null body or header calls neither callback method.
         */
        override fun onSuccess(data: ResponseNoData?) {
            if (data != null) {
                val baseHeader = data.getBaseHeader()
                if (baseHeader != null) {
                    if (baseHeader.getCode() == 200) {
                        callback?.onSuccess(baseHeader.getCode().toString(), baseHeader.getMsg())
                    } else {
                        callback?.onFailure(
                            baseHeader.getCode().toString(),
                            baseHeader.getMsg(),
                            true
                        )
                    }
                }
            }
        }
    }
}
