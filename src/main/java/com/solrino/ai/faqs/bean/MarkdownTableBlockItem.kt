package com.solrino.ai.faqs.bean

import app.markdown.stream.ParsedTableMarkdownBlock

/**
 * 表格 item
 * Markdown 表格块
 */
data class MarkdownTableBlockItem(val block: ParsedTableMarkdownBlock) : AiFAQsAnswerItemData
