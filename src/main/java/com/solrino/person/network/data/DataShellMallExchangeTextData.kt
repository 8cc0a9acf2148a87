/*
 * Holds recharge text templates and turns them into display text for a given type. Type 0 removes
 * the app-name tag, type 1 fills the tag with a label chosen by appId, and type 2 returns the
 * props text unchanged. Any other type, or a missing template, gives an empty string.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * 壳币充值文案配置.
 */
data class DataShellMallExchangeTextData(
        var remindText: String? = null,
        var successText: String? = null,
        var propsRemindText: String? = null,
        var propsSuccessText: String? = null) : BaseData {


    companion object {
        const val TAG_APP_NAME = "【%appId%】"
        const val TAG_APP_ALL = "-1"
    }


    /**
     * Only "0" and "12" map to a label. Any other appId, including null, gives an empty string, so
     * with type 1 the tag is simply removed.
     */
    private fun getAppIdString(appId: String?): String {
        if (appId == "0") {
            return "【克拉克拉】"
        } else if (appId == "12") {
            return "【漫播】"
        }
        return ""
    }


    /**
     * @param appId appId 0 克拉克拉 12 漫播
     */
    fun getExchangeRemindText(appId: String?, type: Int): String {
        return when (type) {
            0 -> {
                remindText?.replace(TAG_APP_NAME, "") ?: ""
            }
            1 -> {
                remindText?.replace(TAG_APP_NAME, getAppIdString(appId)) ?: ""
            }
            2 -> {
                propsRemindText ?: ""
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Works like getExchangeRemindText but uses the success templates, and appId cannot be null
     * here.
     */
    fun getExchangeSuccessText(appId: String, type: Int): String {
        return when (type) {
            0 -> {
                successText?.replace(TAG_APP_NAME, "") ?: ""
            }
            1 -> {
                successText?.replace(TAG_APP_NAME, getAppIdString(appId)) ?: ""
            }
            2 -> {
                propsSuccessText ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
