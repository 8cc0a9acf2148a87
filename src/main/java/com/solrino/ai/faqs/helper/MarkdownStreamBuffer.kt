/*
 * Collects streamed text chunks and feeds them to a MarkdownStream parser, passing the whole
 * parsed block snapshot to a callback after each step. append holds back a trailing odd run of '*'
 * or '~' in pendingText until the next chunk or flush. emittedText keeps everything handed to the
 * parser. Callbacks fire only after restart or resetKeepingText has set currentId, because
 * notifyPartUpdated returns early while it is null. appendSource collects a second text beside the
 * parser.
 */
package com.solrino.ai.faqs.helper

import com.solrino.markdown.markwon.MarkwonFactory
import app.config2.DefaultConfigProvider
import app.markdown.stream.MarkdownBlockParser
import app.markdown.stream.MarkdownParseSnapshot
import app.markdown.stream.MarkdownStream
import app.appinit.AppResources
import java.util.UUID

/**
 * 共享缓冲器：管理流式累积与 Markdown 渲染流水线。
 */
class MarkdownStreamBuffer {
    /**
     * Null after reset, which silences callbacks until restart gives a new id.
     */
    private var currentId: String? = null
    private val emittedText = StringBuilder()
    private val fullText = StringBuilder()
    private val sourceText = StringBuilder()
    private val pendingText = StringBuilder()

    /**
     * Markwon and the parser are built on first use, which can be the first reset call.
     */
    private val lazyProcessor: MarkdownStream by lazy {
        createProcessor()
    }

    private fun getProcessor(): MarkdownStream = lazyProcessor

    private fun createProcessor(): MarkdownStream {
        val markwon = MarkwonFactory.createMarkwon(AppResources.getInstance().getContext(), DefaultConfigProvider.createDefaultConfig())
        return MarkdownStream(MarkdownBlockParser(markwon))
    }

    fun restart() {
        reset()
        currentId = UUID.randomUUID().toString()
    }

    /**
     * Clears the parsed text and the parser and gives a new id, but keeps sourceText and any
     * held-back pendingText.
     */
    fun resetKeepingText() {
        emittedText.clear()
        fullText.clear()
        getProcessor().reset()
        currentId = UUID.randomUUID().toString()
    }

    /**
     * 追加一个流式文本 chunk。
     * 自动缓冲以处理跨 chunk 的 Markdown 发散符号（如拆分的 **bold**）。
     */
    fun append(chunk: String, onPartUpdated: (String, String, MarkdownParseSnapshot) -> Unit) {
        if (chunk.isEmpty()) return
        // Text held back from the last chunk is put before the new one.
        val incoming = pendingText.toString() + chunk
        pendingText.clear()

        // E.g. "Hello *" keeps "*" back and parses "Hello ". The next chunk "*bold**" then makes
        // "**bold**", whose even trailing run passes whole.
        val splitIndex = safeSplitIndex(incoming)
        val safePart = incoming.substring(0, splitIndex)
        val remain = incoming.substring(splitIndex)
        if (remain.isNotEmpty()) pendingText.append(remain)

        if (safePart.isNotEmpty()) {
            emittedText.append(safePart)
            getProcessor().append(safePart)
        }
        // Runs even when nothing new went to the parser; notifyPartUpdated returns without a call
        // while nothing has been emitted.
        notifyPartUpdated(onPartUpdated)
    }

    /**
     * 追加一个源消息 chunk。绕过 Markdown 流水线。
     */
    fun appendSource(chunk: String) {
        if (chunk.isEmpty()) return
        fullText.append(chunk)
        sourceText.append(chunk)
    }

    /**
     * 刷新剩余待处理内容。
     */
    fun flush(onPartUpdated: (String, String, MarkdownParseSnapshot) -> Unit) {
        // The held-back text is released here whatever marker it ends with.
        if (pendingText.isNotEmpty()) {
            val remaining = pendingText.toString()
            pendingText.clear()
            emittedText.append(remaining)
            getProcessor().append(remaining)
        }
        notifyPartUpdated(onPartUpdated)
    }

    /** 返回累积的全部源消息文本，[resetKeepingText] 不会清空它。 */
    fun getSourceText(): String {
        return sourceText.toString()
    }

    /**
     * 重置至初始空状态。
     */
    fun reset() {
        emittedText.clear()
        fullText.clear()
        sourceText.clear()
        pendingText.clear()
        getProcessor().reset()
        currentId = null
    }

    /**
     * All pending parse work is done before the snapshot is taken. The callback gets the frame id,
     * all emitted text and the snapshot.
     */
    private fun notifyPartUpdated(onPartUpdated: (String, String, MarkdownParseSnapshot) -> Unit) {
        val frameTextId = currentId ?: return
        val currentText = emittedText.toString()
        if (currentText.isEmpty()) return
        while (getProcessor().hasPending()) {
            getProcessor().parseNext()
        }
        onPartUpdated(frameTextId, currentText, getProcessor().getSnapshot())
    }

    /**
     * Only the last character is held back. For example "a***" has a trailing run of 3, so "a**"
     * is parsed and "*" waits. An even run or no marker passes the whole text.
     */
    private fun safeSplitIndex(text: String): Int {
        if (text.isEmpty()) return 0
        val candidates = charArrayOf('*', '~')
        for (marker in candidates) {
            val trailingCount = countTrailingChars(text, marker)
            if (trailingCount > 0 && trailingCount % 2 == 1) {
                return text.length - 1
            }
        }
        return text.length
    }

    private fun countTrailingChars(text: String, marker: Char): Int {
        var index = text.lastIndex
        var count = 0
        while (index >= 0 && text[index] == marker) {
            count++
            index--
        }
        return count
    }
}
