package com.solrino.ai.faqs.test.data

/** “查看更多”行。 */
data class AiSearchEmbeddedMoreItem(
    val text: String
) : AiSearchEmbeddedFeedItem()
