/*
 * Runs a demo of an AI answer that appears a few characters at a time inside a two-column
 * RecyclerView, and resizes the answer container to match the content. startScenario resets all
 * state and posts typingRunnable on mainHandler. Each tick appends text, re-renders through
 * renderMessage, and posts updateLayoutHeights. That method turns the adapter's reported content
 * height into a height mode, a pixel height and a scroll flag, and hands them to the adapter. When
 * the text runs out, startSearch adds the action bar and ends the loop. All shared state
 * (scenario, streamedText, expanded, searchStarted, heightMode) is read and written only on the
 * main thread.
 */
package com.solrino.ai.faqs.test.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ai.faqs.bean.ActionBarItem
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.AnswerData
import com.solrino.ai.faqs.bean.MarkdownDefaultBlockItem
import com.solrino.ai.faqs.bean.QuestionData
import com.solrino.ai.faqs.test.adapter.TestAiSearchEmbeddedAdapter
import com.solrino.ai.faqs.test.data.TestAiSearchEmbeddedDemoScenario
import com.solrino.ai.faqs.test.data.TestAiSearchEmbeddedHeightMode
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.markdown.markwon.MarkwonSetup
import io.noties.markwon.Markwon
import java.util.UUID
import kotlin.math.roundToInt
import markdownnode.MarkdownNodeWrapper
import markdowntheme.MarkdownTheme
import markdowntheme.MarkdownThemeProvider

/**
 * Acts as the click listener for all four scenario buttons, and maps each button id to the
 * scenario it starts.
 */
class TestAiSearchEmbeddedDemoActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val TYPING_DELAY_MS = 45L
        private const val CHARS_PER_TICK = 4
        private const val SPAN_COUNT = 2
    }

    /**
     * Bound to the main looper, so ticks and renders never race the UI; every delayed tick is
     * posted here so one call can cancel it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The three lazy values form a chain: the first access of adapter builds markwon, and markwon
     * builds markdownTheme, so all three share the same theme instance.
     */
    private val markdownTheme by lazy { createMarkdownTheme() }
    private val markwon by lazy { createMarkwon() }
    private val adapter by lazy { createAdapter() }

    private lateinit var titleBar: TitleBar
    private lateinit var contentRecyclerView: RecyclerView
    private lateinit var scenarioButtons: List<Button>

    /**
     * The scenario currently playing; retry and the layout rules both read it.
     */
    private var scenario = TestAiSearchEmbeddedDemoScenario.SHORT_WITH_RESULTS
    /**
     * The full answer for the current scenario; streamedText grows toward it and never past it.
     */
    private var markdownText: String = ""
    /**
     * The part of the answer shown so far; it is cleared on each scenario start and re-parsed in
     * full on every render.
     */
    private val streamedText = StringBuilder()
    /**
     * Only has an effect when the scenario has search results, because updateLayoutHeights ignores
     * it otherwise.
     */
    private var expanded = false
    /**
     * Becomes true once streaming ends; it switches the answer status to 0 and adds the action
     * bar.
     */
    private var searchStarted = false
    /**
     * The last mode applied; typing ticks re-render with it until the next updateLayoutHeights
     * chooses a new one.
     */
    private var heightMode = TestAiSearchEmbeddedHeightMode.SKELETON
    /**
     * A fresh random id for each scenario run, so the adapter sees each restart as a new message.
     */
    private var messageId = ""
    private var resultItems: List<String> = emptyList()

    // Simulates streaming output by appending a few characters per tick
    private val typingRunnable = object : Runnable {
        override fun run() {
            // Stop condition: once the whole text is shown, hand over to startSearch and return
            // without re-posting, which ends the loop.
            if (streamedText.length >= markdownText.length) {
                startSearch()
                return
            }

            // Trace for a 10-character answer: the lengths grow 4, 8, 10 over three ticks, and the
            // fourth tick ends the loop. coerceAtMost keeps the last substring inside the text.
            val nextLength = (streamedText.length + CHARS_PER_TICK).coerceAtMost(markdownText.length)
            streamedText.append(markdownText.substring(streamedText.length, nextLength))
            renderMessage(
                heightMode = heightMode,
                targetHeight = getCollapsedHeightPx(),
                targetScrollable = false,
                itemCount = adapter.getContentHeight()
            )
            postLayoutUpdate()
            // Re-posts itself only after rendering, so there is at most one pending tick per loop.
            mainHandler.postDelayed(this, TYPING_DELAY_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_faqs_test_activity_ai_search_embedded_demo)
        bindViews()
        setupTitleBar()
        bindScenarioButtons()
        setupRecyclerView()
        // Posted to the view's queue, so the first scenario starts after onCreate returns and the
        // views are attached.
        contentRecyclerView.post {
            startScenario(TestAiSearchEmbeddedDemoScenario.SHORT_WITH_RESULTS)
        }
    }

    override fun onDestroy() {
        // Cancels any pending typing tick, so no tick runs against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id matches no branch, so nothing happens.
        when (view?.id) {
            R.id.btn_ai_faqs_demo_short -> startScenario(TestAiSearchEmbeddedDemoScenario.SHORT_WITH_RESULTS)
            R.id.btn_ai_faqs_demo_medium -> startScenario(TestAiSearchEmbeddedDemoScenario.MEDIUM_WITH_RESULTS)
            R.id.btn_ai_faqs_demo_long -> startScenario(TestAiSearchEmbeddedDemoScenario.LONG_WITH_RESULTS)
            R.id.btn_ai_faqs_demo_empty -> startScenario(TestAiSearchEmbeddedDemoScenario.LONG_WITHOUT_RESULTS)
        }
    }

    private fun bindViews() {
        titleBar = findViewById(R.id.tb_ai_faqs_titlebar)
        contentRecyclerView = findViewById(R.id.rv_ai_faqs_demo_container)
        scenarioButtons = listOf(
            findViewById(R.id.btn_ai_faqs_demo_short),
            findViewById(R.id.btn_ai_faqs_demo_medium),
            findViewById(R.id.btn_ai_faqs_demo_long),
            findViewById(R.id.btn_ai_faqs_demo_empty)
        )
        // Labels are assigned by position, so the button list must follow the declaration order of
        // the scenario entries. onClick and updateScenarioButtonAlpha rely on the same order.
        scenarioButtons.forEachIndexed { index, button ->
            button.text = getString(TestAiSearchEmbeddedDemoScenario.entries[index].buttonLabelRes)
        }
    }

    private fun setupTitleBar() {
        titleBar.setLeftOnClickListener { finish() }
    }

    private fun bindScenarioButtons() {
        scenarioButtons.forEach { button ->
            button.setOnClickListener(this)
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        contentRecyclerView.layoutManager = layoutManager
        contentRecyclerView.adapter = adapter
        // Items the adapter reports as full-span take both columns; all other items take one
        // column, two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isFullSpanItem(position)) SPAN_COUNT else 1
            }
        }
    }

    private fun createAdapter(): TestAiSearchEmbeddedAdapter {
        // Retry replays the current scenario from the start; the regenerate and dislike callbacks
        // do nothing in this demo.
        return TestAiSearchEmbeddedAdapter(
            context = this,
            markwon = markwon,
            markwonTheme = markdownTheme,
            onToggleExpandCollapseClick = ::toggleExpandedState,
            onRetryClick = {
                startScenario(scenario)
            },
            onRegeneratedClick = {},
            onDislikeClick = {}
        )
    }

    private fun createMarkwon(): Markwon = MarkwonSetup.MarkwonFactory.create(this, markdownTheme)

    private fun createMarkdownTheme(): MarkdownTheme {
        val defaultTheme = MarkdownThemeProvider.defaultTheme()
        // Keeps the default theme but sets both the text size and the extra line spacing to 12,
        // and carries over the default line spacing multiplier.
        return defaultTheme.copy(
            markdownTextAppearance = defaultTheme.markdownTextAppearance.copy(
                textSize = 12F,
                lineSpacingExtra = 12F,
                lineSpacingMultiplier = defaultTheme.markdownTextAppearance.lineSpacingMultiplier
            )
        )
    }

    private fun startScenario(scenario: TestAiSearchEmbeddedDemoScenario) {
        // Must run first. Without it, a tick from the previous run would still be queued, and two
        // loops would append to the same buffer at double speed.
        mainHandler.removeCallbacksAndMessages(null)
        this.scenario = scenario
        markdownText = getScenarioMarkdown(scenario)
        streamedText.clear()
        expanded = false
        searchStarted = false
        messageId = UUID.randomUUID().toString()
        resultItems = buildResultItems(scenario)
        updateScenarioButtonAlpha()
        // Forces the skeleton mode at the collapsed height before the first render, because the
        // previous run may have left an expanded or full-screen height behind.
        applyHeightMode(
            mode = TestAiSearchEmbeddedHeightMode.SKELETON,
            targetHeight = getCollapsedHeightPx(),
            targetScrollable = false
        )
        renderMessage(
            heightMode = heightMode,
            targetHeight = getCollapsedHeightPx(),
            targetScrollable = false,
            itemCount = adapter.getContentHeight()
        )
        // The first characters appear one delay after the reset; the render above shows the empty
        // skeleton until then.
        mainHandler.postDelayed(typingRunnable, TYPING_DELAY_MS)
    }

    private fun startSearch() {
        // The guard makes the final render, with the action bar and status 0, happen once per run;
        // the layout update below is posted every time.
        if (!searchStarted) {
            searchStarted = true
            renderMessage(
                heightMode = heightMode,
                targetHeight = getCollapsedHeightPx(),
                targetScrollable = false,
                itemCount = adapter.getContentHeight()
            )
        }
        postLayoutUpdate()
    }

    private fun toggleExpandedState() {
        // The new state only shows after the posted updateLayoutHeights picks EXPANDED or a
        // collapsed mode.
        expanded = !expanded
        postLayoutUpdate()
    }

    private fun postLayoutUpdate() {
        // Measuring is deferred to a later main-thread turn instead of running inline, after the
        // content updates already made.
        contentRecyclerView.post {
            updateLayoutHeights()
        }
    }

    // Picks the container height mode from the measured content height and the current scenario
    private fun updateLayoutHeights() {
        val itemCount = adapter.getContentHeight()
        val halfScreenHeight = computeHalfScreenHeight()
        val fullScreenHeight = computeFullScreenHeight()
        // Branch order matters: zero content height wins over expanded, and expanded wins over the
        // half-screen check. With a 2000px screen (half 1000, full 1700), a results scenario at
        // 1200 gives HALF_SCREEN. The same scenario expanded at 1800 gives EXPANDED. A no-results
        // scenario at 1800 gives FULL_SCREEN, and at 1500 gives WRAP_CONTENT.
        val targetHeightMode = when {
            itemCount <= 0 -> TestAiSearchEmbeddedHeightMode.SKELETON
            scenario.hasSearchResults && expanded -> TestAiSearchEmbeddedHeightMode.EXPANDED
            scenario.hasSearchResults && itemCount > halfScreenHeight -> TestAiSearchEmbeddedHeightMode.HALF_SCREEN
            !scenario.hasSearchResults && itemCount > fullScreenHeight -> TestAiSearchEmbeddedHeightMode.FULL_SCREEN
            else -> TestAiSearchEmbeddedHeightMode.WRAP_CONTENT
        }
        // WRAP_CONTENT is a negative layout constant, not a pixel size; buildStatusText reports it
        // separately.
        val targetHeight = when (targetHeightMode) {
            TestAiSearchEmbeddedHeightMode.SKELETON -> getCollapsedHeightPx()
            TestAiSearchEmbeddedHeightMode.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            TestAiSearchEmbeddedHeightMode.HALF_SCREEN -> halfScreenHeight
            TestAiSearchEmbeddedHeightMode.FULL_SCREEN -> fullScreenHeight
            TestAiSearchEmbeddedHeightMode.EXPANDED -> {
                // An expanded view grows with its content up to the full-screen cap, then stays at
                // the cap and scrolls (see targetScrollable).
                if (itemCount > fullScreenHeight) fullScreenHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val targetScrollable = when (targetHeightMode) {
            TestAiSearchEmbeddedHeightMode.FULL_SCREEN -> true
            TestAiSearchEmbeddedHeightMode.EXPANDED -> itemCount > fullScreenHeight
            else -> false
        }
        applyHeightMode(targetHeightMode, targetHeight, targetScrollable)
        renderMessage(
            heightMode = targetHeightMode,
            targetHeight = targetHeight,
            targetScrollable = targetScrollable,
            itemCount = itemCount
        )
    }

    private fun applyHeightMode(
        mode: TestAiSearchEmbeddedHeightMode,
        targetHeight: Int,
        targetScrollable: Boolean
    ) {
        // Stores the mode so that later typing ticks, which pass heightMode to renderMessage, keep
        // using it.
        heightMode = mode
        adapter.updateTargetHeight(targetHeight, targetScrollable)
    }

    private fun renderMessage(
        heightMode: TestAiSearchEmbeddedHeightMode,
        targetHeight: Int,
        targetScrollable: Boolean,
        itemCount: Int,
        halfScreenHeight: Int = computeHalfScreenHeight()
    ) {
        // The "more" button appears only for results scenarios whose content is taller than half
        // the screen, which covers the HALF_SCREEN and EXPANDED cases.
        val shouldShowExpandedButton = scenario.hasSearchResults &&
            itemCount > halfScreenHeight
        val expandCollapseText = if (heightMode == TestAiSearchEmbeddedHeightMode.EXPANDED) {
            getString(R.string.ai_faqs_test_embedded_collapse)
        } else {
            getString(R.string.ai_faqs_test_embedded_more)
        }
        val noDataText = getString(R.string.ai_faqs_test_embedded_empty)
        val queryText = getString(
            R.string.ai_faqs_test_embedded_query,
            getString(scenario.queryRes)
        )
        // Answer status is 1 while characters are still streaming and 0 once the search has
        // started.
        val isGenerating = if (searchStarted) 0 else 1
        val blockItems = buildList {
            val markdownPrefix = streamedText.toString()
            // A blank prefix, such as before the first tick, adds no markdown block, so only the
            // query and results are shown.
            if (markdownPrefix.isNotBlank()) {
                val node = markwon.parse(markdownPrefix)
                add(MarkdownDefaultBlockItem(MarkdownNodeWrapper(0L, node)))
            }
            if (searchStarted) {
                add(ActionBarItem())
            }
        }
        adapter.updateContent(
            queryText = queryText,
            statusText = buildStatusText(heightMode, targetHeight, targetScrollable),
            message = AiFAQsMessage(
                id = messageId,
                question = QuestionData(),
                answer = AnswerData(status = isGenerating, blocks = blockItems)
            ),
            searchResults = resultItems,
            showExpandedButton = shouldShowExpandedButton,
            expandCollapseCountText = expandCollapseText,
            showNoData = !scenario.hasSearchResults,
            noDataText = noDataText
        )
        // Pushes the height again after updateContent, so the adapter's height matches the values
        // shown in the status text.
        adapter.updateTargetHeight(targetHeight, targetScrollable)
    }

    /**
     * Half the display height in pixels, rounded; for example 2340 gives 1170.
     */
    private fun computeHalfScreenHeight(): Int = (resources.displayMetrics.heightPixels * 0.5F).roundToInt()

    /**
     * 85% of the display height, rounded; for example 2340 gives 1989.
     */
    private fun computeFullScreenHeight(): Int = (resources.displayMetrics.heightPixels * 0.85F).roundToInt()


    private fun updateScenarioButtonAlpha() {
        // The button for the active scenario is fully opaque and the others are at half opacity;
        // index 3 is handled by the else branch.
        scenarioButtons.forEachIndexed { index, button ->
            button.alpha = when (index) {
                0 -> if (scenario == TestAiSearchEmbeddedDemoScenario.SHORT_WITH_RESULTS) 1F else 0.5F
                1 -> if (scenario == TestAiSearchEmbeddedDemoScenario.MEDIUM_WITH_RESULTS) 1F else 0.5F
                2 -> if (scenario == TestAiSearchEmbeddedDemoScenario.LONG_WITH_RESULTS) 1F else 0.5F
                else -> if (scenario == TestAiSearchEmbeddedDemoScenario.LONG_WITHOUT_RESULTS) 1F else 0.5F
            }
        }
    }

    /**
     * The 132dp skeleton height in pixels, used as the target height while in SKELETON mode.
     */
    private fun getCollapsedHeightPx(): Int = dpToPx(132F)

    private fun dpToPx(dp: Float): Int = DensityUtils.dp2px(this, dp)

    private fun getScenarioMarkdown(scenario: TestAiSearchEmbeddedDemoScenario): String {
        // The when has no else branch, so it must cover every scenario; adding a scenario means
        // adding a case here.
        return when (scenario) {
            TestAiSearchEmbeddedDemoScenario.SHORT_WITH_RESULTS -> {
                getString(R.string.ai_faqs_test_embedded_markdown_short)
            }

            TestAiSearchEmbeddedDemoScenario.MEDIUM_WITH_RESULTS -> {
                """
                露营新手可以先按“睡眠、照明、炊具、收纳”四个方向准备：

                - 睡眠：帐篷、睡袋、防潮垫。
                - 照明：头灯、营地灯、备用电池。
                - 炊具：卡式炉、小锅、折叠餐具。
                - 收纳：防水箱、垃圾袋、折叠桌。

                第一次建议从轻量装备开始，不要一上来就买全套大件。
                """.trimIndent()
            }

            TestAiSearchEmbeddedDemoScenario.LONG_WITH_RESULTS -> {
                """
                如果你想找一双适合通勤的跑鞋，可以先按下面的维度筛：

                ## 1. 使用场景
                - 上班通勤：更看重缓震和久走不累。
                - 通勤加慢跑：需要兼顾鞋底回弹和鞋面包裹。
                - 长时间地铁、步行：优先选择鞋底柔和、前掌过渡自然的款。

                ## 2. 选购建议
                - 体重偏大：缓震厚度要更足。
                - 喜欢轻快脚感：中底别太软塌。
                - 穿搭要求高：优先低饱和配色，黑白灰更稳妥。

                ## 3. 避坑提示
                - 纯竞速鞋不适合日常长时间通勤。
                - 鞋楦太窄会导致前掌压迫，久走容易疲劳。
                - 过软鞋底在地砖和商场场景里会有泄力感。

                最后建议你把预算、脚型和通勤距离一起看，不要只盯品牌热度。
                """.trimIndent()
            }

            TestAiSearchEmbeddedDemoScenario.LONG_WITHOUT_RESULTS -> {
                """
                当前没有直接命中的搜索结果，这时 AI 内容区需要承担完整解释任务。

                ## 1. 先理解量化择时在解决什么问题
                量化择时不是预测每一次涨跌，而是用一套稳定规则判断：
                - 当前更适合持仓还是减仓；
                - 什么时候趋势更强；
                - 什么时候波动风险更大。

                ## 2. 常见的择时信号
                - 趋势类：均线、多周期突破、动量分数。
                - 波动类：ATR、历史波动率、回撤阈值。
                - 情绪类：成交量放大、涨跌停占比、融资融券变化。
                - 宏观类：利率、汇率、商品价格联动。

                ## 3. 实际搭建流程
                1. 先定义你要交易的市场和频率。
                2. 再确定使用日频、周频还是更高频数据。
                3. 设计特征和信号合成规则。
                4. 做样本外验证和回撤分析。
                5. 最后才是资金管理与实盘约束。

                ## 4. 最容易被忽略的问题
                - 择时胜率不等于策略收益。
                - 手续费和滑点会吞掉一部分优势。
                - 不同市场阶段有效因子会变化。
                - 没有统一的风险预算，择时结论很难落地。

                ## 5. 入门建议
                如果你刚开始，可以先从一个简单模型做起，例如：

                ```python
                signal = 1 if ma_20 > ma_60 else 0
                position = signal * risk_budget
                ```

                先验证简单规则在不同年份的表现，再逐步叠加更多因子。这样比一开始就拼复杂模型更容易看清问题。
                """.trimIndent()
            }
        }
    }

    private fun buildResultItems(scenario: TestAiSearchEmbeddedDemoScenario): List<String> {
        // Scenarios without results get an empty list; the adapter shows noDataText for them.
        if (!scenario.hasSearchResults) {
            return emptyList()
        }
        val query = getString(scenario.queryRes)
        // Six entries, each built by inserting the scenario's query text into its own string
        // resource.
        return listOf(
            getString(R.string.ai_faqs_test_embedded_result_item_summary, query),
            getString(R.string.ai_faqs_test_embedded_result_item_questions, query),
            getString(R.string.ai_faqs_test_embedded_result_item_beginner, query),
            getString(R.string.ai_faqs_test_embedded_result_item_hot, query),
            getString(R.string.ai_faqs_test_embedded_result_item_budget, query),
            getString(R.string.ai_faqs_test_embedded_result_item_feedback, query)
        )
    }

    private fun buildStatusText(
        mode: TestAiSearchEmbeddedHeightMode,
        targetHeight: Int,
        targetScrollable: Boolean
    ): String {
        // Prints the WRAP_CONTENT label for that constant, and any other value as a pixel count,
        // such as 1170px.
        val heightText = when (targetHeight) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> getString(R.string.ai_faqs_test_embedded_target_wrap_content)
            else -> "${targetHeight}px"
        }
        val scrollText = if (targetScrollable) {
            getString(R.string.ai_faqs_test_embedded_scroll_enabled)
        } else {
            getString(R.string.ai_faqs_test_embedded_scroll_disabled)
        }
        return getString(
            R.string.ai_faqs_test_embedded_status,
            getString(mode.descriptionRes),
            heightText,
            scrollText
        )
    }
}
