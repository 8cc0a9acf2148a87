/*
 * Draws a TextView with an optional background picture, an outer and an inner stroked frame, and
 * rounded corners, all laid out inside the canvas clip bounds. The setters store values and
 * repaint only when invalidate is true. onDraw reads the clip bounds into canvasClipRect, clips to
 * the rounded rect, draws the picture, then the frames, and finally lets the text draw on top.
 * Widths and the radius start at -1, meaning unset: a frame is drawn only when its width is above
 * zero, and the clip is applied only when the radius is above zero.
 */
package com.solrino.sharedbox.ui.scaled

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

/**
 * 自定义TextView，支持设置背景边框、圆角、背景图片
 */
open class ScaledBackgroundTextView : AppCompatTextView {

    /**
     * Filled from the canvas clip bounds at the start of each onDraw; every drawing helper sizes
     * itself from it.
     */
    private val canvasClipRect by lazy {
        Rect()
    }

    /**
     * Radius in px, shared by the clip and both frames; -1 leaves clipping off.
     */
    private var cornerRadius = -1
    private val roundRect by lazy {
        RectF()
    }
    private val roundClipPath by lazy {
        Path()
    }

    // 外周框相关
    private var outFrameWidth = -1
    private var outFrameColor = 0

    // 内周框相关
    private var inFrameWidth = -1
    private var inFrameColor = 0

    /**
     * Shared by both frames; drawFrames sets its style, width and color before each stroke.
     */
    private val framePaint by lazy {
        Paint()
    }
    private val frameRect by lazy {
        RectF()
    }

