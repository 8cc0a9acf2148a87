/*
 * Simulates a streamed and a one-shot AI answer built from a mock asset, and renders it in one of
 * two ways for comparison: as items appended to a RecyclerView adapter, or as a typewriter column
 * of views rebuilt from one growing markdown string. While streaming, streamRunnable feeds each
 * StreamItem through StreamParser into streamBuffer, passes only the newly added text to the
 * buffer for the current mode, and dispatches any parsed timelines as note lists. RV mode cuts
 * typewriterInput into whole code blocks, tables, paragraphs or sentence-ended runs and hands each
 * one to renderMarkdownChunk. Typewriter mode moves rvBuffer into typewriterOutput, puts marker
 * lines in place of tables that are still streaming and of note lists, and repaints on a throttle
 * through flushRunnable. All state lives in activity fields and is touched only on the main-looper
 * Handler, and resetState must run before every new run so that stale callbacks and buffers don't
 * leak into it.
 */
package com.solrino.ai.faqs.test.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ai.faqs.view.AiFAQsNoteListView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.R
import com.solrino.unitydata.TimelineItemResp
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import kotlin.math.max

/**
 * 流式与非流式 + RV/打字机 渲染对比 Demo。
 *
 * 节点类型：
 * - Markdown（基础 markdown + 表格）
 * - 笔记列表
 * - 图片链接
 */
class TestAiRenderCompareDemoActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Lower bound for the gap between stream ticks: an item whose delay is 20 still waits 56
         * ms before the next chunk.
         */
        private const val MIN_TICK_MS = 56L
        /**
         * Pause between successive items when non-streamed output is rendered in RV mode.
         */
        private const val NON_STREAM_DELAY_MS = 180L
        /**
         * Once typewriterInput holds at least this many chars without a paragraph break,
         * flushTypewriterBuffer commits text up to the last sentence end.
         */
        private const val SUMMARY_THRESHOLD = 170
        /**
         * Minimum spacing between typewriter repaints; throttleRender uses it to compute how long
         * to wait.
         */
        private const val TYPEWRITER_REVEAL_MS = 120L
        /**
         * Distinct from -1 (no code block or table here) and from positive end offsets: it means a
         * block has started but has not fully arrived.
         */
        private const val NO_MATCH = -2
        private const val DEFER_TABLE_PREFIX = "@@DEFER_TABLE_"
        private const val NOTE_LIST_PREFIX = "@@NOTE_LIST_"
        private const val HALF_ALPHA = 0.5f

        /**
         * Asset read once in initUi; readMockJson falls back to "[]" if it can't be read.
         */
        private const val MOCK_NOTE_LIST_PATH = "mock/shop_note_list.json"
        /**
         * Applied after spaces are removed; it needs at least two dash/colon columns joined by
         * pipes, with optional outer pipes, so |---|:--:| matches.
         */
        private val TABLE_SEPARATOR_PATTERN = Regex("""^\|?[:\-]+(?:\|[:\-]+)+\|?$""")
        private val INCOMPLETE_LINE_PATTERN = Regex("")
        private val IMAGE_LINK_PATTERN = Regex("")
        private val IMAGE_EXTENSIONS = listOf(".png", ".jpg", ".jpeg", "", ".gif", ".bmp")
    }

    /**
     * One Markwon instance serves both the adapter and the typewriter text views; bindViews builds
     * it before the adapter that takes it.
     */
    private lateinit var markwon: Markwon
    private lateinit var segmentAdapter: SegmentAdapter
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the text parsed so far; streamRunnable finds each chunk's new text by comparing its
     * length before and after a feed.
     */
    private val streamBuffer = StreamBuffer()
    /**
     * RV mode only: streamed text not yet committed to the adapter, consumed from the front by
     * flushTypewriterBuffer.
     */
    private val typewriterInput = StringBuilder()
    /**
     * Typewriter mode only: the whole markdown shown so far, including note list markers and table
     * placeholders on lines of their own.
     */
    private val typewriterOutput = StringBuilder()
    /**
     * Typewriter mode only: streamed text waiting for flushRvBuffer to move it into
     * typewriterOutput.
     */
    private val rvBuffer = StringBuilder()
    /**
     * Tables whose placeholders are still in typewriterOutput; flushDeferredTables swaps them back
     * in on a final repaint.
     */
    private val deferredTables = mutableListOf<PendingTable>()
    /**
     * Timelines keyed by their marker string; buildNoteListView looks them up when a marker line
     * becomes a block.
     */
    private val noteLists = mutableListOf<NoteListEntry>()
    /**
     * Both counters go back to 0 in resetState, so keys restart at _0 on each run and stay unique
     * within it.
     */
    private var noteListCounter = 0
    private var deferTableCounter = 0

    private var mockJson: String = "[]"
    private var streamItems: List<StreamItem> = emptyList()
    private var nonStreamItems: List<NonStreamItem> = emptyList()

    private var renderMode: RenderMode = RenderMode.RV
    private var streaming = false
    /**
     * True while flushRunnable is posted; it stops a second post and holds back status updates in
     * setStatusText.
     */
    private var tickScheduled = false
    private var lastRenderTime = 0L
    /**
     * Fingerprint of the last content painted. Reset to 0, which is also what empty content hashes
     * to, so an empty repaint right after a reset is skipped.
     */
    private var renderedHash = 0
    /**
     * Index of the next StreamItem to feed.
     */
    private var segmentCursor = 0
    /**
     * Index of the next NonStreamItem; setStatusText compares it with the item count to tell
     * whether RV output is still pending.
     */
    private var nonStreamCursor = 0

    private lateinit var etQuestion: EditText
    private lateinit var tvStatus: TextView
    private lateinit var tvRvTitle: TextView
    private lateinit var tvTypewriterTitle: TextView
    private lateinit var rvSegment: RecyclerView
    private lateinit var nsvTypewriter: NestedScrollView
    private lateinit var llTypewriterBlocks: LinearLayout
    private lateinit var btModeRv: Button
    private lateinit var btModeTypewriter: Button
    /**
     * Mirrors the children of llTypewriterBlocks index for index, so updateTypewriterBlocks can
     * diff new blocks against what is on screen.
     */
    private val typewriterBlocks = mutableListOf<Block>()

    /**
     * Throttled repaint. It clears tickScheduled first so that appends arriving after it can
     * schedule the next tick.
     */
    private val flushRunnable = Runnable {
        tickScheduled = false
        refreshTypewriter(false)
        setStatusText(tvStatus.text.toString())
    }

    /**
     * One tick per StreamItem; it reposts itself until the items run out or the parser reports the
     * stream complete.
     */
    private val streamRunnable = object : Runnable {
        override fun run() {
            // Items ran out before the buffer reported completion: flush with isFinal so that
            // partial blocks are committed anyway.
            if (segmentCursor >= streamItems.size) {
                streaming = false
                // RV mode drains typewriterInput into the adapter; typewriter mode drains rvBuffer
                // and repaints at once, with deferred tables swapped in.
                if (renderMode == RenderMode.RV) {
                    flushTypewriterBuffer(true)
                } else {
                    flushRvBuffer(true)
                    throttleRender(true)
                }
                setStatusText(getString(R.string.ai_faqs_render_compare_status_stream_done))
                return
            }

            val item = streamItems[segmentCursor++]
            // Relies on feed appending to streamBuffer.text: if the length goes from 40 to 52, the
            // 12 trailing chars are this chunk's text.
            val beforeLength = streamBuffer.text.length
            StreamParser.feed(item.text, streamBuffer)
            val deltaText = streamBuffer.text.substring(beforeLength)
            // Timelines are parsed from the raw chunk separately from its text and are rendered
            // after the text.
            val timelines = StreamParser.parseChunkTimelines(item.text)
            if (deltaText.isNotEmpty()) {
                when (renderMode) {
                    RenderMode.RV -> appendTypewriterInput(deltaText)
                    RenderMode.TYPEWRITER -> appendRvText(deltaText)
                }
            }
            if (timelines.isNotEmpty()) {
                for (timeline in timelines) {
                    dispatchTimeline(timeline)
                }
            }

            // A complete buffer ends the stream even if StreamItems remain unread.
            if (streamBuffer.isComplete) {
                streaming = false
                if (renderMode == RenderMode.RV) {
                    flushTypewriterBuffer(true)
                } else {
                    flushRvBuffer(true)
                    throttleRender(true)
                }
                setStatusText(getString(R.string.ai_faqs_render_compare_status_stream_done))
            } else {
                // Waits for the item's own delay, but never less than MIN_TICK_MS.
                mainHandler.postDelayed(this, max(item.delay, MIN_TICK_MS))
            }
        }
    }

    /**
     * Paces pre-split RV items, one per tick, NON_STREAM_DELAY_MS apart.
     */
    private val nonStreamRunnable = object : Runnable {
        override fun run() {
            if (nonStreamCursor >= nonStreamItems.size) {
                // Clearing the list first makes setStatusText's pending check (0 < 0) false, so
                // the done text is really shown.
                nonStreamItems = emptyList()
                setStatusText(getString(R.string.ai_faqs_render_compare_status_non_stream_done))
                return
            }

            // Outside RV mode, jumping the cursor to the end drops the rest of the items and lifts
            // setStatusText's pending guard before the done text is set.
            if (renderMode != RenderMode.RV) {
                nonStreamCursor = nonStreamItems.size
                setStatusText(getString(R.string.ai_faqs_render_compare_status_non_stream_done))
                return
            }

            when (val item = nonStreamItems[nonStreamCursor++]) {
                is NonStreamItem.TextItem -> {
                    renderMarkdownChunk(item.text)
                }

                is NonStreamItem.NoteListItem -> {
                    renderSegments(item.items)
                }
            }
            mainHandler.postDelayed(this, NON_STREAM_DELAY_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_faqs_test_activity_ai_render_compare_demo)
        bindViews()
        initUi()
    }

    override fun onDestroy() {
        // Removes every pending callback before the activity is torn down, so no tick touches its
        // views afterwards.
        cancelScheduled()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ai_faqs_simulate_stream -> startStreaming()
            R.id.btn_ai_faqs_simulate_non_stream -> renderNonStreaming()
            R.id.btn_ai_faqs_clear_output -> resetState(getString(R.string.ai_faqs_render_compare_status_cleared))
            R.id.btn_ai_faqs_mode_rv -> switchMode(RenderMode.RV)
            R.id.btn_ai_faqs_mode_typewriter -> switchMode(RenderMode.TYPEWRITER)
        }
    }

    private fun bindViews() {
        // markwon must exist before SegmentAdapter is built, because the adapter takes it in its
        // constructor.
        markwon = buildMarkwon()
        segmentAdapter = SegmentAdapter(markwon)
        etQuestion = findViewById(R.id.et_ai_faqs_demo_question)
        tvStatus = findViewById(R.id.tv_ai_faqs_demo_status)
        tvRvTitle = findViewById(R.id.tv_ai_faqs_rv_title)
        tvTypewriterTitle = findViewById(R.id.tv_ai_faqs_typewriter_title)
        rvSegment = findViewById(R.id.rv_ai_faqs_segment_render)
        nsvTypewriter = findViewById(R.id.nsv_ai_faqs_typewriter_render)
        llTypewriterBlocks = findViewById(R.id.layout_ai_faqs_typewriter_blocks)
        btModeRv = findViewById(R.id.btn_ai_faqs_mode_rv)
        btModeTypewriter = findViewById(R.id.btn_ai_faqs_mode_typewriter)

        rvSegment.layoutManager = LinearLayoutManager(this)
        rvSegment.adapter = segmentAdapter

        findViewById<Button>(R.id.btn_ai_faqs_simulate_stream).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ai_faqs_simulate_non_stream).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ai_faqs_clear_output).setOnClickListener(this)
        btModeRv.setOnClickListener(this)
        btModeTypewriter.setOnClickListener(this)
    }

    private fun initUi() {
        // The mock data is loaded before any run, since both startStreaming and renderNonStreaming
        // build their content from mockJson.
        mockJson = readMockJson()
        etQuestion.setText(getString(DemoContent.questionRes()))
        updateModeUi()
        resetState(getString(R.string.ai_faqs_render_compare_status_ready))
    }

    private fun readMockJson(): String {
        return try {
            // Any failure to open or read the asset yields "[]" in place of an exception.
            assets.open(MOCK_NOTE_LIST_PATH).bufferedReader().use { it.readText() }
        } catch (_: Throwable) {
            "[]"
        }
    }

    /**
     * Wipes the buffers, counters and views of both modes whatever the current mode is, so a
     * switch or a new run always starts from empty.
     */
    private fun resetState(statusText: String) {
        // Callbacks are cancelled first so no queued tick runs against half-cleared state.
        cancelScheduled()
        streamBuffer.reset()
        streaming = false
        segmentCursor = 0
        nonStreamItems = emptyList()
        nonStreamCursor = 0
        typewriterInput.clear()
        typewriterOutput.clear()
        rvBuffer.clear()
        deferredTables.clear()
        noteLists.clear()
        noteListCounter = 0
        deferTableCounter = 0
        streamItems = emptyList()
        tickScheduled = false
        lastRenderTime = 0L
        renderedHash = 0
        typewriterBlocks.clear()
        segmentAdapter.clear()
        llTypewriterBlocks.removeAllViews()
        tvStatus.text = statusText
    }

    private fun cancelScheduled() {
        mainHandler.removeCallbacks(streamRunnable)
        mainHandler.removeCallbacks(nonStreamRunnable)
        mainHandler.removeCallbacks(flushRunnable)
        tickScheduled = false
    }

    private fun switchMode(mode: RenderMode) {
        // Picking the current mode again is ignored; any other choice throws away the output of
        // the run in progress.
        if (renderMode == mode) {
            return
        }
        renderMode = mode
        updateModeUi()
        resetState(getString(R.string.ai_faqs_render_compare_status_switch_mode, getString(renderMode.labelRes)))
    }

    private fun updateModeUi() {
        val isRv = renderMode == RenderMode.RV
        tvRvTitle.visibility = if (isRv) View.VISIBLE else View.GONE
        rvSegment.visibility = if (isRv) View.VISIBLE else View.GONE
        tvTypewriterTitle.visibility = if (isRv) View.GONE else View.VISIBLE
        nsvTypewriter.visibility = if (isRv) View.GONE else View.VISIBLE
        // The inactive mode button is dimmed to 0.6 alpha.
        btModeRv.alpha = if (isRv) 1f else 0.6f
        btModeTypewriter.alpha = if (isRv) 0.6f else 1f
    }

    private fun setStatusText(text: String) {
        // 仍有待渲染的内容时保留当前状态文案
        if (renderMode == RenderMode.RV && !streaming && nonStreamCursor < nonStreamItems.size) {
            return
        }
        // In typewriter mode, a status update is dropped while rvBuffer still holds text or a
        // repaint is pending.
        if (renderMode == RenderMode.TYPEWRITER && (rvBuffer.isNotEmpty() || tickScheduled)) {
            return
        }
        tvStatus.text = text
    }

    /**
     * Sets streaming only after resetState, which clears it, and then posts the first tick at
     * once.
     */
    private fun startStreaming() {
        resetState(getString(R.string.ai_faqs_render_compare_status_streaming, getString(renderMode.labelRes)))
        streaming = true
        streamItems = DemoContent.buildStreamItems(mockJson)
        segmentCursor = 0
        mainHandler.post(streamRunnable)
    }

    /**
     * Parses the whole answer in one go. RV mode splits it into items paced by nonStreamRunnable;
     * typewriter mode pushes everything through rvBuffer and repaints right away.
     */
    private fun renderNonStreaming() {
        resetState(getString(R.string.ai_faqs_render_compare_status_non_streaming, getString(renderMode.labelRes)))
        streaming = false
        val fullText = DemoContent.buildFullText(mockJson)
        StreamParser.appendTo(fullText, streamBuffer)
        val timelines = StreamParser.parseTimelines(fullText)
        val markdownText = streamBuffer.text.toString()

        when (renderMode) {
            RenderMode.RV -> {
                nonStreamItems = buildNonStreamItems(markdownText, timelines)
                nonStreamCursor = 0
                mainHandler.post(nonStreamRunnable)
            }

            RenderMode.TYPEWRITER -> {
                enqueueNonStreamRender(markdownText, timelines)
                flushRvBuffer(true)
                throttleRender(true)
                setStatusText(getString(R.string.ai_faqs_render_compare_status_non_stream_done))
            }
        }
    }

    private fun appendTypewriterInput(text: String) {
        typewriterInput.append(text)
        flushTypewriterBuffer(false)
    }

    /**
     * Commits as many complete units from the front as it can: a whole code block or table, then
     * text up to a blank line, then on the final call the rest, and otherwise a sentence-ended run
     * once the buffer gets long. Example: with "Hi.\n\nNext" not final, "Hi." is committed, 5
     * chars are removed and "Next" waits.
     */
    private fun flushTypewriterBuffer(isFinal: Boolean) {
        while (true) {
            trimLeadingNewlines(typewriterInput)
            if (typewriterInput.isEmpty()) {
                return
            }
            val input = typewriterInput.toString()
            // A positive value is a complete block, -1 means the buffer does not start with one,
            // and NO_MATCH means one has begun without ending.
            val blockEnd = findBlockEnd(input, isFinal)
            if (blockEnd > 0) {
                // trimEnd drops the blank line that findTableEnd keeps as part of a table.
                val block = input.substring(0, blockEnd).trimEnd()
                typewriterInput.delete(0, blockEnd)
                if (block.isNotBlank()) {
                    renderMarkdownChunk(block)
                }
                continue
            }
            // Waits for more input instead of cutting a code block or table partway.
            if (blockEnd == NO_MATCH && !isFinal) {
                return
            }

            val paragraphEnd = input.indexOf("\n\n")
            if (paragraphEnd >= 0) {
                val paragraph = input.substring(0, paragraphEnd).trim()
                // The extra 2 removes the blank-line separator as well as the paragraph.
                typewriterInput.delete(0, paragraphEnd + 2)
                trimLeadingNewlines(typewriterInput)
                if (paragraph.isNotBlank()) {
                    renderMarkdownChunk(paragraph)
                }
                continue
            }

            if (isFinal) {
                val remaining = input.trim()
                typewriterInput.clear()
                if (remaining.isNotBlank()) {
                    renderMarkdownChunk(remaining)
                }
                return
            }

            // 缓冲过长时按最近的句末标点提前提交一段
            if (typewriterInput.length >= SUMMARY_THRESHOLD) {
                // Commits only up to the point that findBoundary returns, when there is one, so
                // that a sentence cut never runs into a following block; if no sentence end is
                // found, nothing is committed and the text waits.
                val boundary = findBoundary(input)
                val commitLen = findSentenceEnd(input, if (boundary > 0) boundary else input.length)
                if (commitLen > 0) {
                    val summary = input.substring(0, commitLen).trim()
                    typewriterInput.delete(0, commitLen)
                    trimLeadingNewlines(typewriterInput)
                    if (summary.isNotBlank()) {
                        renderMarkdownChunk(summary)
                    }
                }
            }
            return
        }
    }

    private fun appendRvText(text: String) {
        if (text.isEmpty()) {
            return
        }
        rvBuffer.append(text)
        flushRvBuffer(false)
    }

    /**
     * Moves text into typewriterOutput piece by piece. Text before the next block start goes
     * straight across, then the block itself once it is complete; tables seen while streaming get
     * a placeholder.
     */
    private fun flushRvBuffer(isFinal: Boolean) {
        while (rvBuffer.isNotEmpty()) {
            val input = rvBuffer.toString()
            val boundary = findBoundary(input)
            // No block start ahead, so everything goes out at once, partial lines included.
            if (boundary < 0) {
                appendTypewriterOutput(input)
                rvBuffer.clear()
                return
            }
            // Emits the text ahead of the block, then loops to examine the block from offset 0.
            if (boundary > 0) {
                val text = input.substring(0, boundary)
                appendTypewriterOutput(text)
                rvBuffer.delete(0, boundary)
                continue
            }

            val blockEnd = findBlockEnd(input, isFinal)
            // Nothing complete at the front: hold it for more input, or emit it raw on the final
            // pass.
            if (blockEnd <= 0) {
                if (isFinal) {
                    appendTypewriterOutput(input)
                    rvBuffer.clear()
                }
                return
            }
            val text = input.substring(0, blockEnd)
            // Tables are deferred only while not final; a final flush writes them directly.
            if (!isFinal && startsWithTable(input)) {
                deferTable(text)
            } else {
                appendTypewriterOutput(text)
            }
            rvBuffer.delete(0, blockEnd)
        }
    }

    /**
     * Note lists are written straight into typewriterOutput, while any tail that rvBuffer is still
     * holding is appended only by the later final flush.
     */
    private fun enqueueNonStreamRender(
        markdownText: String,
        timelines: List<List<TimelineItemResp>>
    ) {
        if (markdownText.isNotEmpty()) {
            appendRvText(markdownText)
        }
        for (timeline in timelines) {
            addNoteListBlock(timeline)
        }
    }

    private fun dispatchTimeline(timeline: List<TimelineItemResp>) {
        // Empty timelines are dropped so they never produce an empty adapter item or an orphan
        // marker.
        if (timeline.isEmpty()) {
            return
        }
        when (renderMode) {
            RenderMode.RV -> renderSegments(timeline)
            RenderMode.TYPEWRITER -> addNoteListBlock(timeline)
        }
    }

    private fun appendTypewriterOutput(text: String) {
        if (text.isEmpty()) {
            return
        }
        typewriterOutput.append(text)
        throttleRender(false)
    }

    /**
     * isFinal cancels any pending tick and repaints now with tables swapped in. Otherwise at most
     * one tick is pending: if the last repaint was 50 ms ago, it fires in 70 ms; if 200 ms ago, at
     * once. Appends made in between are picked up by that same repaint, since it reads the whole
     * output.
     */
    private fun throttleRender(isFinal: Boolean) {
        if (isFinal) {
            if (tickScheduled) {
                mainHandler.removeCallbacks(flushRunnable)
                tickScheduled = false
            }
            refreshTypewriter(true)
            return
        }
        if (tickScheduled) {
            return
        }
        val now = SystemClock.uptimeMillis()
        val elapsed = now - lastRenderTime
        val delay = if (elapsed >= TYPEWRITER_REVEAL_MS) 0L else TYPEWRITER_REVEAL_MS - elapsed
        tickScheduled = true
        mainHandler.postDelayed(flushRunnable, delay)
    }

    private fun refreshTypewriter(isFinal: Boolean) {
        if (isFinal) {
            // Placeholders are swapped for their tables inside typewriterOutput itself before the
            // content is read, so the change persists.
            flushDeferredTables()
        }
        // Non-final repaints show each pending table as a numbered loading quote rather than its
        // placeholder.
        val content = if (isFinal) typewriterOutput.toString() else buildDeferredText()
        // 内容未变化时跳过重建
        val hash = 31 * content.length + content.hashCode()
        if (hash == renderedHash) {
            return
        }
        renderedHash = hash
        updateTypewriterBlocks(content)
        // Stamped only after an actual rebuild, so skipped repaints don't push back the next tick.
        lastRenderTime = SystemClock.uptimeMillis()
        scrollTypewriterToBottom()
    }

    /**
     * Replaces each placeholder in place, so a table keeps the position where it began in the
     * stream, then rebuilds typewriterOutput from the result.
     */
    private fun flushDeferredTables() {
        if (deferredTables.isEmpty()) {
            return
        }
        var text = typewriterOutput.toString()
        for (deferred in deferredTables) {
            text = text.replace(deferred.placeholder, deferred.content)
        }
        deferredTables.clear()
        typewriterOutput.clear()
        typewriterOutput.append(text)
    }

    /**
     * Looks only at the first line; leading whitespace before the fence is allowed.
     */
    private fun startsWithCodeFence(text: String): Boolean {
        if (text.isEmpty()) {
            return false
        }
        val line = readLine(text, 0)
        return line.text.trimStart().startsWith("```")
    }

    private fun findCodeFenceStart(buffer: CharSequence): Int {
        if (buffer.startsWith("```")) {
            return 0
        }
        val index = buffer.indexOf("")
        return if (index >= 0) index + 1 else -1
    }

    /**
     * Returns the earlier of the two start positions, or -1 when neither is found.
     */
    private fun findBoundary(buffer: CharSequence): Int {
        val codeFenceStart = findCodeFenceStart(buffer)
        val paragraphStart = findParagraphStart(buffer)
        return when {
            codeFenceStart >= 0 && paragraphStart >= 0 -> minOf(codeFenceStart, paragraphStart)
            codeFenceStart >= 0 -> codeFenceStart
            paragraphStart >= 0 -> paragraphStart
            else -> -1
        }
    }

    private fun trimLeadingNewlines(builder: StringBuilder) {
        // Strips only CR and LF; leading spaces are kept.
        while (builder.isNotEmpty() && (builder[0] == '\n' || builder[0] == '\r')) {
            builder.deleteCharAt(0)
        }
    }

    // 从 end 往前找最近的句末标点，返回标点之后的位置，找不到返回 -1
    private fun findSentenceEnd(text: CharSequence, end: Int = text.length): Int {
        // Scans backwards from end; matches the full-width marks and the ASCII !, ? and ;, but not
        // ASCII '.'. Example: "ab!cd" with end 5 finds '!' at index 2 and returns 3.
        for (index in minOf(end, text.length) - 1 downTo 0) {
            val c = text[index]
            if (c == '\u3002' || c == '\uff01' || c == '\uff1f' || c == '!' || c == '?' ||
                c == '\uff1b' || c == ';'
            ) {
                return index + 1
            }
        }
        return -1
    }

    // 返回块结束位置；-1 表示不是代码块/表格，NO_MATCH 表示块尚未接收完整
    private fun findBlockEnd(buffer: String, final: Boolean): Int {
        // The code fence is checked first, so a buffer that starts with a fence is never treated
        // as a table.
        if (startsWithCodeFence(buffer)) {
            return findCodeBlockEnd(buffer, final)
        }
        if (startsWithTable(buffer)) {
            return findTableEnd(buffer, final)
        }
        return -1
    }

    /**
     * Returns the start of the first line that begins, or may begin, a table: a row followed by a
     * separator, or a row that is the unfinished last line. Example: "intro\n| a | b
     * |\n|---|---|\n" returns 6.
     */
    private fun findParagraphStart(buffer: CharSequence): Int {
        var index = 0
        while (index < buffer.length) {
            val line = readLine(buffer, index)
            if (isTableRow(line.text.trim())) {
                if (!line.hasNewline) {
                    return line.start
                }
                if (line.next >= buffer.length) {
                    return line.start
                }
                val nextLine = readLine(buffer, line.next)
                val nextTrim = nextLine.text.trim()
                // The incomplete-line test applies only to an unterminated last line, one that may
                // still grow into a separator.
                if (isTableSeparator(nextTrim) || (!nextLine.hasNewline && nextTrim.isIncompleteLineMatch())) {
                    return line.start
                }
            }
            // An unterminated line is the last one, so the scan stops there.
            if (!line.hasNewline) {
                break
            }
            index = line.next
        }
        return -1
    }

    /**
     * Returns the offset just past the closing fence line, newline included. Example:
     * "```\nx\n```\nrest" returns 10. An unterminated block yields NO_MATCH, or the whole buffer
     * when final.
     */
    private fun findCodeBlockEnd(buffer: CharSequence, final: Boolean): Int {
        val firstLine = readLine(buffer, 0)
        if (!firstLine.text.trimStart().startsWith("```")) {
            return -1
        }
        if (!firstLine.hasNewline) {
            return if (final) buffer.length else NO_MATCH
        }
        var index = firstLine.next
        while (index < buffer.length) {
            val line = readLine(buffer, index)
            if (line.text.trimStart().startsWith("```")) {
                return line.next
            }
            if (!line.hasNewline) {
                return if (final) buffer.length else NO_MATCH
            }
            index = line.next
        }
        return if (final) buffer.length else NO_MATCH
    }

    /**
     * A table is a header row, a separator and then rows; it ends at the first blank line, which
     * is included, or at the first non-row line, which is not. Example: "| a | b |\n|---|---|\n| 1
     * | 2 |\n\nText" returns 31.
     */
    private fun findTableEnd(buffer: CharSequence, final: Boolean): Int {
        val headerLine = readLine(buffer, 0)
        if (!isTableRow(headerLine.text.trim())) {
            return -1
        }
        if (!headerLine.hasNewline) {
            return if (final) buffer.length else NO_MATCH
        }
        if (headerLine.next >= buffer.length) {
            return if (final) buffer.length else NO_MATCH
        }
        val separatorLine = readLine(buffer, headerLine.next)
        val separatorTrim = separatorLine.text.trim()
        if (!isTableSeparator(separatorTrim)) {
            // A separator line that has not finished arriving makes the table wait rather than
            // rejecting it.
            return if (!separatorLine.hasNewline && separatorTrim.isIncompleteLineMatch()) {
                if (final) buffer.length else NO_MATCH
            } else {
                -1
            }
        }
        if (!separatorLine.hasNewline) {
            return if (final) buffer.length else NO_MATCH
        }
        var index = separatorLine.next
        while (index < buffer.length) {
            val line = readLine(buffer, index)
            val trim = line.text.trim()
            if (trim.isEmpty()) {
                return line.next
            }
            if (!isTableRow(trim)) {
                return line.start
            }
            if (!line.hasNewline) {
                return if (final) buffer.length else NO_MATCH
            }
            index = line.next
        }
        // Rows run to the end of the buffer, so more may still come unless this is the final pass.
        return if (final) buffer.length else NO_MATCH
    }

    /**
     * text excludes the '\n' but keeps any '\r', which callers remove with trim; next is just past
     * the newline, or the buffer length for the last line.
     */
    private fun readLine(buffer: CharSequence, start: Int): LineInfo {
        val end = buffer.indexOf('\n', start)
        return if (end >= 0) {
            LineInfo(
                start = start,
                next = end + 1,
                text = buffer.substring(start, end),
                hasNewline = true
            )
        } else {
            LineInfo(
                start = start,
                next = buffer.length,
                text = buffer.substring(start),
                hasNewline = false
            )
        }
    }

    /**
     * Callers pass trimmed lines; "|a|" counts as a row, while "| a" does not because it has only
     * one pipe.
     */
    private fun isTableRow(line: String): Boolean {
        if (!line.startsWith("|")) {
            return false
        }
        return line.count { it == '|' } >= 2
    }

    private fun isTableSeparator(line: String): Boolean {
        // Spaces are removed first, so "| --- | :-: |" is checked as "|---|:-:|".
        val normalized = line.replace(
            " ",
            ""
        )
        if (normalized.isEmpty() || !normalized.contains("-")) {
            return false
        }
        return TABLE_SEPARATOR_PATTERN.matches(normalized)
    }

    private fun CharSequence.isIncompleteLineMatch(): Boolean {
        // Empty input never counts as a partial match.
        if (this.isEmpty()) {
            return false
        }
        return INCOMPLETE_LINE_PATTERN.matches(
            this,
        )
    }

    private fun buildNonStreamItems(
        markdownText: String,
        timelines: List<List<TimelineItemResp>>
    ): List<NonStreamItem> {
        val items = mutableListOf<NonStreamItem>()
        // Each piece from splitNonEmptyLines becomes its own item, and nonStreamRunnable renders
        // each through renderMarkdownChunk.
        val textLines = splitNonEmptyLines(markdownText)
        for (line in textLines) {
            items.add(NonStreamItem.TextItem(line))
        }
        // Timelines are added after all the text, so in this path note lists always follow the
        // answer.
        if (timelines.isEmpty()) {
            return items
        }
        for (timeline in timelines) {
            items.add(NonStreamItem.NoteListItem(timeline))
        }
        return items
    }

    private fun splitNonEmptyLines(text: String): List<String> {
        // CRLF is normalized first; pieces are trimmed and blank ones dropped.
        val normalized = text.replace("\r\n", "\n")
        return normalized.split(Regex("")).map { line ->
            line.trim()
        }.filter { it.isNotBlank() }
    }

    private fun buildDeferredText(): String {
        if (deferredTables.isEmpty()) {
            return typewriterOutput.toString()
        }
        var text = typewriterOutput.toString()
        // Each pending table shows as a quote whose number is its 1-based list position, with
        // blank lines around it so splitBlocks keeps it separate.
        deferredTables.forEachIndexed { index, deferred ->
            val placeholder = getString(
                R.string.ai_faqs_render_compare_table_loading,
                index + 1
            )
            text = text.replace(deferred.placeholder, "\n\n> $placeholder\n\n")
        }
        return text
    }

    private fun updateTypewriterBlocks(content: String) {
        // Blank TEXT blocks are dropped so that whitespace alone does not create or shift views.
        val blocks = splitBlocks(content).filterNot { block ->
            block.type == BlockType.TEXT && block.text.isBlank()
        }
        // 只重建与上次不同的尾部块
        var commonCount = 0
        val maxCommon = minOf(typewriterBlocks.size, blocks.size)
        // Counts the equal leading blocks. Example: 5 old blocks and 6 new with the first 4 equal
        // removes view 4 and builds views 4 and 5.
        while (commonCount < maxCommon && typewriterBlocks[commonCount] == blocks[commonCount]) {
            commonCount++
        }
        // Identical block lists mean no view work at all.
        if (commonCount == typewriterBlocks.size && commonCount == blocks.size) {
            return
        }

        // Removes from the end so the indices still to remove stay valid.
        for (index in llTypewriterBlocks.childCount - 1 downTo commonCount) {
            llTypewriterBlocks.removeViewAt(index)
        }

        while (typewriterBlocks.size > commonCount) {
            typewriterBlocks.removeAt(typewriterBlocks.lastIndex)
        }

        for (index in commonCount until blocks.size) {
            val block = blocks[index]
            val view = buildBlockView(block)
            llTypewriterBlocks.addView(view)
            typewriterBlocks.add(block)
        }
    }

    /**
     * Classifies each line: fence lines toggle code state and stay in the text; outside code,
     * marker lines, image lines and tables with a header and separator each become their own
     * block; everything else collects into TEXT blocks.
     */
    private fun splitBlocks(content: String): List<Block> {
        val normalized = content.replace("\r\n", "\n")
        val blocks = mutableListOf<Block>()
        val text = StringBuilder()
        var index = 0
        var inCodeBlock = false

        fun flushText() {
            if (text.isEmpty()) {
                return
            }
            blocks.add(Block(BlockType.TEXT, text.toString()))
            text.clear()
        }

        while (index < normalized.length) {
            val line = readLine(normalized, index)
            val raw = line.text
            val trim = raw.trim()

            // Fences are handled before the other checks, so a marker or image line inside code
            // stays text for Markwon to render.
            if (trim.startsWith("```")) {
                inCodeBlock = !inCodeBlock
                text.append(raw)
                if (line.hasNewline) {
                    text.append('\n')
                }
                if (line.hasNewline) {
                    index = line.next
                    continue
                }
                // A line without a newline is the last one, so the scan ends.
                break
            }

            if (!inCodeBlock && isNoteListMarker(trim)) {
                flushText()
                blocks.add(Block(BlockType.NOTE_LIST, trim))
                if (line.hasNewline) {
                    index = line.next
                    continue
                }
                break
            }

            if (!inCodeBlock && parseImageLine(trim) != null) {
                flushText()
                blocks.add(Block(BlockType.IMAGE, trim))
                if (line.hasNewline) {
                    index = line.next
                    continue
                }
                break
            }

            // A header row alone stays text; a TABLE block needs a separator on the following
            // line.
            if (!inCodeBlock && isTableRow(trim) && line.hasNewline && line.next < normalized.length) {
                val nextLine = readLine(normalized, line.next)
                val nextTrim = nextLine.text.trim()
                if (isTableSeparator(nextTrim)) {
                    flushText()
                    val tableBuilder = StringBuilder()
                    tableBuilder.append(raw).append('\n').append(nextLine.text)
                    if (nextLine.hasNewline) {
                        tableBuilder.append('\n')
                    }
                    index = nextLine.next
                    while (index < normalized.length) {
                        val rowLine = readLine(normalized, index)
                        val rowTrim = rowLine.text.trim()
                        // The first non-row line, including a blank one, ends the table and is
                        // left for the outer loop to handle.
                        if (!isTableRow(rowTrim)) {
                            break
                        }
                        tableBuilder.append(rowLine.text)
                        if (rowLine.hasNewline) {
                            tableBuilder.append('\n')
                            index = rowLine.next
                        } else {
                            index = rowLine.next
                            break
                        }
                    }
                    val tableText = tableBuilder.toString().trimEnd()
                    blocks.add(Block(BlockType.TABLE, tableText))
                    continue
                }
            }

            text.append(raw)
            if (line.hasNewline) {
                text.append('\n')
                index = line.next
                continue
            }
            break
        }

        flushText()
        return blocks
    }

    private fun buildBlockView(block: Block): View {
        return when (block.type) {
            BlockType.TEXT -> buildTextView(block.text)
            BlockType.TABLE -> buildTableView(block.text)
            BlockType.NOTE_LIST -> buildNoteListView(block.text)
            BlockType.IMAGE -> buildImageView(block.text)
        }
    }

    private fun buildTextView(text: String): TextView {
        // Selectable text with LinkMovementMethod so that links in the markdown can be tapped.
        val textView = TextView(this)
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setTextColor(Color.parseColor(""))
        textView.textSize = 14f
        textView.setLineSpacing(4f, 1f)
        textView.setTextIsSelectable(true)
        textView.movementMethod = LinkMovementMethod.getInstance()
        markwon.setMarkdown(textView, text)
        return textView
    }

    /**
     * Columns are neither stretched nor shrunk, and each cell is at least 96dp wide, so wide
     * tables scroll sideways inside the HorizontalScrollView.
     */
    private fun buildTableView(text: String): View {
        val scrollView = HorizontalScrollView(this)
        val scrollParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        scrollParams.topMargin = dpToPx(6)
        scrollParams.bottomMargin = dpToPx(6)
        scrollView.layoutParams = scrollParams
        scrollView.isHorizontalScrollBarEnabled = true
        scrollView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        // 横向滑动表格时阻止父容器拦截触摸事件
        scrollView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the scroll view still handle the event itself.
            false
        }

        val table = TableLayout(this)
        table.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        table.isStretchAllColumns = false
        table.isShrinkAllColumns = false

        val rows = parseTableRows(text)
        rows.forEachIndexed { rowIndex, cells ->
            val tableRow = TableRow(this)
            for (cell in cells) {
                // Only the first parsed row is styled as a header.
                tableRow.addView(buildTableCell(cell, rowIndex == 0))
            }
            table.addView(tableRow)
        }

        scrollView.addView(table)
        return scrollView
    }

    private fun parseTableRows(text: String): List<List<String>> {
        val lines = text.replace("\r\n", "\n").split(
            *charArrayOf()
        ).map { it.trim() }.filter { it.isNotEmpty() }
        val rows = mutableListOf<List<String>>()
        lines.forEachIndexed { idx, line ->
            if (idx == 1 && isTableSeparator(line)) {
                return@forEachIndexed
            }
            if (!line.contains('|')) {
                return@forEachIndexed
            }
            rows.add(parseTableRow(line))
        }
        return rows
    }

    private fun parseTableRow(line: String): List<String> {
        // At most one leading and one trailing pipe is removed before the content is split into
        // trimmed cells.
        var content = line.trim()
        if (content.startsWith("|")) {
            content = content.substring(1)
        }
        if (content.endsWith("|")) {
            content = content.substring(0, content.length - 1)
        }
        return content.split(*charArrayOf()).map { it.trim() }
    }

    private fun buildTableCell(text: String, isHeader: Boolean): TextView {
        val cell = TextView(this)
        cell.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        cell.minWidth = dpToPx(96)
        cell.setPadding(dpToPx(10), dpToPx(8), dpToPx(10), dpToPx(8))
        cell.setTextColor(if (isHeader) Color.parseColor("") else Color.parseColor(""))
        cell.textSize = 13f
        cell.setTypeface(cell.typeface, if (isHeader) Typeface.BOLD else Typeface.NORMAL)
        val bg = GradientDrawable()
        bg.setColor(if (isHeader) Color.parseColor("") else Color.parseColor(""))
        // 1dp border on every cell, header and body alike.
        bg.setStroke(dpToPx(1), Color.parseColor(""))
        cell.background = bg
        cell.text = text
        return cell
    }

    private fun buildNoteListView(marker: String): View {
        // Markers are matched by their exact key; a missing entry or an empty timeline renders a
        // quoted notice in its place.
        val entry = noteLists.firstOrNull { it.key == marker }
        val items = entry?.items ?: emptyList()
        if (items.isEmpty()) {
            return buildTextView("> ${getString(R.string.ai_faqs_render_compare_empty_note_list)}")
        }
        val view = AiFAQsNoteListView(this)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = dpToPx(6)
        layoutParams.bottomMargin = dpToPx(6)
        view.layoutParams = layoutParams
        view.setTimelineData(items)
        return view
    }

    private fun isNoteListMarker(line: String): Boolean {
        // Example marker: @@NOTE_LIST_3@@.
        return line.startsWith(NOTE_LIST_PREFIX) && line.endsWith("@@")
    }

    private fun parseImageLine(line: String): ImageBlock? {
        val match = IMAGE_LINK_PATTERN.find(
            line.trim()
        ) ?: return null
        // A missing group yields an empty string, not an exception.
        val alt = match.groupValues.getOrElse(1) { "" }.trim()
        val url = match.groupValues.getOrElse(2) { "" }.trim()
        if (!isImageUrl(url)) {
            return null
        }
        // A blank alt falls back to a string resource, so a caption is always shown.
        val displayAlt = alt.ifBlank { getString(R.string.ai_faqs_render_compare_image) }
        return ImageBlock(displayAlt, url)
    }

    private fun isImageUrl(url: String): Boolean {
        // Only http and https are accepted; the query is cut off and the path lowercased, so a
        // path ending .PNG followed by a query string still counts.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false
        }
        val path = url.substringBefore('?').lowercase()
        return IMAGE_EXTENSIONS.any { path.endsWith(it) }
    }

    private fun buildImageView(line: String): View {
        // The line is parsed again here, and anything that no longer parses as an image is shown
        // as text.
        val block = parseImageLine(line) ?: return buildTextView(line)
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val containerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        containerParams.topMargin = dpToPx(6)
        containerParams.bottomMargin = dpToPx(8)
        container.layoutParams = containerParams

        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.adjustViewBounds = false
        // Width is the screen less 28dp, at least 220dp; height is 16:9 of that, at least 136dp.
        // At density 1 on a 400px screen: 372 by 209.
        val widthPx = resources.displayMetrics.widthPixels - dpToPx(28)
        val targetWidth = widthPx.coerceAtLeast(dpToPx(220))
        val targetHeight = (targetWidth * 9f / 16f).toInt().coerceAtLeast(dpToPx(136))
        val imgParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            targetHeight
        )
        imageView.layoutParams = imgParams
        container.addView(imageView)
        if (block.alt.isNotBlank()) {
            val caption = TextView(this)
            val captionParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            captionParams.topMargin = dpToPx(6)
            caption.layoutParams = captionParams
            caption.text = block.alt
            caption.textSize = 12f
            caption.setTextColor(Color.parseColor(""))
            container.addView(caption)
        }
        // The computed size is passed to the loader as a resize target, while the view itself
        // fills the width.
        ImageLoader.getInstance().load(
            imageView,
            block.url,
            ImageOptions.create().resize(targetWidth, targetHeight)
        )
        return container
    }

    private fun renderSegments(items: List<TimelineItemResp>) {
        segmentAdapter.addTimeline(items)
        scrollSegmentsToBottom()
    }

    /**
     * A chunk made only of a table goes in as one markdown item; otherwise it is split around
     * image lines into text and image items.
     */
    private fun renderMarkdownChunk(text: String) {
        if (isTableOnly(text)) {
            segmentAdapter.addMarkdown(text)
            scrollSegmentsToBottom()
            return
        }
        val segments = splitMarkdownSegments(text)
        if (segments.isEmpty()) {
            return
        }
        for (segment in segments) {
            when (segment) {
                is ContentSegment.TextSegment -> {
                    if (segment.text.isNotBlank()) {
                        segmentAdapter.addText(segment.text)
                    }
                }

                is ContentSegment.ImageSegment -> {
                    segmentAdapter.addImage(segment.block)
                }
            }
        }
        scrollSegmentsToBottom()
    }

    /**
     * True only for a header row, then a separator, then nothing but rows; fewer than two
     * non-blank lines is false.
     */
    private fun isTableOnly(text: String): Boolean {
        val lines = text.replace("\r\n", "\n").split(
            *charArrayOf()
        ).map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.size < 2) {
            return false
        }
        if (!isTableRow(lines[0])) {
            return false
        }
        if (!isTableSeparator(lines[1])) {
            return false
        }
        return lines.drop(2).all { isTableRow(it) }
    }

    /**
     * Image lines inside code fences stay text. Text gathered before an image is trimmed and
     * emitted first, and newlines are re-added except after the last line.
     */
    private fun splitMarkdownSegments(text: String): List<ContentSegment> {
        val normalized = text.replace("\r\n", "\n")
        if (normalized.isBlank()) {
            return emptyList()
        }
        val segments = mutableListOf<ContentSegment>()
        val buffer = StringBuilder()
        var inCodeBlock = false
        val lines = normalized.split(*charArrayOf())
        lines.forEachIndexed { index, line ->
            val trim = line.trim()
            val isFence = trim.startsWith("```")
            val image = if (!inCodeBlock) parseImageLine(trim) else null
            if (image != null) {
                val before = buffer.toString().trim()
                if (before.isNotBlank()) {
                    segments.add(ContentSegment.TextSegment(before))
                }
                buffer.clear()
                segments.add(ContentSegment.ImageSegment(image))
            } else {
                buffer.append(line)
                if (index != lines.lastIndex) {
                    buffer.append('\n')
                }
                // The toggle comes after appending, so the fence line itself stays in the text.
                if (isFence) {
                    inCodeBlock = !inCodeBlock
                }
            }
        }
        val last = buffer.toString().trim()
        if (last.isNotBlank()) {
            segments.add(ContentSegment.TextSegment(last))
        }
        return segments
    }

    /**
     * The key is unique within a run. Blank lines around it put the marker on a line of its own
     * for splitBlocks, and it goes straight into typewriterOutput without passing through
     * rvBuffer.
     */
    private fun addNoteListBlock(timeline: List<TimelineItemResp>) {
        if (timeline.isEmpty()) {
            return
        }
        val key = NOTE_LIST_PREFIX + (noteListCounter++) + "@@"
        noteLists.add(NoteListEntry(key, timeline))
        typewriterOutput.append("\n\n").append(key).append("\n\n")
        throttleRender(false)
    }

    // 流式过程中表格先以占位符输出，结束时再替换为完整内容
    private fun deferTable(text: String) {
        // Example: the first table of a run becomes @@DEFER_TABLE_0@@, shown as a loading quote
        // until a final repaint.
        val placeholder = DEFER_TABLE_PREFIX + (deferTableCounter++) + "@@"
        deferredTables.add(PendingTable(placeholder, text))
        typewriterOutput.append("\n\n").append(placeholder).append("\n\n")
        throttleRender(false)
    }

    /**
     * A lone header row that is the last line, or unterminated, already counts, so a table can be
     * recognized before its separator has arrived.
     */
    private fun startsWithTable(buffer: CharSequence): Boolean {
        if (buffer.isEmpty()) {
            return false
        }
        val headerLine = readLine(buffer, 0)
        val headerTrim = headerLine.text.trim()
        if (!isTableRow(headerTrim)) {
            return false
        }
        if (!headerLine.hasNewline) {
            return true
        }
        if (headerLine.next >= buffer.length) {
            return true
        }
        val separatorLine = readLine(buffer, headerLine.next)
        val separatorTrim = separatorLine.text.trim()
        return isTableSeparator(separatorTrim) || (!separatorLine.hasNewline && separatorTrim.isIncompleteLineMatch())
    }

    private fun scrollSegmentsToBottom() {
        // Posted so that the scroll runs after the adapter change is laid out.
        rvSegment.post(::scrollSegmentsToEnd)
    }

    private fun scrollSegmentsToEnd() {
        val count = segmentAdapter.itemCount
        if (count > 0) {
            rvSegment.scrollToPosition(count - 1)
        }
    }

    private fun scrollTypewriterToBottom() {
        nsvTypewriter.post(::scrollTypewriterView)
    }

    private fun scrollTypewriterView() {
        // Target is the container's bottom less the viewport height, clamped at 0: content 1500
        // and viewport 800 scrolls to 700.
        val blocksHeight = llTypewriterBlocks.bottom
        val target = (blocksHeight - nsvTypewriter.height).coerceAtLeast(0)
        nsvTypewriter.scrollTo(0, target)
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates: 6dp at density 2.75 is 16.5, giving 16px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun buildMarkwon(): Markwon {
        // Plugins for strikethrough, tables, task lists and inline HTML on top of base markdown.
        return Markwon.builder(this)
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(this))
            .usePlugin(TaskListPlugin.create(this))
            .usePlugin(HtmlPlugin.create())
            .build()
    }
}
