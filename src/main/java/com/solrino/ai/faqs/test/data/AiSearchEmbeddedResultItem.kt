package com.solrino.ai.faqs.test.data

/** 结果文本行。 */
data class AiSearchEmbeddedResultItem(
    val text: String
) : AiSearchEmbeddedFeedItem()
