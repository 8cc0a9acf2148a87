package com.solrino.ai.faqs.bean

import app.markdown.stream.MarkdownBlock

/**
 * A markdown block of an answer, mapped for display; partId is "<message id>:md:<item index>".
 */
data class AiFAQsMappedMarkdownBlock(
    val partId: String,
    val block: MarkdownBlock,
)
