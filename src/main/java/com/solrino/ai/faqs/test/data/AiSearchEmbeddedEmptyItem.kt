/*
 * Feed item that holds a single text string.
 */
package com.solrino.ai.faqs.test.data

data class AiSearchEmbeddedEmptyItem(
    val text: String
) : AiSearchEmbeddedFeedItem()
