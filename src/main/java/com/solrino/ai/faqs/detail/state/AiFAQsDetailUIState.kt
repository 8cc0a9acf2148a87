/*
 * An immutable value that the activity renders. sendEnabled is private and read through
 * isSendEnabled, yet copy() can still set it.
 */
package com.solrino.ai.faqs.detail.state

import com.solrino.base.baseclass.mvi.internal.IUIState

/**
 * AI 问答详情页的页面级 UI 状态：输入框提示、当前输入、发送按钮是否可用、输入框是否锁定。
 */
data class AiFAQsDetailUIState(
    val inputHint: String = "",
    val inputText: String = "",
    private val sendEnabled: Boolean = false,
    val inputLocked: Boolean = false,
) : IUIState {
    val isSendEnabled: Boolean get() = sendEnabled
}
