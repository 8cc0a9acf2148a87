/*
 * Builds H5 page URLs by joining a host with a fixed path. The feedback, room-user and recharge
 * URLs share getBaseUrl, whose host depends on the build type and a stored switch. The view-net
 * URL picks its host from the build type alone.
 */
package com.solrino.collect.strategy

import com.solrino.base.utils.SpUtils
import app.appinit.AppConfig
import app.appinit.AppResources

object ApiUrlProvider {
    fun getFeedbackUrl(): String = getBaseUrl() + FEEDBACK_PATH
    /**
     * String concatenation turns a null uid into the text null at the end of the URL.
     */
    fun getRoomUserUrl(uid: Long?): String = getBaseUrl() + ROOM_USER_PATH + uid
    fun getRechargeUrl(): String = getBaseUrl() + RECHARGE_PATH
    fun getViewNetUrl(): String {
        return if (AppConfig.isDebug) "$TEST_HOST$VIEW_NET_PATH" else "$LIVE_HOST$VIEW_NET_PATH"
    }

    private fun getBaseUrl(): String {
        val needDebug = SpUtils.get(
            AppResources.getInstance().context,
            "change_to_debug_host",
            false
        ) as Boolean
        // 开关在调试包与正式包中作用相反
        val useHttpsHost = if (AppConfig.isDebug) needDebug else !needDebug
        return if (useHttpsHost) "https://h5.example/" else "http://h5-alt.example/"
    }

    const val FEEDBACK_PATH = "forapp/feedback"
    const val ROOM_USER_PATH = "index/roomuser/uid/"
    const val VIEW_NET_PATH = "WebPay/mrecharge/mviewnet"
    const val RECHARGE_PATH = "WebPay/mrechargemembernew"
    const val TEST_HOST = "http://web-test.example/"
    const val LIVE_HOST = "https://web.example/"
}
