/*
 * Holds the texts shown when confirming an exchange and after it succeeds, with separate variants
 * for props. Both getters choose by type. Types 0 and 1 take the plain text and replace the
 * TAG_APP_NAME placeholder with a label looked up from an app id. Type 2 returns the props text
 * unchanged, and any other type yields an empty string.
 */
package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 兑换时显示的文字信息
 */
data class DataShellMallExchangeTextData(
    var remindText: String? = null,
    var successText: String? = null,
    var propsRemindText: String? = null,
    var propsSuccessText: String? = null
) : BaseData {

    /** 获取兑换成功文字, type 取 0、1、2 */
    fun getExchangeSuccessText(appid: String, type: Int): String {
        return when (type) {
            0 -> {
                // Type 0 ignores appid and looks up an id that matches no label, so the
                // placeholder is removed: "to 【%appId%】" becomes "to ".
                successText?.replace(TAG_APP_NAME, getAppIdString(""), false) ?: ""
            }
            1 -> {
                successText?.replace(TAG_APP_NAME, getAppIdString(appid), false) ?: ""
            }
            2 -> {
                propsSuccessText ?: ""
            }
            else -> {
                ""
            }
        }
    }

    /** 获取确认兑换文字, type 取 0、1、2 */
    fun getExchangeRemindText(appid: String?, type: Int): String {
        return when (type) {
            0 -> {
                remindText?.replace(TAG_APP_NAME, getAppIdString(""), false) ?: ""
            }
            1 -> {
                remindText?.replace(TAG_APP_NAME, getAppIdString(appid), false) ?: ""
            }
            2 -> {
                propsRemindText ?: ""
            }
            else -> ""
        }
    }

    /**
     * Only ids "0" and "12" map to a fixed bracketed label; null or any other id gives an empty
     * string.
     */
    private fun getAppIdString(appid: String?): String {
        return when (appid) {
            "0" -> "【克拉克拉】"
            "12" -> "【漫播】"
            else -> ""
        }
    }

    companion object {
        // 这个标签是拿来给appId替换的
        const val TAG_APP_NAME: String = "【%appId%】"

        const val TAG_APP_ALL: String = "-1"
    }
}
