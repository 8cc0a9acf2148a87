/*
 * Shows a bitmap revealed from the left edge up to a horizontal pixel offset and keeps the rest of
 * it transparent. onDraw draws the bitmap into an offscreen layer and erases everything from the
 * offset rightward. The offset comes from one of three places: a 350 ms linear animation from 0 to
 * the view width, setProgress with snapping near the ends, or reset back to 0. The view always
 * measures itself to the bitmap's size.
 */
package com.solrino.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.solrino.ui.R

class WavyLineView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defaultStyle: Int = 0
) :
    View(context, attrs, defaultStyle) {

    /**
     * Pixel x where erasing begins: 0 hides the whole bitmap, and a value equal to width shows all
     * of it.
     */
    private var offset = 0
    private var animator: ValueAnimator? = null

    /**
     * The default image, which loadAttributes swaps out when the XML attribute names a resource
     * that decodes; property initializers run before init, so the swap wins.
     */
    private var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_wavy_indicator)//加载Bitmap
    private val bitmapPaint = Paint()//Bitmap绘制画笔
    private val clearPaint = Paint()


    private val updateListener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        offset = animation.animatedValue as Int
        invalidate()
    }

    init {
        // With CLEAR, anything drawn with this paint turns its pixels transparent instead of
        // painting colour.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WavyLineView)
        val resId = typedArray.getResourceId(R.styleable.WavyLineView_src_drawable, 0)
        typedArray.recycle()

        // A resId of 0 means the attribute was absent; a decode that returns null also keeps the
        // default bitmap.
        if (resId != 0) {
            BitmapFactory.decodeResource(resources, resId)?.let { bitmap = it }
        }
    }

    private fun cancelAnimator() {
        animator?.end()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = null
    }

    fun reset() {
        cancelAnimator()
        offset = 0
        invalidate()
    }

    /**
     * 让wavyLineView执行水平方向的位移动画
     */
    fun startAnimation() {
        // Runs only from offset 0, so a call during or after a run, or after setProgress, does
        // nothing until reset.
        if (offset != 0) return

        cancelAnimator()
        // The range is captured from the width at call time, so the end value is the full reveal.
        animator = ValueAnimator.ofInt(0, width)
        animator?.run {
            interpolator = LinearInterpolator()
            duration = 350
            addUpdateListener(updateListener)
            start()
        }
    }

    /**
     * 提供外界手动更改偏移量的能力
     */
    fun setProgress(progress: Float) {
        var newValue = progress
        // Snaps near the ends, e.g. with width 200: 0.95 gives 200, 0.5 gives 100, 0.05 gives 0.
        if (newValue > 0.9f) {
            newValue = 1f
        } else if (newValue < 0.1f) {
            newValue = 0f
        }
        offset = (width.toFloat() * newValue).toInt()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running animator so its listener no longer invalidates a detached view.
        cancelAnimator()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer makes CLEAR erase only the bitmap's pixels; without it, the parent's
        // content under the view would be punched through too.
        val saveId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)//将要裁剪成镂空形状的bitmap绘制出来
        // Spans from offset to past the right edge, e.g. offset 80 and width 200 clear x 80 to
        // 280.
        canvas.drawRect(
                offset.toFloat(),
                0f,
                width.toFloat() + offset,
                bitmap.height.toFloat(),
                clearPaint
        )
        canvas.restoreToCount(saveId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's measure specs and uses the bitmap's size.
        setMeasuredDimension(bitmap.width, bitmap.height)
    }
}
