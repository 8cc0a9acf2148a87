/*
 * Draws a vertically scrolling list of timed captions that follows playback, highlights the
 * playing one and lets the user drag, fling or tap to seek. setRadioCaptions resets the view and
 * builds one CaptionLine per CaptionItem. updatePosition binary-searches the start times on
 * CaptionExecutor and posts the result back, where doPush animates toward that caption. onDraw
 * shifts the canvas by totalDrawY, draws each caption and records its height and Y offset;
 * offsetOfIndex, the scroll bounds and tap hit-testing all read these records, so positions are
 * only known after a draw pass. The state field gates following: updatePosition moves the view
 * only in STATE_IDLE.
 */
package com.solrino.radio.play.captions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Scroller

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R
import com.solrino.sharedbox.utils.DisplayUtils

import app.log.AppLogger

import kotlin.math.abs

@Suppress("MemberVisibilityCanBePrivate", "ClickableViewAccessibility")
class CaptionScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GroupGiftTabMyGroupPresenter {

    /**
     * Vertical translation applied to the canvas in onDraw; the follow animator, scrollToFinished,
     * scrollByDelta and the Scroller all write it.
     */
    private var totalDrawY = 0f // Y offset from 0
    /**
     * Position for the current caption; the follow animator moves it even while a manual scroll
     * keeps totalDrawY elsewhere.
     */
    private var scrollViewY = 0f
    private var currentDrawY = 0f
    /**
     * Start and end values for the next animateTranslationY run, set by doPush; the start comes
     * from scrollViewY, not totalDrawY.
     */
    private var animTargetY = 0f
    private var animStartY = 0f
    /**
     * Read from the sentenceDividerHeight attribute; added below every caption layout and taken
     * back out when hit-testing and highlighting.
     */
    private var index = 0f

    /**
     * Last touch point and whether the gesture has become a horizontal drag, which stops
     * onTouchEvent feeding the gesture detector.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var isDrag = false

    /**
     * Receives seek requests from taps and the locate callback; caption taps and stopFling both
     * need it set.
     */
    private var radioCaptionClickListener: CaptionClickListener? = null

    private var gestureDetector: GestureDetector? = null

    /**
     * 禁用位移滚动参数
     */
    var disableViewPortScroll = false

    /**
     * Locate icon, loaded lazily in updateLocateIcon; drawn and tappable only while
     * disableViewPortScroll is true.
     */
    private var drawable: Drawable? = null

    /**
     * Animates totalDrawY to a target; its end listener returns the view to STATE_IDLE and may
     * start the tap highlight.
     */
    private var scrollToFinishedAnimator: ValueAnimator? = null

    /**
     * clickAnimator fades the tap highlight and yUpdateAnimator drives the follow scroll; each is
     * created once and reused.
     */
    private var clickAnimator: ValueAnimator? = null
    private var yUpdateAnimator: ValueAnimator? = null

    /**
     * Tapped caption, kept until the highlight animation ends; onDraw highlights it while
     * startClickAnim is set.
     */
    private var selectedIndex: Int? = null

    /**
     * Source captions in list order; the binary search in findCaptionIndexAsync gives the right
     * line only when start times ascend.
     */
    private val radioCaptions = ArrayList<CaptionItem>()