    // 设置背景图
    private var picDrawable: Drawable? = null
    private var picScaled = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 设置内边框
     * @param strokeWidth 线宽，单位是px
     * @param colorResId 颜色值，使用资源id
     * @param invalidate 是否触发重新绘制
     */
    fun setBackgroundInFrame(strokeWidth: Int, colorResId: Int, invalidate: Boolean = true) {
        inFrameWidth = strokeWidth
        // The resource is resolved to a color int here, so colorResId must be a color resource.
        inFrameColor = ContextCompat.getColor(context, colorResId)
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * 设置外边框
     * @param strokeWidth 线宽，单位是px
     * @param colorResId 颜色值，使用资源id
     * @param invalidate 是否触发重新绘制
     */
    fun setBackgroundOutFrame(strokeWidth: Int, colorResId: Int, invalidate: Boolean = true) {
        outFrameWidth = strokeWidth
        outFrameColor = ContextCompat.getColor(context, colorResId)
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * 设置背景圆角
     * @param radius 圆角半径，单位是px
     * @param invalidate 是否触发重新绘制
     */
    fun setBackgroundRadius(radius: Int, invalidate: Boolean = true) {
        cornerRadius = radius
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * 设置背景图
     * @param drawableResId 资源id
     * @param invalidate 是否触发重新绘制
     */
    fun setPicBackgroundDrawable(drawableResId: Int, invalidate: Boolean = true) {
        picDrawable = ContextCompat.getDrawable(context, drawableResId)
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * 背景图是否进行拉伸
     * @param scaled 是否拉伸
     * @param invalidate 是否触发重新绘制
     */
    fun setPicScaled(scaled: Boolean, invalidate: Boolean = true) {
        picScaled = scaled
        // Repaints only when a picture is set, since scaling has no visible effect otherwise.
        if (invalidate && picDrawable != null) {
            invalidate()
        }
    }

    /**
     * 绘制背景图
     */
    private fun drawPicture(canvas: Canvas?) {
        canvas ?: return
        val drawable = picDrawable ?: return
        val localLeft = canvasClipRect.left.toFloat()
        val localTop = canvasClipRect.top.toFloat()
        val localRight = canvasClipRect.right.toFloat()
        val localBottom = canvasClipRect.bottom.toFloat()
        // Half of the combined frame widths, with unset widths counted as zero, insets the picture
        // on every side; for example, an outer width of 4 px and an inner width of 2 px give an
        // offset of 3 px.
        val offset = (max(outFrameWidth, 0) + max(inFrameWidth, 0)) / 2f
        val width = (canvasClipRect.right - canvasClipRect.left).toFloat()
        val height = (canvasClipRect.bottom - canvasClipRect.top).toFloat()
        val picWidth = drawable.intrinsicWidth
        val picHeight = drawable.intrinsicHeight
        // Scaled mode needs a positive intrinsic size; otherwise the picture is stretched across
        // the whole inset bounds.
        if (picScaled && picWidth > 0 && picHeight > 0) {
            // Fits the picture inside the bounds, keeps its aspect ratio and centers it: a 50x50
            // picture in a 200x100 area scales by min(4, 2) = 2 to 100x100, which gives left 50
            // and right 150 before the offset.
            val scale = min(1.0f * width / picWidth.toFloat(), 1.0f * height / picHeight.toFloat())
            val realPicWidth = scale * picWidth
            val realPicHeight = scale * picHeight
            drawable.setBounds(
                (localLeft + (width - realPicWidth) / 2f + offset).toInt(),
                (localTop + (height - realPicHeight) / 2f + offset).toInt(),
                (localLeft + (width + realPicWidth) / 2f - offset).toInt(),
                (localTop + (height + realPicHeight) / 2f - offset).toInt()
            )
        } else {
            drawable.setBounds(
                (localLeft + offset).toInt(),
                (localTop + offset).toInt(),
                (localRight - offset).toInt(),
                (localBottom - offset).toInt()
            )
        }
        drawable.draw(canvas)
    }

    /**
     * 绘制框
     */
    private fun drawFrames(canvas: Canvas?) {
        canvas ?: return
        if (outFrameWidth > 0) {
            // Strokes are centered on their path, so insetting by half the width keeps the whole
            // outer stroke inside the bounds.
            val offset = outFrameWidth / 2f
            frameRect.set(
                canvasClipRect.left + offset,
                canvasClipRect.top + offset,
                canvasClipRect.right - offset,
                canvasClipRect.bottom - offset
            )

            framePaint.apply {
                // Clears any state left from an earlier draw before the outer stroke is set up.
                reset()
                style = Paint.Style.STROKE
                strokeWidth = outFrameWidth.toFloat()
                color = outFrameColor
                isAntiAlias = true
            }
            canvas.drawRoundRect(
                frameRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                framePaint
            )
        }

        if (inFrameWidth > 0) {
            val offset = inFrameWidth / 2f
            var localLeft = canvasClipRect.left + offset
            var localTop = canvasClipRect.top + offset
            var localRight = canvasClipRect.right - offset
            var localBottom = canvasClipRect.bottom - offset
            // Shifts the inner frame in by the full outer width so it sits just inside the outer
            // stroke; an outer width of 4 and an inner width of 2 put the inner path 5 px in from
            // each edge.
            if (outFrameWidth > 0) {
                // 存在外框时留出外框和内框的offset
                localLeft += outFrameWidth
                localTop += outFrameWidth
                localRight -= outFrameWidth
                localBottom -= outFrameWidth
            }
            frameRect.set(localLeft, localTop, localRight, localBottom)

            framePaint.apply {
                style = Paint.Style.STROKE
                strokeWidth = inFrameWidth.toFloat()
                color = inFrameColor
                isAntiAlias = true
            }
            canvas.drawRoundRect(
                frameRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                framePaint
            )
        }
    }

    /**
     * 绘制圆角效果
     */
    private fun clipToRound(canvas: Canvas?) {
        canvas ?: return
        if (cornerRadius > 0) {
            roundRect.set(
                canvasClipRect.left.toFloat(),
                canvasClipRect.top.toFloat(),
                canvasClipRect.right.toFloat(),
                canvasClipRect.bottom.toFloat()
            )
            roundClipPath.reset()
            roundClipPath.addRoundRect(
                roundRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                Path.Direction.CW
            )
            // Clipping comes before any drawing, so the picture, the frames and the text drawn by
            // super all stay inside the rounded shape.
            canvas.clipPath(roundClipPath)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Must run first, because the helpers below read canvasClipRect.
        canvas.getClipBounds(canvasClipRect)
        clipToRound(canvas)
        drawPicture(canvas)
        drawFrames(canvas)
        // Called last so the text draws over the picture and the frames.
        super.onDraw(canvas)
    }
}
