package com.solrino.ai.faqs.bean

import app.markdown.stream.ParsedQuoteMarkdownBlock

/**
 * Answer item wrapping a [ParsedQuoteMarkdownBlock].
 */
data class MarkdownBlockQuoteItem(
    val block: ParsedQuoteMarkdownBlock,
) : AiFAQsAnswerItemData
