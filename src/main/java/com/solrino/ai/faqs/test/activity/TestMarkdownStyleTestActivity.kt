/*
 * Shows a sample Markdown text appearing one character at a time. Each character goes into a
 * Typewriter built on a StreamingMarkdownController and a lazily created Markwon instance. Each
 * chunk the Typewriter releases goes to a MarkdownRenderController that feeds the RecyclerView
 * adapter. One main-thread Runnable drives the loop: each tick types one character, renders any
 * released chunk, and posts itself again while work remains. mIsScheduled stops the loop from
 * being posted twice. On skin or configuration changes the adapter and controller are rebuilt and
 * refilled from the Typewriter snapshot, so typing continues where it stopped.
 */
package com.solrino.ai.faqs.test.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.collect.R
import com.solrino.markdown.markwon.MarkwonSetup
import com.solrino.markdown.render.MarkdownRenderAdapter
import com.solrino.markdown.render.MarkdownRenderController
import markdownsample.MarkdownSampleText
import markdownstream.StreamingMarkdownController
import markdownstream.Typewriter
import markdowntheme.MarkdownThemeProvider

/**
 * MarkdownStyleTestActivity：`AiFAQs` 模块内部 Markdown 样式测试页。
 *
 * 页面通过 `MarkwonSetup + StreamingMarkdownController + Typewriter`
 * 逐字展示模拟回答。
 */
class TestMarkdownStyleTestActivity : BaseActivity() {
    /** 当前页面使用的主题快照，随换肤刷新并透传给 Markdown 渲染层。 */
    private var mTheme = MarkdownThemeProvider.currentTheme()

    /** 页面统一的 Markwon 实例。 */
    private val mMarkwon by lazy { MarkwonSetup.MarkwonFactory.create(this, mTheme) }

    /** 基于 Markwon 实例的 Markdown 流式处理器。 */
    private val mMarkdownStreamer by lazy { StreamingMarkdownController(mMarkwon) }

    /** 模拟流式输出的字符节流器。 */
    private val mTypewriter by lazy { Typewriter(mMarkdownStreamer) }

    /** 页面实际渲染列表。 */
    private lateinit var recyclerView: RecyclerView

    /** RecyclerView 渲染适配器。 */
    private lateinit var renderAdapter: MarkdownRenderAdapter

    /** Markdown 渲染控制器。 */
    private lateinit var renderController: MarkdownRenderController

    /** 当前已输入到节流器的源文本下标。 */
    private var mCharIndex = 0

    /** 标记当前页面是否已经调度过打字机时序。 */
    private var mIsScheduled = false

    /**
     * Bound to the main looper so every tick touches the adapter on the UI thread.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())
    /**
     * A single reused instance, so removeCallbacks in cancelTyping can find and drop a queued
     * tick.
     */
    private val mTypeRunnable = Runnable { tickTyping() }

    companion object {
        /**
         * One character per tick, so a 1,000-character sample takes at least about 12 seconds to
         * finish.
         */
        private const val typingDelayMs = 12L

        /** 启动 `AiFAQs` 模块内部的 Markdown 样式测试页。 */
        @JvmStatic
        fun launch(context: Context) =
            context.startActivity(Intent(context, TestMarkdownStyleTestActivity::class.java))
    }

