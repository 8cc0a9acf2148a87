package com.solrino.markdown.render

import app.markdown.stream.MarkdownBlock
import app.markdown.stream.MarkdownParseSnapshot

class StreamingMarkdownRenderer(
    private val adapter: MarkdownAdapter,
    private val incremental: Boolean = true
) {
    private val blockRenderer = MarkdownBlockRenderer(adapter, incremental)
    private val rendered = StringBuilder()

    private var sourceText = ""
    private var blocks: List<MarkdownBlock> = emptyList()
    private var chrome = MarkdownChrome()
    private var stale = false

    val sourceLength: Int get() = sourceText.length
    val renderedLength: Int get() = rendered.length
    /**
     * Text is pending while rendered is shorter than the latest source, or after a snapshot
     * changed already rendered text. applySnapshot trims rendered, so it never stays longer
     * than the source.
     */
    fun hasPendingText(): Boolean = stale || rendered.length < sourceText.length

    // ===== 渲染 =====

    private fun render(forceFull: Boolean = false) = blockRenderer.render(chrome, blocks, forceFull)

    /**
     * 尝试将 rendered 补齐到 sourceText 的全部内容。
     */
    fun flushPending(force: Boolean = false): Boolean {
        // Returns false without rendering when nothing is pending, so a repeated flush does
        // nothing.
        if (!hasPendingText()) return false
        rendered.clear()
        rendered.append(sourceText)
        stale = false
        render(force)
        return true
    }

    fun flushAll(): Boolean = flushPending(true)

    fun reset() {
        sourceText = ""
        blocks = emptyList()
        rendered.clear()
        chrome = MarkdownChrome()
        blockRenderer.reset()
        // Rebuilds the adapter from empty chrome and no blocks, so the cleared state is shown
        // right away.
        render(true)
    }

    // ===== 增量 API =====

    /** 接受增量解析快照，仅更新 source 和 blocks，不触发渲染 */
    fun applySnapshot(snapshot: MarkdownParseSnapshot) {
        sourceText = snapshot.text
        blocks = snapshot.blockList
        // Drops rendered when a snapshot no longer extends it, so the new text stays pending.
        if (!sourceText.startsWith(rendered)) { rendered.setLength(0); stale = true }
    }

    /** 更新头尾卡片并渲染 */
    fun updateChrome(
        headerTitle: String,
        headerContent: String,
        statusTitle: String,
        statusContent: String
    ) {
        chrome = MarkdownChrome(headerTitle, headerContent, statusTitle, statusContent)
        render()
    }

}
