package com.solrino.ai.faqs.test.data

/** 表示一轮 AI 搜索的请求态行，包含问题文本和当前请求状态。 */
data class AiSearchEmbeddedMetaItem(
    val query: String,
    val status: String
) : AiSearchEmbeddedFeedItem()