    override fun getPageName(): String = "MarkdownStyleTestActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_faqs_test_activity_markdown_style_test)
        // Must come before resetTyping, which calls renderController.clear() on the lateinit
        // controller that setupRenderer assigns.
        initViews()
        resetTyping()
        scheduleTyping()
    }

    /** 页面销毁时移除待执行的打字机任务，避免无效回调继续入队。 */
    override fun onDestroy() {
        // A null token removes every pending callback of this handler, including a queued typing
        // tick.
        mUiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun applySkin() {
        super.applySkin()
        // setupRenderer uses recyclerView, so a skin change that arrives before initViews has run
        // must not rebuild anything.
        if (!::recyclerView.isInitialized) return
        setupRenderer(restartTyping = true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reuses the skin path so the theme is read again and the renderer is rebuilt.
        applySkin()
    }

    /**
     * 初始化标题栏、RecyclerView 与 Markdown 渲染链路。
     */
    private fun initViews() {
        val titleBar = findViewById<TitleBar>(R.id.tb_ai_faqs_title_bar)
        titleBar.setTiteTextView(getString(R.string.ai_faqs_test_markdown_title))
        titleBar.setLeftOnClickListener { finish() }

        recyclerView = findViewById<RecyclerView>(R.id.rv_ai_faqs_markdown_style_test).apply {
            layoutManager = LinearLayoutManager(this@TestMarkdownStyleTestActivity)
        }
        // Nothing has been typed yet, and resetTyping clears the controller right after, so no
        // snapshot is replayed here.
        setupRenderer(restartTyping = false)
    }

    /**
     * 重新绑定 Markdown 渲染适配器，并按需要恢复打字机内容。
     *
     * restartTyping 为 true 时会从当前累积文本继续展示，适用于换肤后的继续播放。
     */
    private fun setupRenderer(restartTyping: Boolean) {
        val styledTheme = MarkdownThemeProvider.currentTheme()
        mTheme = styledTheme
        // A new adapter and controller replace the old ones on each call. Typing progress survives
        // because it lives in mTypewriter and mCharIndex.
        renderAdapter = MarkdownRenderAdapter(this, styledTheme)
        renderController = MarkdownRenderController(renderAdapter, useSingleMessageMode = false)
        recyclerView.adapter = renderAdapter
        if (!restartTyping) return

        // Replays the whole accumulated text into the new controller before the next tick adds
        // more.
        renderController.submit(mTypewriter.snapshot())
        renderController.refresh(smooth = true)
    }

    /**
     * 将当前节流器已释放的文本同步到 Markdown 渲染控制器。
     *
     * 返回 true 表示本轮确实拿到了新的可渲染内容。
     */
    private fun renderPendingChunk(): Boolean {
        // A null chunk means the Typewriter released nothing on this tick.
        val chunk = mTypewriter.nextChunk() ?: return false
        renderController.submit(chunk)
        renderController.refresh()
        return true
    }

    /**
     * 重置打字机相关状态，确保页面从空白态重新开始模拟输出。
     */
    private fun resetTyping() {
        // Cancels first so that no queued tick types into the state while it is being cleared.
        cancelTyping()
        mCharIndex = 0
        mTypewriter.reset()
        renderController.clear()
    }

    /**
     * 启动打字机调度；已调度或没有剩余内容时不重复投递。
     */
    private fun scheduleTyping() {
        if (mIsScheduled || !hasWorkLeft()) return
        mIsScheduled = true
        mUiHandler.post(mTypeRunnable)
    }

    /**
     * 取消尚未执行的打字机调度，供重置流程使用。
     */
    private fun cancelTyping() {
        mIsScheduled = false
        mUiHandler.removeCallbacks(mTypeRunnable)
    }

    /**
     * 逐字推进打字机输出，并在每一步之后尝试把待释放文本渲染到页面。
     *
     * 若本轮既没有输入也没有渲染，则视为时序链路已结束。
     */
    private fun tickTyping() {
        val didType = typeNextChar()
        val didRender = renderPendingChunk()
        // If a tick neither typed nor rendered, the loop stops, even if hasPending() is still
        // true.
        if (!didType && !didRender) {
            mIsScheduled = false
            return
        }
        // After the last character is typed, the loop keeps ticking only while the Typewriter
        // still holds pending text to release.
        if (hasWorkLeft()) {
            mUiHandler.postDelayed(mTypeRunnable, typingDelayMs)
            return
        }
        mIsScheduled = false
    }

    /**
     * 判断打字机是否仍有可输入文本或可释放文本。
     */
    private fun hasWorkLeft(): Boolean {
        return hasMoreText() || mTypewriter.hasPending()
    }

    /**
     * 从模拟源文本中取下一个字符并送入打字机。
     *
     * 返回 true 表示确实写入了一段新文本。
     */
    private fun typeNextChar(): Boolean {
        // Bounds guard. Once mCharIndex reaches the length, typing stops and only pending output
        // can keep the loop alive.
        if (mCharIndex >= MarkdownSampleText.content().length) return false
        mTypewriter.append((MarkdownSampleText.content()[mCharIndex]).toString())
        mCharIndex++
        return true
    }

    /**
     * 判断当前模拟源文本是否还有剩余内容未输入。
     */
    private fun hasMoreText(): Boolean = mCharIndex < MarkdownSampleText.content().length
}
