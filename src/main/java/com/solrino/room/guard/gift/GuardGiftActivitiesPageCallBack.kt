package com.solrino.room.guard.gift

/**
 * 守护礼物活动页的回调: 打开礼物的兑换链接 (小程序跳转), 以及活动结束时关闭页面。
 */
interface GuardGiftActivitiesPageCallBack {
    fun jumpMiniProgram(jumpScheme: String?)

    fun onClose()
}
