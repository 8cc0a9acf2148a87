package com.solrino.ai.faqs.bean

import app.markdown.stream.ParsedCodeMarkdownBlock

/**
 * Answer item wrapping a [ParsedCodeMarkdownBlock].
 */
data class MarkdownCodeBlockItem(
    val block: ParsedCodeMarkdownBlock,
) : AiFAQsAnswerItemData
