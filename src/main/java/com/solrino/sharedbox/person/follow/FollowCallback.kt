package com.solrino.sharedbox.person.follow

/**
 * 取消关注的回调：确认弹窗的显示与关闭、请求开始、请求结果
 */
interface FollowCallback {

    /**
     * 确认弹窗显示
     */
    fun onShow() {}

    /**
     * 确认后、发请求之前
     */
    fun onRequestStart() {}

    /**
     * 确认弹窗关闭
     */
    fun onDismiss() {}

    /**
     * 请求结果
     */
    fun onFollowResult(success: Boolean, msg: String? = null, throwable: Throwable? = null)
}
