/*
 * Animates short text items that rise from the bottom centre of the view along quadratic Bézier
 * curves, each fading, growing then shrinking above a blurred oval glow. addTextWithStyle builds a
 * start, control and end point from the view size, the text width and one of three rotating lanes,
 * then fills a pooled entry with a staggered start time. onDraw moves every started entry by
 * elapsed time, returns finished ones to the pool, and keeps asking for frames while any entry
 * remains, started or pending. Both paints are shared and restyled per entry, so a style is
 * applied before the per-frame alpha and size.
 */
package com.solrino.room.pk.pkanim

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

class PKFloatNumberLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Values are fractions of the view: ctrlX is a share of the width in the float direction, and
     * ctrlY and endY are shares of the height above the text's start line.
     */
    private data class Lane(
        val ctrlX: Float,
        val ctrlY: Float,
        val endY: Float
    )

    /**
     * Pixels subtracted from the bottom edge of each glow oval, which makes the oval shorter at
     * the bottom.
     */
    var offset = DimenUtils.dpToPxInt(6)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val entryPool = EntryPool()
    private val activeEntries = mutableListOf<NumberEntry>()

    // 三条曲线车道，按发射次数轮流使用
    private var emitCount: Int = 0
    /**
     * The lane is chosen as emitCount % 3, so consecutive emissions use lanes 0, 1, 2, 0 and so
     * on.
     */
    private val lanes = arrayOf(
        Lane(ctrlX = 0.10f, ctrlY = 0.70f, endY = 0.40f),
        Lane(ctrlX = 0.15f, ctrlY = 0.80f, endY = 0.55f),
        Lane(ctrlX = 0.20f, ctrlY = 0.90f, endY = 0.70f)
    )

    /**
     * Reused output for quadraticBezier, so drawing creates no new point per entry per frame.
     */
    private val tempPoint = PointF()

    /**
     * A new style restyles the paints at once, but queued entries keep the style they were added
     * with.
     */
    var floatStyle: FloatStyle = FloatStyle()
        set(value) {
            field = value
            applyStyle(value)
        }

    init {
        applyStyle(floatStyle)
        // If the font provider is missing or throws, the error is printed and the paint keeps its
        // default typeface.
        try {
            val fontService: IFontService? =
                UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
            val typeface = fontService?.createTypeface(
                context,
                "AlibabaPuHuiTi_2_115_Black_2"
            )
            typeface?.let { textPaint.typeface = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStyle(style: FloatStyle) {
        textPaint.color = style.textColor
        textPaint.textSize = style.textSize.toFloat()
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER

        blurPaint.color = style.textShadowColor
        // The base glow alpha comes from xRadiusRatio, and onDraw later multiplies it by the fade
        // factor; the blur radius comes from yOffsetRatio.
        blurPaint.alpha = style.xRadiusRatio
        blurPaint.style = Paint.Style.FILL
        blurPaint.maskFilter = BlurMaskFilter(
            style.yOffsetRatio,
            BlurMaskFilter.Blur.NORMAL
        )
    }

    private fun quadraticBezier(
        p0: PointF,
        p1: PointF,
        p2: PointF,
        t: Float,
        out: PointF
    ) {
        // At t = 0.5 this gives 0.25·p0 + 0.5·p1 + 0.25·p2, so the curve bends toward the control
        // point but does not pass through it.
        val u = 1f - t
        out.x = u * u * p0.x + 2 * u * t * p1.x + t * t * p2.x
        out.y = u * u * p0.y + 2 * u * t * p1.y + t * t * p2.y
    }

    fun addText(text: String) {
        addTextWithStyle(text, floatStyle)
    }

    fun addTextWithStyle(text: String, style: FloatStyle) {
        // Before layout the size is zero and no curve can be placed, so the text is dropped, not
        // queued.
        if (width == 0 || height == 0) return

        val now = SystemClock.uptimeMillis()
        val inner = width / 2f

        // 基线对齐（垂直居中）
        textPaint.textSize = style.textSize.toFloat()
        // The shared paint was just sized only for measuring. With ascent −30 and descent 10,
        // baseline is −10 and renderY is height + 10, which puts the text's vertical centre on the
        // bottom edge.
        val metrics = textPaint.fontMetrics
        val baseline = (metrics.ascent + metrics.descent) / 2f
        val renderY = height.toFloat() - baseline

        val textWidth = textPaint.measureText(text)
        val lane = lanes[emitCount % lanes.size]

        // 起止点
        val offsetX = textWidth * style.exitOffsetRatio
        // With width 400, textWidth 100 and exitOffsetRatio 0.5, offsetX is 50 and endX is 450
        // (floating right) or −50 (floating left), so the text ends past the edge.
        val endX = if (style.floatLeft) -offsetX else offsetX + width

        val startPoint = PointF(inner, renderY)
        val endPoint = PointF(endX, renderY - height * lane.endY)
        val dir = if (style.floatLeft) -1f else 1f

        // With width 400, lane 0 and a rightward float, the control x is 200 + 400·0.10 = 240.
        val controlPoint = PointF(
            inner + dir * width * lane.ctrlX,
            renderY - height * lane.ctrlY
        )

        // The delay uses the count before the increment, so the first emission starts at once and
        // emission n (counting from zero) waits n × textDelay. The counter goes back to 0 once it
        // passes 1,000,000.
        val delayInc = emitCount * style.textDelay
        emitCount += 1
        if (emitCount > 1_000_000) emitCount = 0

        // configure copies the point values, so the local PointFs above are not kept after this
        // call.
        val entry = entryPool.obtain()
        entry.configure(
            text = text,
            startTime = now + delayInc,
            duration = style.lifeTime,
            style = style,
            startPoint = startPoint,
            controlPoint = controlPoint,
            endPoint = endPoint
        )
        activeEntries += entry
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        val iterator = activeEntries.iterator()
        var cachedStyle: FloatStyle? = null

        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Entries that have not started are skipped but stay in the list, which keeps the
            // frame loop running until they start.
            if (now < entry.startTime) continue

            // t is progress through the lifetime; 300 ms into a 1200 ms lifetime gives 0.25, and
            // the text alpha becomes 191.
            val t = ((now - entry.startTime).toFloat()) / entry.duration
            if (t >= 1f) {
                iterator.remove()
                entryPool.recycle(entry)
                continue
            }

            // 样式切换减少次数，减少 GC 与状态切换
            if (cachedStyle != entry.style) {
                // applyStyle resets the alpha and the text size, so it must run before the
                // per-frame values below set them.
                applyStyle(entry.style)
                cachedStyle = entry.style
            }

            // 透明度淡出
            val alpha = (1f - t)
            textPaint.alpha = (255 * alpha).toInt()
            blurPaint.alpha = (entry.style.xRadiusRatio * alpha).toInt()

            // 尺寸动画
            val scaleSize = if (t <= 0.3f) {
                t / 0.3f
            } else {
                (1f - t) / 0.7f
            }
            textPaint.textSize = entry.style.textSize.toFloat() * scaleSize

            // 计算曲线位置
            quadraticBezier(
                entry.startPoint,
                entry.controlPoint,
                entry.endPoint,
                t,
                tempPoint
            )

            // 轻量阴影/光晕
            val radiusX = entry.style.textSize.toFloat() * scaleSize * entry.style.ovalWidthRatio
            // The glow radii scale with the animated text size, so the oval grows and shrinks
            // along with the text.
            val radiusY = entry.style.textSize.toFloat() * scaleSize * entry.style.oScale

            canvas.drawOval(
                tempPoint.x - radiusX / 2f,
                tempPoint.y - radiusY / 2f,
                tempPoint.x + radiusX / 2f,
                tempPoint.y + radiusY / 2f - offset,
                blurPaint
            )

            // 文本
            canvas.drawText(entry.text, tempPoint.x, tempPoint.y, textPaint)
        }

        // Any remaining entry, even one that has not started, schedules another frame; an empty
        // list ends the loop.
        if (activeEntries.isNotEmpty()) {
            postInvalidateOnAnimation()
        }
    }

    // 对象池：避免频繁创建/GC
    private class EntryPool(private val maxSize: Int = 80) {
        /**
         * Last in, first out: obtain returns the entry recycled most recently, and recycle keeps
         * no more than maxSize entries.
         */
        private val pool = ArrayDeque<NumberEntry>()
        fun obtain(): NumberEntry =
            if (pool.isEmpty()) NumberEntry() else pool.removeLast()

        fun recycle(p: NumberEntry) {
            p.reset()
            if (pool.size < maxSize) pool.addLast(p)
        }
    }

    /**
     * A mutable holder reused through EntryPool; each entry owns its three points, and configure
     * overwrites them.
     */
    private class NumberEntry {
        var text: String = ""
        var startTime: Long = 0L
        var duration: Long = 0L
        var style: FloatStyle = FloatStyle()
        val startPoint = PointF()
        val controlPoint = PointF()
        val endPoint = PointF()

        /**
         * style and the points are not cleared here; configure overwrites them before the entry is
         * reused.
         */
        fun reset() {
            text = ""; startTime = 0
            duration = 0
        }

        fun configure(
            text: String,
            startTime: Long,
            duration: Long,
            style: FloatStyle,
            startPoint: PointF,
            controlPoint: PointF,
            endPoint: PointF
        ) {
            this.text = text
            this.startTime = startTime
            this.duration = duration
            this.style = style
            this.startPoint.set(startPoint)
            this.controlPoint.set(controlPoint)
            this.endPoint.set(endPoint)
        }
    }
}
