package ai.faqs.event

/**
 * AI FAQ 回答渲染生命周期事件
 */
data class AiFAQsAnswerRenderLifecycleEvent(
    val sessionId: String,
    val queryId: String,
    val requestId: String,
    val queryText: String,
    val isStart: Boolean,
) : CommentApi()
