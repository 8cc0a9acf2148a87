package com.solrino.ai.faqs.test.activity.common.state

import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.network.BaseData

/**
 * FAQ 测试页的页面级 UI 状态。
 *
 * 包含消息条目、输入辅助文案与发送按钮是否可用的不可变快照。
 */
data class AiFAQsUIState(
    val entries: List<AiFAQsMessage> = emptyList(),
    val stepHint: String? = null,
    val isSendEnabled: Boolean = true
) : IUIState, BaseData
