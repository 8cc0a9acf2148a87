package com.solrino.ai.faqs.bean

import app.markdown.stream.ParsedDefaultMarkdownBlock

/**
 * Answer item wrapping a [ParsedDefaultMarkdownBlock].
 */
data class MarkdownDefaultBlockItem(
    val block: ParsedDefaultMarkdownBlock,
) : AiFAQsAnswerItemData