    /**
     * One laid-out line per entry of radioCaptions, same order and indices, rebuilt by
     * layoutCaptionViews.
     */
    private val captionViews = ArrayList<CaptionLine>()

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
    }

    /**
     * Fill for the tap highlight; clickAnimator replaces its alpha on every frame.
     */
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = ResourcesCompat.getColor(resources, R.color.radio_color_1FFFFFFF, null)
    }

    /**
     * Follow-scroll duration in ms, overridable by the animationDuration attribute.
     */
    private var animDuration = 200L

    private var locationDuration = 200L

    /**
     * Gap below the locate icon, passed through DensityUtils.dpToPx before use.
     */
    private var locationMarginBottom = 60f

    var enableCaptionClick = true

    /**
     * Integer handed to CaptionAlignment.toLayoutAlignment whenever lines are laid out.
     */
    private var textGravity = 1

    /**
     * Index of the playing caption; -1 means none, and offsetOfIndex(-1) then yields just the
     * start offset.
     */
    private var currentIndex = -1

    private var paddingVertical = DensityUtils.dpToPx(context, 6f)

    private var paddingHorizontal = DensityUtils.dpToPx(context, 8f)

    /**
     * When false, onDraw returns at once, so nothing is drawn and the height and offset maps are
     * not refreshed.
     */
    private var isDrawable = true

    private var cornerRadius = 0f

    /**
     * One of the STATE_ constants; only STATE_IDLE lets updatePosition move the view.
     */
    private var state = STATE_INITIAL

    /**
     * Per caption index, filled in onDraw: the height including the divider, and the divider plus
     * the top Y in content coordinates. LinkedHashMap keeps keys in index order, which
     * findCaptionAtOffsetAsync relies on when it picks keys by position.
     */
    private val captionHeights = LinkedHashMap<Int, Float>()
    private val captionYOffsets = LinkedHashMap<Int, Float>()

    /**
     * 当前文字尺寸
     */
    private var currentSize = 0f

    /**
     * 非当前行文字尺寸
     */
    private var normalTextSize = 0f

    /**
     * 颜色
     */
    private var normalColor = 0

    /**
     * Color of the playing caption; normalColor is used for the others.
     */
    private var currentColor = 0

    /**
     * Horizontal inset of the text on each side; line width is the view width minus twice this.
     */
    private var padding = 0f

    /**
     * Drives fling; computeScroll copies its currY into totalDrawY each frame.
     */
    private var scroller: Scroller? = null

    /**
     * Top of the first caption in view coordinates, from the verticalOffset attribute.
     */
    private var startY = 0f

    private var locationDrawableWidth = 0

    private var locationDrawableHeight = 0

    /**
     * Reads style attributes with dimension resource fallbacks; the TypedArray is recycled before
     * textPaint and the Scroller are set up.
     */
    init {
        state = STATE_INITIAL
        cornerRadius = DisplayUtils.dpToPxInt(6).toFloat()
        state = STATE_INITIAL

        val txt = context.obtainStyledAttributes(attrs, R.styleable.CaptionScrollView)
        currentSize = txt.getDimension(
            R.styleable.CaptionScrollView_currentTextSize,
            resources.getDimension(R.dimen.caption_current_text_size)
        )
        normalTextSize = txt.getDimension(
            R.styleable.CaptionScrollView_normalTextSize,
            resources.getDimension(R.dimen.caption_normal_text_size)
        )
        // A zero normal size falls back to the current size, so all lines then draw at one size.
        if (normalTextSize == 0f) {
            normalTextSize = currentSize
        }
        index = txt.getDimension(
            R.styleable.CaptionScrollView_sentenceDividerHeight,
            resources.getDimension(R.dimen.caption_sentence_divider_height)
        )
        animDuration = txt.getInt(R.styleable.CaptionScrollView_animationDuration, animDuration.toInt()).toLong()
        normalColor = txt.getColor(
            R.styleable.CaptionScrollView_normalTextColor,
            ContextCompat.getColor(context, R.color.color_99FFFFFF)
        )
        currentColor = txt.getColor(
            R.styleable.CaptionScrollView_currentTextColor,
            ContextCompat.getColor(context, R.color.color_white)
        )
        padding = txt.getDimension(
            R.styleable.CaptionScrollView_captionPadding,
            resources.getDimension(R.dimen.caption_item_padding)
        )
        textGravity = txt.getInteger(R.styleable.CaptionScrollView_captionTextGravity, textGravity)
        startY = txt.getDimension(
            R.styleable.CaptionScrollView_verticalOffset,
            resources.getDimension(R.dimen.caption_vertical_offset)
        )

        locationDrawableWidth = txt.getDimension(
            R.styleable.CaptionScrollView_positionDrawableWidth,
            resources.getDimension(R.dimen.caption_position_drawable_width)
        ).toInt()
        locationDrawableHeight = txt.getDimension(
            R.styleable.CaptionScrollView_positionDrawableHeight,
            resources.getDimension(R.dimen.caption_position_drawable_height)
        ).toInt()
        txt.recycle()

        textPaint.apply {
            isAntiAlias = true
            textSize = currentSize
            textAlign = Paint.Align.LEFT
        }

        scroller = Scroller(context)
    }

    /**
     * Width available to a line; layoutCaptionViews refuses to run when this is zero or negative.
     */
    private fun getCaptionWidth() = width - padding * 2
    private fun getStartOffset() = startY

    /**
     * Finds, on CaptionExecutor, the last caption whose start time is at or before radioTime and
     * passes its index to callBack on that thread. The list is copied first so UI-thread edits
     * cannot change it mid-search. A time before the first caption, or an empty list, yields 0.
     * Example: start times 0, 1000, 3000 and time 2000: center 1 passes, firstIndex becomes 2, and
     * 2000 < 3000 stops with index 1.
     */
    private fun findCaptionIndexAsync(radioTime: Long, callBack: (Int) -> Unit) {
        val captions = ArrayList(radioCaptions)
        CaptionExecutor.executor.execute {
            var index = 0
            var lastIndex = captions.size - 1
            var firstIndex = 0
            while (firstIndex <= lastIndex) {
                val centerIndex = (firstIndex + lastIndex) / 2

                val currentRadioCaption = captions[centerIndex]
                if (radioTime < currentRadioCaption.startTime) {
                    lastIndex = centerIndex - 1
                    continue
                }

                firstIndex = centerIndex + 1

                // Found when no next caption exists or the next one starts after radioTime.
                if (firstIndex >= captions.size || radioTime < captions[firstIndex].startTime) {
                    index = centerIndex
                    break
                }
            }
            callBack.invoke(index)
        }
    }

    /**
     * Scroll value that puts caption index at the start offset: startY minus its recorded offset,
     * taken as 0 until onDraw records that index. Example: startY 100, divider 10 and a first
     * layout 40 high give offsets 10 and 60, so indices 0 and 1 map to 90 and 40.
     */
    private fun offsetOfIndex(index: Int): Float {
        return getStartOffset() - (captionYOffsets[index] ?: 0f)
    }

    /**
     * Handles a tapped caption: stops other scrolls, makes it current and asks the listener to
     * seek to its start time. The cancels come before the state change because a running
     * scrollToFinished animator's end listener sets STATE_IDLE. Only when the listener returns
     * true does the view scroll there; otherwise state stays STATE_LOCATING and updatePosition
     * ignores progress until something sets STATE_IDLE.
     */
    private fun selectCaption(index: Int, offset: Float) {
        yUpdateAnimator?.cancel()
        scrollToFinishedAnimator?.cancel()
        state = STATE_LOCATING
        selectedIndex = index
        currentIndex = index
        vibrate()
        val isListenCaptionClick = radioCaptionClickListener?.onCaptionClick(captionViews[index].getRadioCaption().startTime.toLong()) == true
        if (isListenCaptionClick) {
            scrollViewY = offsetOfIndex(currentIndex)
            // offset is the tapped caption's recorded captionYOffsets value, so this target is
            // startY minus that offset.
            scrollToFinished(-offset + getStartOffset())
        }
    }

    private fun hasCaptions(): Boolean {
        return radioCaptions.isNotEmpty() || captionViews.isNotEmpty()
    }

    /**
     * Rebuilds captionViews from radioCaptions at the current width and jumps both scroll values
     * back to the start offset. Before the first layout width is still 0, so it bails out and
     * onSizeChanged calls it again.
     */
    private fun layoutCaptionViews() {
        if (!hasCaptions()) {
            AppLogger.common(TAG, "initCaptionViewList: hasCaptions == false init failed")
            return
        }
        if (width <= padding * 2) {
            AppLogger.common(TAG, "initCaptionViewList: width: $width <= padding init failed")
            return
        }
        // Lines are built with the larger of the two sizes; onDraw later switches this same
        // textPaint between sizes per caption.
        textPaint.textSize = currentSize.coerceAtLeast(normalTextSize)

        // 清空旧的布局
        captionViews.clear()
        radioCaptions.forEach {
            var line = CaptionLine(it)
            line.buildLayout(
                textPaint,
                getCaptionWidth().toInt(),
                CaptionAlignment.toLayoutAlignment(textGravity)
            )
            captionViews.add(line)
        }
        scrollViewY = getStartOffset()
        totalDrawY = scrollViewY
    }

    /**
     * Loads the locate icon once and anchors it to the right edge, its bottom locationMarginBottom
     * above the view's bottom. It needs a measured size, so it runs from onSizeChanged and when
     * the margin changes.
     */
    private fun updateLocateIcon() {
        this.drawable = drawable ?: ResourcesCompat.getDrawable(resources, R.drawable.icon_caption_locate, null)
        val left = width - locationDrawableWidth
        val top = height - DensityUtils.dpToPx(context, locationMarginBottom) - locationDrawableHeight
        val right = left + locationDrawableWidth
        val bottom = top + locationDrawableHeight
        drawable?.setBounds(left, top, right, bottom)
    }

    /**
     * Playback time received while no captions were loaded; addCaptions replays it once captions
     * arrive.
     */
    private var pendingTime: Long = 0

    /**
     * Appends captions, lays them out and redraws, then replays pendingTime so the view lands on
     * the line for the latest known progress. An empty list changes nothing.
     */
    private fun addCaptions(items: List<CaptionItem>) {
        if (items.isNotEmpty()) {
            radioCaptions.addAll(items)
            layoutCaptionViews()
            invalidate()

            updatePosition(pendingTime)
        }
    }

    private fun setStatePaused() {
        state = STATE_PAUSED

    }

    private fun setStateIdle() {
        state = STATE_IDLE
    }

    /**
     * true resumes following in STATE_IDLE; false sets STATE_PAUSED, in which updatePosition
     * returns without moving.
     */
    fun setStateByFlag(flag: Boolean) {
        if (flag) {
            setStateIdle()
        } else {
            setStatePaused()
        }
    }

    /**
     * Clears captions, cached geometry, fling and scroll animators and returns to STATE_IDLE.
     * setRadioCaptions passes false so a progress time that came before the captions survives.
     */
    fun reset(clearPendingTime: Boolean = true) {
        scroller?.forceFinished(true)
        disableViewPortScroll = false
        radioCaptions.clear()
        captionViews.clear()
        captionHeights.clear()
        captionYOffsets.clear()
        scrollViewY = 0f
        totalDrawY = 0f
        currentIndex = -1
        scrollToFinishedAnimator?.cancel()
        yUpdateAnimator?.cancel()
        state = STATE_IDLE
        isDrawable = true
        if (clearPendingTime) {
            pendingTime = 0
        }
        invalidate()
    }

    /**
     * Haptic tick on each caption tap: a 50 ms one-shot at amplitude 5 from API 26, else a plain
     * 100 ms vibration; nothing happens without a vibrator.
     */
    private fun vibrate() {
        val localVibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        localVibrator?.let {
            if (!it.hasVibrator()) {
                return
            }
            if (Build.VERSION.SDK_INT >= 26) {
                it.vibrate(VibrationEffect.createOneShot(50L, 5))
            } else {
                it.vibrate(100L)
            }
        }
    }

    private fun doPush(index: Int) {
        val offsetOfIndex = offsetOfIndex(index)
        animStartY = scrollViewY
        animTargetY = offsetOfIndex
        animateTranslationY()
    }

    /**
     * Cancelling a running clickAnimator fires its end listener, which clears selectedIndex, so
     * the value is saved before and restored after. Values run 0, 0.1, 0, giving highlight alpha 0
     * up to 25 and back over CLICK_ANIM_DURATION.
     */
    private fun startClickAnimation() {
        val pendingIndex = selectedIndex
        clickAnimator?.cancel()
        selectedIndex = pendingIndex

        this.startClickAnim = true
        if (clickAnimator == null) {
            clickAnimator = ValueAnimator.ofFloat(0f, 0.1f, 0f).apply {
                duration = CLICK_ANIM_DURATION
                // 匀速动画
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    backgroundPaint.alpha = (255 * value).toInt()
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        selectedIndex = null
                        startClickAnim = false
                        invalidate()
                    }
                })
            }
        }
        clickAnimator?.start()
    }

    var startClickAnim = false

    /**
     * Animates from animStartY to animTargetY, reusing one animator by swapping its values.
     * scrollViewY always follows; totalDrawY follows only outside manual-scroll mode, so the view
     * stays where the user dragged it while the current line keeps advancing.
     */
    private fun animateTranslationY() {
        yUpdateAnimator?.cancel()
        if (yUpdateAnimator == null) {
            yUpdateAnimator = ValueAnimator.ofFloat(animStartY, animTargetY).apply {
                duration = animDuration
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    currentDrawY = CaptionUtils.computeProgress(animStartY, animTargetY, value)
                    scrollViewY = value
                    if (!disableViewPortScroll) {
                        totalDrawY = value
                    }
                    invalidate()
                }
            }
        } else {
            yUpdateAnimator?.setFloatValues(animStartY, animTargetY)
        }

        yUpdateAnimator?.start()
    }

    /**
     * Animates totalDrawY from where it is to y. On end, manual-scroll mode is turned off, state
     * returns to STATE_IDLE and, if a caption was tapped, its highlight starts.
     */
    private fun scrollToFinished(y: Float) {
        scrollToFinishedAnimator?.cancel()
        val startY = totalDrawY
        if (scrollToFinishedAnimator == null) {
            scrollToFinishedAnimator = ValueAnimator.ofFloat(startY, y).apply {
                duration = locationDuration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    totalDrawY = animator.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        disableViewPortScroll = false
                        state = STATE_IDLE
                        selectedIndex?.let {
                            startClickAnimation()
                        }
                    }
                })
            }
        } else {
            scrollToFinishedAnimator?.setFloatValues(startY, y)
        }
        scrollToFinishedAnimator?.start()
    }

    private fun diff(a: Float, b: Float) = a - b

    /**
     * Draws one caption at currentHeight and returns the height it takes, layout height plus
     * divider; a caption without a layout draws nothing and takes no height, divider included.
     */
    private fun drawCaption(canvas: Canvas, captionView: CaptionLine, currentHeight: Float, isOut: Boolean): Float {
        var totalH = 0f
        captionView.getLayout()?.let {
            totalH += drawLayout(canvas, it, currentHeight, isOut)
            totalH += index
        }
        return totalH
    }

    /**
     * Draws the layout one line band at a time, clipping to the band widened by padding on each
     * side, and returns the summed band heights. Bands assume equal line heights: 90 px over 3
     * lines gives 0–30, 30–60 and 60–90. With isOut nothing is drawn but the full height is still
     * returned, so later captions keep their positions.
     */
    private fun drawLayout(canvas: Canvas, layout: StaticLayout, totalHeight: Float, isOut: Boolean = false): Float {
        var width = 0f
        if (layout.lineCount == 0) {
            return 0f
        }
        // 在指定区域不绘制用于加速滚动速度
        if (isOut) {
            width = layout.height.toFloat()
            return width
        }

        // 遍历输出每一行进行截取，可以显示完整句子
        val lineHeight = layout.height.toFloat() / layout.lineCount
        var startY = 0f
        repeat(layout.lineCount) { lineIndex ->
            // 防止绘制透出顶部
            canvas.save()
            canvas.translate(padding, totalHeight)
            val startX = -padding

            val newTotalWidth = layout.width + padding
            val endY = startY + lineHeight
            canvas.clipRect(
                startX,
                startY,
                newTotalWidth,
                endY
            )
            layout.draw(canvas)
            canvas.restore()
            width += lineHeight
            startY = endY
        }

        return width
    }

    /**
     * Hit-tests a tap in content coordinates by binary search over the geometry recorded in onDraw
     * and posts selectCaption for the hit. The recorded offset is divider plus top and the height
     * includes the divider, so the accepted range runs from top to top plus height. Example:
     * divider 10, top 50, height 70 gives offset 60 and range 50 to 120. A miss selects nothing.
     */
    private fun findCaptionAtOffsetAsync(offset: Float) {
        CaptionExecutor.executor.execute {
            var lo = 0
            var hi = captionYOffsets.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) / 2
                val positionOfIndex = captionYOffsets.keys.elementAtOrNull(mid)
                if (positionOfIndex == null) {
                    hi = mid - 1
                    continue
                }
                val position = captionYOffsets[positionOfIndex]
                if (position == null) {
                    hi = mid - 1
                    continue
                }
                val viewHeight = captionHeights[positionOfIndex] ?: continue
                val visibleHeight = diff(viewHeight, index)
                if (offset < position - index) {
                    // too low
                    hi = mid - 1
                } else if (offset > position + visibleHeight) {
                    // too high
                    lo = mid + 1
                } else {
                    post {
                        selectCaption(mid.coerceIn(0, captionViews.size - 1), position)
                    }
                    break
                }
            }
        }
    }

    /**
     * True when no lines are laid out, which can hold even with captions loaded before the first
     * layout.
     */
    fun isEmpty2(): Boolean {
        return captionViews.isEmpty()
    }

    /**
     * Leaves manual-scroll mode and animates back to the playing caption, or to the start offset
     * when none is current, resuming following; isCallBack decides whether onLocate is called.
     */
    fun scrollToCurrent(isCallBack: Boolean = true) {
        if (isEmpty2()) {
            return
        }
        state = STATE_IDLE
        disableViewPortScroll = false
        val currentY = offsetOfIndex(currentIndex)
        scrollToFinished(currentY)
        if (isCallBack) {
            radioCaptionClickListener?.onLocate()
        }
        invalidate()
    }

    /**
     * Halts a fling; returns false and does nothing without captions or a listener.
     */
    fun stopFling(): Boolean {
        if (hasCaptions() && radioCaptionClickListener != null) {
            scroller?.forceFinished(true)
            invalidate()
            return true
        }
        return false
    }

    /**
     * Starts a Scroller fling from totalDrawY, bounded by the last and first caption offsets
     * recorded in onDraw; computeScroll applies it frame by frame.
     */
    fun fling(velocityY: Float): Boolean {
        if (hasCaptions()) {
            scroller?.fling(
                0,
                totalDrawY.toInt(),
                0,
                velocityY.toInt(),
                0,
                0,
                offsetOfIndex(captionViews.size - 1).toInt(),
                offsetOfIndex(0).toInt()
            )
            return true
        }
        return false
    }

    /**
     * Moves the view by a drag distance and enters manual-scroll mode, which shows the locate icon
     * and stops following from moving totalDrawY. Offsets grow with index, so the last caption
     * gives the lower bound: with offsets 10 and 60 and startY 100, totalDrawY stays within 40 to
     * 90.
     */
    fun scrollByDelta(distanceY: Float): Boolean {
        if (hasCaptions()) {
            disableViewPortScroll = true
            totalDrawY += -distanceY
            totalDrawY = totalDrawY.coerceIn(
                offsetOfIndex(captionViews.size - 1),
                offsetOfIndex(0)
            )
            invalidate()
            return true
        }
        return false
    }

    /**
     * Subtracting totalDrawY from e.y turns the touch into content coordinates for hit-testing.
     */
    fun handleTap(e: MotionEvent): Boolean {
        if (!hasCaptions()) {
            return false
        }
        // While shown, the locate icon takes precedence over a caption under it.
        if (disableViewPortScroll && CaptionUtils.isTouchInside(e, drawable?.bounds)) {
            scrollToCurrent()
            return true
        } else if (enableCaptionClick && radioCaptionClickListener != null) {
            findCaptionAtOffsetAsync(e.y - totalDrawY)
            return true
        }
        return false
    }

    // ================================ 公共 API ================================

    /**
     * 定位
     */
    override fun updatePosition(playProgress: Long) {
        if (!hasCaptions()) {
            pendingTime = playProgress
            return
        }
        if (state != STATE_IDLE) {
            return
        }
        // The search result is posted back to the UI thread; an unchanged index starts no
        // animation, so repeated progress within one caption does not restart the scroll.
        findCaptionIndexAsync(playProgress) {
            post {
                if (it == currentIndex) {
                    return@post
                }
                currentIndex = it
                doPush(it)
            }
        }
    }

    /**
     * 更新[CaptionScrollView]数据
     */
    override fun setRadioCaptions(radioCaptionsList: List<CaptionItem>) {
        reset(false)
        addCaptions(radioCaptionsList)
    }

    /**
     * Called by the framework while drawing; copies the fling position into totalDrawY and
     * invalidates until the Scroller finishes.
     */
    override fun computeScroll() {
        scroller?.let {
            if (it.computeScrollOffset()) {
                totalDrawY = it.currY.toFloat()
                invalidate()
            }
        }
    }

    /**
     * Caption at currentIndex, or null when none is current or the index is past the list.
     */
    override fun getCurrentLineRadioCaptions(): CaptionItem? {
        return if (currentIndex >= 0 && radioCaptions.size - 1 >= currentIndex) {
            radioCaptions[currentIndex]
        } else {
            null
        }
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it are not laid out until
     * the lines are rebuilt.
     */
    override fun getRadioCaptionsList(): MutableList<CaptionItem> {
        return radioCaptions
    }

    companion object {
        const val TAG = "CaptionScrollView"
        /**
         * INITIAL lasts until onSizeChanged or reset, IDLE follows playback, LOCATING follows a
         * tap, PAUSED comes from setStateByFlag(false).
         */
        const val STATE_INITIAL = 1
        const val STATE_IDLE = 2
        const val STATE_LOCATING = 3
        const val STATE_PAUSED = 4
        const val CLICK_ANIM_DURATION = 700L
    }

    /**
     * The gesture detector exists only after attach; before that onTouchEvent uses View's default
     * handling. Long press is disabled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        gestureDetector = GestureDetector(context, DoubleHitOrderCallback(this)).apply {
            setIsLongpressEnabled(false)
        }
    }

    /**
     * Draws the locate icon in manual-scroll mode, then shifts the canvas by totalDrawY and draws
     * each caption from content Y 0 downward, recording its height and offset.
     */
    override fun onDraw(canvas: Canvas) {
        if (!isDrawable) {
            return
        }
        if (hasCaptions() && disableViewPortScroll) {
            drawable?.draw(canvas)
        }
        // 更改canvas偏移量，滚动歌词
        canvas.translate(0f, totalDrawY)
        var currentDrawHeight = 0f // Y offset from 0
        // 增加-1屏幕以外的一行优化进去屏幕滚动速度
        captionViews.indices.forEach { i ->
            val topY = totalDrawY - height
            // A caption counts as on screen when the previous caption's scroll offset lies within
            // one view height of totalDrawY; the others are measured but not drawn.
            val bottomY = totalDrawY + height
            val initialY = offsetOfIndex(i - 1)
            val outOfScreen = !(topY <= initialY && initialY <= bottomY)

            // Only drawn captions change textPaint: the current one gets currentColor, currentSize
            // and bold, the rest normalColor and normalTextSize.
            if (!outOfScreen) {
                textPaint.apply {
                    color = if (currentIndex == i) {
                        currentColor
                    } else {
                        normalColor
                    }
                    textSize = if (currentIndex == i) {
                        currentSize
                    } else {
                        normalTextSize
                    }
                    typeface = Typeface.create(Typeface.DEFAULT, if (currentIndex == i) Typeface.BOLD else Typeface.NORMAL)
                }
            }
            val captionHeight = drawCaption(canvas, captionViews[i], currentDrawHeight, outOfScreen)

            // The highlight covers the caption without its divider, padded by paddingHorizontal
            // and paddingVertical, and is drawn over the text.
            if (selectedIndex == i && startClickAnim) {
                // 绘制歌词行背景高亮
                canvas.drawRoundRect(
                    padding - paddingHorizontal.toFloat(),
                    currentDrawHeight - paddingVertical.toFloat(),
                    width.toFloat() - padding + paddingHorizontal.toFloat(),
                    currentDrawHeight + captionHeight - index + paddingVertical.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    backgroundPaint
                )
            }
            // 新增一行缓存的高度，利用HashMap特性，重复put仅仅更新value，不影响原key，不影响原数据位置
            captionHeights[i] = captionHeight
            // Stored as divider plus top, the form offsetOfIndex and findCaptionAtOffsetAsync
            // expect.
            captionYOffsets[i] = index + currentDrawHeight
            currentDrawHeight += captionHeight
        }
    }

    /**
     * Re-anchors the locate icon, lays lines out for the new width, animates to the current
     * caption, then forces STATE_IDLE.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLocateIcon()
        layoutCaptionViews()
        if (hasCaptions()) {
            doPush(currentIndex)
        }
        state = STATE_IDLE
    }

    /**
     * Feeds events to the gesture detector until a move turns into a horizontal drag beyond touch
     * slop; from then until the next ACTION_DOWN they go to View's default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                isDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(e.x - lastX)
                val distanceY = abs(e.y - lastY)
                if (distanceX > distanceY && distanceX > ViewConfiguration.get(context).scaledTouchSlop) {
                    isDrag = true
                }

                lastX = e.x
                lastY = e.y
            }
        }

        if (!isDrag) {
            gestureDetector?.let {
                return it.onTouchEvent(e)
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * The icon bounds are recomputed at once for the new margin.
     */
    override fun setLocationMarginBottom(marginBottom: Float) {
        this.locationMarginBottom = marginBottom
        updateLocateIcon()
        invalidate()
    }

    override fun setOnCaptionClickListener(captionClickListener: CaptionClickListener?) {
        this.radioCaptionClickListener = captionClickListener
    }

    /**
     * Rebuilds every line with the new alignment and re-runs the follow animation to the current
     * caption.
     */
    override fun setTextGravity(gravity: Int) {
        textGravity = gravity
        layoutCaptionViews()
        if (hasCaptions()) {
            doPush(currentIndex)
        }
    }

    fun setDrawEnable(enable: Boolean) {
        isDrawable = enable
        invalidate()
    }

}
