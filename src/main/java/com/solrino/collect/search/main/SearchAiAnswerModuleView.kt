/*
 * Shows one AI answer block in search results and switches between a loading line, a hidden view
 * and rendered markdown content according to the DisplayState the adapter returns. Adapter data
 * changes, bind and reattach all go through handleDataChange, which picks a show* method. When
 * original results exist, the content is clipped to a third of the screen minus the header. An
 * overflow state machine, keyed by the adapter's stableId, decides when that clip is locked, which
 * in turn drives the gradient mask, the more button and the paddings. Overflow checks run again
 * from layout listeners, posted runnables and one-shot preDraw listeners. Detach cancels
 * collection and any pending checks, and taps that do not move are forwarded to
 * MarkdownSelectionHelper.
 */
package com.solrino.collect.search.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.config2.DefaultConfigProvider
import app.log.AppLogger
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.search.main.AiFAQsAnswerAdapter.DisplayState
import com.solrino.markdown.markwon.MarkwonFactory
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import kotlin.math.max

/**
 * 结果页 AI Answer 模块：只负责“状态映射 + UI 编排”。
 *
 * 当前类：处理状态可见性、溢出判定、更多按钮与 padding。
 *
 * 状态机（核心）：
 * - LOADING：显示等待文案，隐藏内容。
 * - CONTENT：展示内容、更多或无更多。
 * - EMPTY：不展示。
 */
class SearchAiAnswerModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 笔记卡片点击监听。
     */
    fun interface NoteCardListener {
        fun onNoteCardClick(noteCard: AiFAQsShopsNoteCard)
    }

    companion object {
        private const val TAG = "SearchAiAnswerModuleView"
        /**
         * Upper bound of module height as a share of screen height; for example a 2400px tall
         * screen gives an 800px budget before the header is subtracted.
         */
        private const val CLIP_RATIO_THRESHOLD = 1f / 3f
        /**
         * Used twice: as the floor for the clip height, and as the growth a PENDING_LOCK answer
         * must reach before it locks; at density 3 this is 72px.
         */
        private const val MIN_CONTENT_HEIGHT_DP = 24f
        private const val CLIP_HEIGHT_DP = 24f
        private const val RECYCLER_BOTTOM_PADDING_DP = 10f
        private const val CLIP_BOTTOM_PADDING_DP = 20f
        private const val BOTTOM_MARGIN_DP = 30f
        /**
         * Limit of posted overflow re-checks per stableId once "more" should show but the clip is
         * not overflowing.
         */
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * The same plugin config goes to both Markwon and the adapter, so rendering and adapter-side
     * handling share one setup.
     */
    private val markdownPlugins = DefaultConfigProvider.createDefaultConfig()
    private val markwon = MarkwonFactory.createMarkwon(context, markdownPlugins)
    private val adapter = AiFAQsAnswerAdapter(context, markwon, markdownPlugins)

    private val loadingStatusView: TextView
    private val contentOverlay: View
    private val contentClipLayout: SearchAiAnswerClipLayout
    private val contentRecyclerView: RecyclerView
    private val gradientMask: View
    private val moreContainer: LinearLayout
    private val noMoreView: View

    /**
     * Set only by bind; it chooses between clipped mode (true) and unlimited height with a "no
     * more" footer (false).
     */
    private var hasOriginResults: Boolean = true
    private var displayState: DisplayState = DisplayState.EMPTY
    /**
     * These three last* fields exist only to suppress repeated "Display state changed" log lines.
     */
    private var lastDisplayState: DisplayState? = null
    private var lastStableId: String? = null
    private var lastHasOriginResults: Boolean? = null
    /**
     * Holds the hasOriginResults value from the previous handleDataChange, so a false-to-true
     * change for the same stableId can be detected.
     */
    private var previousHasOriginResults: Boolean = false
    /** 当前搜索 ID，用于判断搜索是否发生变化。 */
    private var currentQuery: String = ""
    // 已退出重试的 stableId，避免重复打印重试耗尽日志。
    private var exhaustedStableId: String? = null

    init {
        orientation = VERTICAL
        // Gives the module RecyclerView layout params (full width, wrap content), which are also
        // MarginLayoutParams, so applyBottomMargin can edit them in place.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        // Inflates the layout directly into this LinearLayout, so the findViewById calls below
        // resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.search_item_ai_answer_module, this, true)

        loadingStatusView = findViewById(R.id.tv_ai_answer_loading_status)
        contentOverlay = findViewById(R.id.fl_ai_answer_content_overlay)
        contentClipLayout = findViewById(R.id.layout_ai_answer_content_clip)
        contentRecyclerView = findViewById(R.id.rv_ai_answer_content)
        gradientMask = findViewById(R.id.v_ai_answer_gradient_mask)
        moreContainer = findViewById(R.id.ll_ai_answer_more)
        noMoreView = findViewById(R.id.layout_ai_answer_no_more)

        // Every adapter data event runs through handleDataChange; bind and onAttachedToWindow call
        // the same method with a null event for a full refresh.
        adapter.setDataChangeListener { event -> handleDataChange(event) }

        setupRecyclerView()
        // Set to true so that the first bind with results does not look like a false-to-true
        // change and trigger a forced lock.
        previousHasOriginResults = true
    }

    /**
     * Height reserved above the clipped content: header container plus loading line, each with
     * margins. Views that are not VISIBLE count as 0, so in the content state the loading line
     * adds nothing.
     */
    private fun computeHeaderHeight(): Int {
        val headerView = findViewById<View>(R.id.layout_ai_answer_header_container)
        val headerHeight = getViewHeightWithMargins(headerView)
        val loadingHeight = getViewHeightWithMargins(loadingStatusView)
        return headerHeight + loadingHeight
    }

    /**
     * Measures a view off-layout using this view's width minus padding, falling back first to
     * measuredWidth and then to screen width. The height honours the child's own layout height: a
     * fixed value is measured EXACTLY, and wrap or match parent are measured UNSPECIFIED.
     */
    private fun measureViewHeight(view: View): Int {
        val availableWidth = when {
            width > 0 -> width - paddingLeft - paddingRight
            measuredWidth > 0 -> measuredWidth - paddingLeft - paddingRight
            else -> resources.displayMetrics.widthPixels - paddingLeft - paddingRight
        }.coerceAtLeast(0)
        val widthSpec = if (availableWidth > 0) {
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY)
        } else {
            // With no usable width at all, the width is left unconstrained instead of forcing it
            // to 0.
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
        val heightSpec = ViewGroup.getChildMeasureSpec(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            0,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    /**
     * Prefers the laid-out height, then the last measured height, and measures on the spot only
     * when both are 0.
     */
    private fun getViewHeightWithMargins(view: View?): Int {
        if (view == null || view.visibility != View.VISIBLE) {
            return 0
        }
        val params = view.layoutParams as? MarginLayoutParams
        val height = when {
            view.height > 0 -> view.height
            view.measuredHeight > 0 -> view.measuredHeight
            else -> measureViewHeight(view)
        }
        return height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
    }

    /**
     * Central refresh. It tracks the search id, may skip incremental answer updates while locked,
     * lets the adapter rebuild its items, resets overflow state on a new stableId, applies the
     * display state, and finally notifies the external layout listener.
     */
    private fun handleDataChange(event: AiFAQsDataChangeEvent?) {
        // 检测搜索 ID 是否变化
        val newSearchId = AiFaqsDataHelper.currentSearchId.trim()
        val queryChanged = newSearchId != currentQuery
        if (queryChanged) {
            currentQuery = newSearchId
        }
        // 仅答案增量更新时，保持现有展示状态与锁定高度。
        if (isAnswerUpdateOnly(event, queryChanged)) {
            return
        }

        // stableId is sampled before and after updateItems, so the forced-lock check below can
        // tell whether the same answer is still shown.
        val previousStableId = adapter.currentStableId
        displayState = adapter.updateItems(event)
        val currentStableId = adapter.currentStableId

        // The stableId is passed as onStableIdChanged's answerText argument, and that method
        // compares it with the last stored one.
        onStableIdChanged(currentStableId)
        logDisplayState(event, currentStableId)

        // 当 stableId 没变但 hasOriginResults 从 false 变为 true 时，
        // 强制立即锁定答案，跳过基于 pendingBaseHeightPx 的阈值判断
        if (previousStableId == currentStableId && 
            currentStableId.isNotEmpty() && 
            !previousHasOriginResults && 
            hasOriginResults) {
            // With the same non-empty stableId and results just appearing, the next
            // updateOverflowState locks at the first overflow instead of waiting for the 24dp
            // growth.
            overflowState = overflowState.copy(forceImmediateLock = true)
        }
        // 更新 previousHasOriginResults 标记，用于下次判断是否从 false 变为 true
        previousHasOriginResults = hasOriginResults

        // LOADING and EMPTY both unclamp the clip and reset overflow state. Only CONTENT sets up
        // clipping.
        when (displayState) {
            DisplayState.LOADING -> showLoading()
            DisplayState.EMPTY -> showEmpty()
            DisplayState.CONTENT -> showContent(hasOriginResults, currentStableId)
        }
        notifyContentLayoutChanged()
    }

    /**
     * Invalidates the whole chain from the list up to this view, so the next pass remeasures with
     * the current clip height and paddings.
     */
    private fun requestLayoutAll() {
        contentRecyclerView.requestLayout()
        contentClipLayout.requestLayout()
        contentOverlay.requestLayout()
        requestLayout()
    }

    /** 页面/容器变化后再检测溢出，确保裁剪高度已更新。 */
    private fun scheduleOverflowCheck() {
        // Drops any queued check first, so at most one posted pendingUpdate is waiting.
        removeCallbacks(pendingUpdate)
        // With nothing showing, a post is enough, because updateOverflowLayout will just reset
        // state.
        if (contentOverlay.visibility != View.VISIBLE || adapter.itemCount <= 0) {
            post(pendingUpdate)
            return
        }
        // 布局未完成时，等待 preDraw 统一触发检测，避免空转。
        if (!contentClipLayout.isLayoutRequested
            && !contentRecyclerView.isLayoutRequested
            && !contentOverlay.isLayoutRequested
            && !isLayoutRequested
        ) {
            // When no view in the chain has a layout pending, no preDraw is certain to come from a
            // layout pass, so the check is posted directly.
            post(pendingUpdate)
            return
        }
        // Only one preDraw listener is registered at a time; later calls wait for the same one.
        if (preDrawPending) {
            return
        }
        preDrawPending = true
        val observer = contentClipLayout.viewTreeObserver
        // The one-shot listener runs the check after layout but before drawing, so the measured
        // clip sizes are current; returning true lets the frame draw.
        val listener = object : android.view.ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The observer is fetched again instead of reusing the captured one, because a
                // view's ViewTreeObserver can be replaced when it attaches to a window.
                val safeObserver = contentClipLayout.viewTreeObserver
                if (safeObserver.isAlive) {
                    safeObserver.removeOnPreDrawListener(this)
                }
                preDrawPending = false
                preDrawListener = null
                updateOverflowLayout()
                return true
            }
        }
        // Kept so onDetachedFromWindow can unregister it if the preDraw never fires.
        preDrawListener = listener
        observer.addOnPreDrawListener(listener)
    }

    // 挂起中的预绘监听标记，避免重复注册。
    private var preDrawPending = false

    // 挂起中的预绘监听，detach 时从窗口观察者上移除。
    private var preDrawListener: android.view.ViewTreeObserver.OnPreDrawListener? = null

    // 流式更新时暂存答案文本，用于稳定性检测与新内容识别。
    private var lastAnswerText: String? = null

    /**
     * Optional external callback run after every handleDataChange and after list layout changes
     * while content is shown.
     */
    private var contentLayoutListener: Runnable? = null

    /**
     * 当 stableId 发生变化时触发：
     * - 清空旧答案状态
     * - 重置预测高度，避免沿用上一条数据
     */
    private fun onStableIdChanged(answerText: String) {
        // Fires once per distinct non-empty stableId; the value is stored in lastAnswerText.
        // Repeats and empty ids leave the clip height and overflow state untouched.
        if (answerText.isEmpty()) return
        if (answerText == lastAnswerText) {
            return
        }
        lastAnswerText = answerText
        // 重置已退出重试的标记
        exhaustedStableId = null
        // 重置高度为无限制，等待下一轮裁剪检测。
        contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
        
        // The new state is IDLE with zero retries and no force flag, so nothing from the previous
        // answer carries over.
        resetOverflowState(answerText)
    }

    /**
     * An empty id passed here makes every later stableId comparison fail until a real id is set.
     */
    private fun resetOverflowState(answerText: String) {
        overflowState = OverflowState(stableId = answerText)
    }
    /**
     * A single Runnable instance, so that removeCallbacks in scheduleOverflowCheck and
     * onDetachedFromWindow can cancel it.
     */
    private val pendingUpdate = Runnable { updateOverflowLayout() }

    // 裁剪检测状态，避免重复锁定/误判溢出。
    private enum class OverflowStage {
        /**
         * IDLE means no check yet for this id. NOT_OVERFLOW means the last check found the content
         * fits.
         */
        IDLE,
        NOT_OVERFLOW,
        /**
         * PENDING_LOCK means overflow was seen but the content has not grown enough past
         * pendingBaseHeightPx. LOCKED means clipping is committed and incremental updates are
         * skipped.
         */
        PENDING_LOCK,
        LOCKED,
        // 退出裁剪模式后，等待一次 post 再检测是否成功。
        RETRY_AFTER_DONE,
    }

    /**
     * Immutable snapshot of the clip decision for one stableId, replaced through copy or a new
     * instance. pendingBaseHeightPx is the full content height recorded when PENDING_LOCK was
     * first entered.
     */
    private data class OverflowState(
        val stableId: String = "",
        val stage: OverflowStage = OverflowStage.IDLE,
        val pendingBaseHeightPx: Int = 0,
        val retryCount: Int = 0,
        val retryPending: Boolean = false,
        // 标记是否强制立即锁定，跳过基于 pendingBaseHeightPx 的阈值判断。
        val forceImmediateLock: Boolean = false,
    )

    private var overflowState: OverflowState = OverflowState()

    /**
     * When "more" should show but the clip is not overflowing, for example before sizes settle,
     * the overflow check is re-run on posted runnables, up to MAX_RETRY_COUNT times per stableId.
     * Once "more" is no longer wanted or overflow is seen, the counters for that id go back to
     * zero.
     */
    private fun handleOverflowRetry(stableId: String) {
        if (!shouldShowMore() || contentClipLayout.isOverflowing()) {
            overflowState = if (overflowState.stableId == stableId) {
                overflowState.copy(retryCount = 0, retryPending = false)
            } else {
                overflowState
            }
            return
        }
        /**
         * A state for another id is discarded, so retry counts never leak across answers.
         */
        if (overflowState.stableId != stableId) {
            overflowState = OverflowState(stableId = stableId, stage = OverflowStage.RETRY_AFTER_DONE)
        }
        /**
         * retryPending keeps only one retry post outstanding at a time.
         */
        if (overflowState.retryPending) {
            return
        }
        if (overflowState.retryCount >= MAX_RETRY_COUNT) {
            // 达到最大重试次数后，记录重试耗尽日志。
            if (exhaustedStableId != stableId) {
                exhaustedStableId = stableId
                AppLogger.common(
                    TAG,
                    "Completed overflow retry exhausted: stableId=$stableId, " +
                        "retryCount=${overflowState.retryCount}, " +
                        "isOverflowing=${contentClipLayout.isOverflowing()}, " +
                        "fullHeight=${contentClipLayout.getFullContentHeightPx()}, " +
                        "maxHeight=${contentClipLayout.getMaxContentHeightPx()}"
                )
            }
            return
        }
        /**
         * The count goes up only when the post actually runs for the same id, so a retry that
         * stableId changes have made pointless is not counted.
         */
        val nextRetry = overflowState.retryCount + 1
        overflowState = overflowState.copy(stage = OverflowStage.RETRY_AFTER_DONE, retryPending = true)
        post {
            if (overflowState.stableId != stableId) {
                return@post
            }
            overflowState = overflowState.copy(retryCount = nextRetry, retryPending = false)
            // A retry that lands after detach is dropped. onDetachedFromWindow also clears
            // retryPending, so retries can start again after reattach.
            if (isAttachedToWindow) {
                updateOverflowLayout()
            }
        }
    }

    private fun setupRecyclerView() {
        // The layout manager is named as unable to scroll vertically; together with disabled
        // nested scrolling and overscroll, the list acts as a plain stack whose full height the
        // clip layout measures.
        contentRecyclerView.layoutManager = UnableScrollVerticalLinearLayoutManager(
            context,
            OrientationHelper.VERTICAL,
            false
        )
        contentRecyclerView.adapter = adapter
        contentRecyclerView.isNestedScrollingEnabled = false
        contentRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // No item animator, so item changes apply at once, without animated size changes.
        contentRecyclerView.itemAnimator = null
        // Returns false, so touches are never consumed here and still reach the list and its
        // items.
        contentRecyclerView.setOnTouchListener { _, _ -> false }
        // List size changes while content shows re-evaluate clipping and also tell the external
        // listener the module height may have changed.
        contentRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (displayState == DisplayState.CONTENT && contentOverlay.visibility == View.VISIBLE && adapter.itemCount != 0) {
                updateOverflowLayout()
                notifyContentLayoutChanged()
            }
        }
        // Clip layout changes only re-evaluate overflow; the notification already comes from the
        // list listener and handleDataChange.
        contentClipLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (displayState == DisplayState.CONTENT && contentOverlay.visibility == View.VISIBLE && adapter.itemCount != 0) {
                updateOverflowLayout()
            }
        }
    }

    /**
     * A lock counts only when results exist and it belongs to the given stableId.
     */
    private fun isStageLocked(stableId: String, hasContentResults: Boolean): Boolean {
        return hasContentResults &&
            overflowState.stableId == stableId &&
            overflowState.stage == OverflowStage.LOCKED
    }

    private fun shouldPendingLock(state: OverflowState): Boolean {
        if (state.stage != OverflowStage.PENDING_LOCK) {
            return false
        }
        val minContentHeightPx = DensityUtils.dp2px(context, MIN_CONTENT_HEIGHT_DP)
        // For example, with a 900px base at density 3, the lock happens once the full height
        // reaches 972px.
        return contentClipLayout.getFullContentHeightPx() - state.pendingBaseHeightPx >= minContentHeightPx
    }

    /**
     * "More" needs visible content and original results, plus either a rendered latest answer, a
     * lock or overflow, or a finished answer.
     */
    private fun shouldShowMore(): Boolean = when {
        !hasContent() -> false
        // 有原始数据且已有回答内容时应显示“更多”
        hasOriginResults && adapter.hasLatestAnswerRendered() -> true
        // 有原始数据且已锁定或回答成功时也应显示“更多”
        hasOriginResults && (hasLockedAnswer() || adapter.isAnswerFinished()) -> true
        else -> false
    }

    /**
     * The opposite footer: it shows only without original results, once the answer finished or the
     * latest answer rendered.
     */
    private fun shouldShowNoMore(): Boolean = !hasOriginResults && hasContent() &&
        (adapter.isAnswerFinished() || adapter.hasLatestAnswerRendered())

    /**
     * 判断是否仅为“答案增量更新”，用于保持已展示内容与锁定高度。
     */
    private fun isAnswerUpdateOnly(event: AiFAQsDataChangeEvent?, queryChanged: Boolean): Boolean {
        // True only for an AnswerUpdate of the currently locked answer in the same search with
        // results. handleDataChange then returns before adapter.updateItems, so such events do not
        // reach the adapter from here.
        if (queryChanged) return false
        if (!hasOriginResults) return false
        if (displayState != DisplayState.CONTENT) return false
        if (!hasContent() || !hasLockedAnswer()) return false
        val stableId = adapter.currentStableId
        if (stableId.isEmpty()) return false
        return overflowState.stableId == stableId &&
            overflowState.stage == OverflowStage.LOCKED &&
            event is AiFAQsDataChangeEvent.AnswerUpdate &&
            event.answerId == stableId
    }
    /**
     * Brings clip height, overflow state and visibility in line with the current state. Any path
     * that changes the clip height schedules another check instead of judging overflow with stale
     * sizes.
     */
    private fun updateOverflowLayout() {
        val stableId = adapter.currentStableId
        if (displayState != DisplayState.CONTENT || contentOverlay.visibility != View.VISIBLE ||
            adapter.itemCount <= 0 || stableId.isEmpty()
        ) {
            // Not showing content: the state is reset with an empty id, and only the footer, mask
            // and paddings are refreshed.
            resetOverflowState("")
            applyVisibility()
            return
        }
        // Without results the clip is unlimited. If it was still clamped, it is reset and checked
        // again after the resulting layout.
        if (!hasOriginResults) {
            resetOverflowState(stableId)
            // 如果 maxHeight 已经不是 MAX_VALUE，立刻重置为 MAX_VALUE
            if (contentClipLayout.getMaxContentHeightPx() != Int.MAX_VALUE) {
                contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
                scheduleOverflowCheck()
                return
            }
            applyVisibility()
            return
        }
        val maxHeight = (DensityUtils.getScreenHeight(context) * CLIP_RATIO_THRESHOLD).toInt()
        val headerHeight = computeHeaderHeight()
        val minContentHeightPx = DensityUtils.dp2px(context, MIN_CONTENT_HEIGHT_DP)
        // For example, a 2400px screen and a 200px header give 600px; a header of 790px gives
        // 10px, which is raised to the 24dp floor.
        val expectedClipHeight = max(minContentHeightPx, maxHeight - headerHeight)
        // A mismatch means the clip has not been applied yet, so overflow is judged only on a
        // later check after layout.
        if (contentClipLayout.getMaxContentHeightPx() != expectedClipHeight) {
            contentClipLayout.setMaxContentHeightPx(expectedClipHeight)
            applyVisibility()
            handleOverflowRetry(stableId)
            scheduleOverflowCheck()
            return
        }

        // 更新溢出状态
        updateOverflowState(stableId)
        applyVisibility()
        handleOverflowRetry(stableId)
    }

    private fun applyVisibility() {
        val showMore = shouldShowMore()
        // The mask shows only while "more" shows and the answer is locked or overflowing.
        val showMask = showMore && hasLockedAnswer()
        val showNoMore = shouldShowNoMore()
        val paddingApplied = applyRecyclerPadding(showMore)
        applyClipPadding(showMore)
        gradientMask.visibility = if (showMask) View.VISIBLE else View.GONE
        moreContainer.visibility = if (showMore) View.VISIBLE else View.GONE
        noMoreView.visibility = if (showNoMore) View.VISIBLE else View.GONE
        // A padding change can change whether the content overflows, so an unmasked "more" state
        // is checked again.
        if (paddingApplied && showMore && !showMask) {
            scheduleOverflowCheck()
        }
    }

    /**
     * Returns true only when the padding actually changed, which is what applyVisibility uses to
     * schedule a recheck.
     */
    private fun applyRecyclerPadding(showMore: Boolean): Boolean {
        val bottomPadding = if (showMore) DensityUtils.dp2px(context, RECYCLER_BOTTOM_PADDING_DP) else 0
        if (contentRecyclerView.paddingBottom == bottomPadding) {
            return false
        }
        contentRecyclerView.setPadding(
            contentRecyclerView.paddingLeft,
            contentRecyclerView.paddingTop,
            contentRecyclerView.paddingRight,
            bottomPadding,
        )
        contentRecyclerView.requestLayout()
        return true
    }

    /**
     * Same pattern for the clip layout, but without reporting the change.
     */
    private fun applyClipPadding(showMore: Boolean) {
        val bottomPadding = if (showMore) DensityUtils.dp2px(context, CLIP_BOTTOM_PADDING_DP) else 0
        if (contentClipLayout.paddingBottom == bottomPadding) {
            return
        }
        contentClipLayout.setPadding(
            contentClipLayout.paddingLeft,
            contentClipLayout.paddingTop,
            contentClipLayout.paddingRight,
            bottomPadding,
        )
        contentClipLayout.requestLayout()
    }

    /** 应用外部间距：有原始结果时添加 30dp 底部间距，否则移除。 */
    private fun applyBottomMargin() {
        // Existing MarginLayoutParams are edited in place; other params are wrapped, and default
        // ones are created when there are none. They are reassigned only when the margin differs,
        // avoiding needless relayouts.
        val bottomMarginPx = if (hasOriginResults) DensityUtils.dp2px(context, BOTTOM_MARGIN_DP) else 0
        val params = (layoutParams as? MarginLayoutParams)
            ?: layoutParams?.let { MarginLayoutParams(it) }
            ?: MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
            )
        if (params.bottomMargin != bottomMarginPx) {
            params.bottomMargin = bottomMarginPx
            layoutParams = params
        }
    }

    /**
     * Passes the query and answer to the adapter. Any redraw comes from the adapter's data change
     * callback, not from this method.
     */
    fun updateAnswer(query: String?, answer: String?) {
        adapter.setSearchQuery(query, answer)
    }

    /**
     * Overflow state machine step for one stableId: a fitting clip goes to NOT_OVERFLOW. An
     * overflowing clip is locked at once if forced, stays LOCKED if already locked, locks after
     * enough growth past the base, and otherwise enters or stays in PENDING_LOCK.
     */
    private fun updateOverflowState(stableId: String) {
        val currentState = if (overflowState.stableId == stableId) {
            overflowState
        } else {
            OverflowState(stableId = stableId)
        }
        if (!contentClipLayout.isOverflowing()) {
            overflowState = currentState.copy(
                stage = OverflowStage.NOT_OVERFLOW,
                pendingBaseHeightPx = 0,
                forceImmediateLock = false,
            )
            return
        }
        overflowState = when {
            // forceImmediateLock 优先级最高，直接锁定
            currentState.forceImmediateLock -> {
                logOverflowLocked(stableId, "forceImmediateLock")
                OverflowState(
                    stableId = currentState.stableId,
                    stage = OverflowStage.LOCKED,
                )
            }
            // Staying locked also clears retry bookkeeping, since the overflow has been confirmed.
            currentState.stage == OverflowStage.LOCKED -> {
                // 已锁定时保持锁定状态。
                currentState.copy(
                    retryCount = 0,
                    retryPending = false,
                    forceImmediateLock = false,
                )
            }
            shouldPendingLock(currentState) -> {
                logOverflowLocked(stableId, "thresholdReached")
                OverflowState(
                    stableId = currentState.stableId,
                    stage = OverflowStage.LOCKED,
                )
            }
            else -> OverflowState(
                stableId = currentState.stableId,
                stage = OverflowStage.PENDING_LOCK,
                pendingBaseHeightPx = if (currentState.stage == OverflowStage.PENDING_LOCK) {
                    currentState.pendingBaseHeightPx
                } else {
                    contentClipLayout.getFullContentHeightPx()
                },
            )
        }
    }

    /**
     * True only when content is shown without original results and the clip is unlimited.
     */
    fun isUnclamped(): Boolean {
        return displayState == DisplayState.CONTENT && !hasOriginResults &&
            contentOverlay.visibility == View.VISIBLE && adapter.itemCount > 0 &&
            contentClipLayout.getMaxContentHeightPx() == Int.MAX_VALUE
    }

    fun clearContent() {
        adapter.logBriefShow()
    }

    fun bind(
        hasResults: Boolean,
        moreClickListener: OnClickListener?,
        noteCardClickListener: NoteCardListener?,
    ) {
        // Set before the margin and the refresh, because both read it.
        hasOriginResults = hasResults
        // 应用外部间距：有原始结果时添加 30dp 间距，否则移除
        applyBottomMargin()
        // The same listener serves taps on the whole module and on the more container. The
        // adapter's retry callback calls it with this view as the source.
        setOnClickListener(moreClickListener)
        moreContainer.setOnClickListener(moreClickListener)
        adapter.setRetryCallback(moreClickListener?.let { listener ->
            {
                listener.onClick(this@SearchAiAnswerModuleView)
            }
        })
        // 设置笔记卡片点击监听器
        adapter.setNoteCardClickListener(noteCardClickListener?.let { listener ->
            { noteCard: AiFAQsShopsNoteCard ->
                listener.onNoteCardClick(noteCard)
            }
        })
        // A full refresh with a null event, so the new results flag takes effect at once.
        handleDataChange(null)
    }

    private fun showContent(hasResults: Boolean, stableId: String) {
        visibility = View.VISIBLE
        loadingStatusView.visibility = View.GONE
        // The content area shows only when the adapter has items; without items, clipping is
        // reset.
        contentOverlay.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
        if (adapter.itemCount <= 0) {
            contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
            resetOverflowState("")
            applyVisibility()
            return
        }
        // A locked answer keeps its clip height; only visibility and layout are refreshed.
        val locked = isStageLocked(stableId, hasResults)
        if (locked) {
            applyVisibility()
            requestLayoutAll()
            scheduleOverflowCheck()
            return
        }
        if (hasResults) {
            // Same clip-height formula as updateOverflowLayout, so the later check finds no
            // mismatch when the header is unchanged.
            val maxHeight = (DensityUtils.getScreenHeight(context) * CLIP_RATIO_THRESHOLD).toInt()
            val headerHeight = computeHeaderHeight()
            val minContentHeightPx = DensityUtils.dp2px(context, MIN_CONTENT_HEIGHT_DP)
            val expectedClipHeight = max(minContentHeightPx, maxHeight - headerHeight)
            if (contentClipLayout.getMaxContentHeightPx() != expectedClipHeight) {
                contentClipLayout.setMaxContentHeightPx(expectedClipHeight)
            }
        } else {
            if (contentClipLayout.getMaxContentHeightPx() != Int.MAX_VALUE) {
                contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
            }
        }
        applyVisibility()
        handleOverflowRetry(stableId)
        requestLayoutAll()
        scheduleOverflowCheck()
    }

    /**
     * Hides the whole module and clears the clip and overflow state, so a later CONTENT state
     * starts unclamped.
     */
    private fun showEmpty() {
        visibility = View.GONE
        loadingStatusView.visibility = View.GONE
        contentOverlay.visibility = View.GONE
        contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
        resetOverflowState("")
        applyVisibility()
    }

    /**
     * Same reset as showEmpty, but the module and its loading line stay visible.
     */
    private fun showLoading() {
        visibility = View.VISIBLE
        loadingStatusView.visibility = View.VISIBLE
        contentOverlay.visibility = View.GONE
        contentClipLayout.setMaxContentHeightPx(Int.MAX_VALUE)
        resetOverflowState("")
        applyVisibility()
    }

    private fun notifyContentLayoutChanged() {
        contentLayoutListener?.run()
    }

    fun setOnContentLayoutChangedListener(listener: Runnable?) {
        contentLayoutListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collection restarts before the refresh, and the refresh reapplies state that may have
        // changed while detached.
        adapter.startCollecting()
        // 每次重新 attach，强制根据当前状态刷新一次布局和可见性
        handleDataChange(null)
    }

    override fun onDetachedFromWindow() {
        // Removes the queued check and any preDraw listener not yet run, so neither outlives the
        // window.
        removeCallbacks(pendingUpdate)
        preDrawListener?.let { listener ->
            // This view is still attached here, so its observer is the window observer.
            val windowObserver = viewTreeObserver
            if (windowObserver.isAlive) {
                windowObserver.removeOnPreDrawListener(listener)
            }
        }
        preDrawListener = null
        preDrawPending = false
        // Allows retries to be scheduled again after reattach.
        overflowState = overflowState.copy(retryPending = false)
        adapter.cancelCollecting()
        super.onDetachedFromWindow()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Overflow is re-evaluated only when this view's bounds changed and content is actually
        // shown.
        if (!changed) {
            return
        }
        // 非 CONTENT 状态下不进行溢出更新
        if (displayState != DisplayState.CONTENT) {
            return
        }
        if (contentOverlay.visibility == View.VISIBLE && adapter.itemCount != 0) {
            updateOverflowLayout()
        }
    }

    private fun describeEvent(event: AiFAQsDataChangeEvent?): String {
        // A null event stands for a full refresh from bind or attach.
        return event?.let { it::class.java.simpleName } ?: "FullRefresh"
    }

    /**
     * Content means CONTENT state, a visible overlay and at least one item; most visibility rules
     * start from this.
     */
    private fun hasContent(): Boolean {
        return displayState == DisplayState.CONTENT && contentOverlay.visibility == View.VISIBLE &&
            adapter.itemCount > 0
    }

    private fun hasLockedAnswer(): Boolean {
        val stableId = adapter.currentStableId
        if (stableId.isEmpty() || overflowState.stableId != stableId) {
            return false
        }
        // Live overflow counts as locked even before the state machine reaches LOCKED, so the mask
        // can show as soon as content is cut off.
        return contentClipLayout.isOverflowing() || overflowState.stage == OverflowStage.LOCKED
    }

    private fun logDisplayState(event: AiFAQsDataChangeEvent?, stableId: String) {
        val stateChanged = lastDisplayState != displayState ||
            lastStableId != stableId ||
            lastHasOriginResults != hasOriginResults
        if (!stateChanged) {
            return
        }
        lastDisplayState = displayState
        lastStableId = stableId
        lastHasOriginResults = hasOriginResults
        val eventName = describeEvent(event)
        AppLogger.common(
            TAG,
            "Display state changed: state=$displayState, stableId=$stableId, " +
                "hasOriginResults=$hasOriginResults, itemCount=${adapter.itemCount}, " +
                "event=$eventName"
        )
    }

    private fun logOverflowLocked(stableId: String, reason: String) {
        AppLogger.common(
            TAG,
            "Overflow locked: stableId=$stableId, reason=$reason, " +
                "fullHeight=${contentClipLayout.getFullContentHeightPx()}, " +
                "maxHeight=${contentClipLayout.getMaxContentHeightPx()}"
        )
    }
    // 拦截点击：只要不是“点击移动”，就交给 MarkdownSelectionHelper 处理。
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchMoved = false

    /**
     * Records where a touch went down in screen coordinates. Movement past the touch slop on
     * either axis marks the gesture as moved, and ACTION_UP without movement is passed to
     * MarkdownSelectionHelper.onTapAt. The event is always handed on to super, so children still
     * get it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.rawX
                touchDownY = ev.rawY
                touchMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val dx = kotlin.math.abs(ev.rawX - touchDownX)
                val dy = kotlin.math.abs(ev.rawY - touchDownY)
                if (dx > touchSlop || dy > touchSlop) {
                    touchMoved = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!touchMoved) {
                    MarkdownSelectionHelper.onTapAt(ev.rawX, ev.rawY)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
