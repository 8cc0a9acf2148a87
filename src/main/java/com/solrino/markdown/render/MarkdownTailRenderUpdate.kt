package com.solrino.markdown.render

import app.data.id.IdProvider

/**
 * 描述一次尾部刷新所需的稳定前缀数量和新的尾部 item 列表。
 */
internal data class MarkdownTailRenderUpdate(
    val unchangedPrefixCount: Int,
    val newTailItems: List<IdProvider>,
)
