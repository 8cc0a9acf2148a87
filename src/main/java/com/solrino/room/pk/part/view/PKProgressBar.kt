/*
 * Draws a horizontal PK progress bar as three stacked children: a background at 30% alpha, a
 * colored fill, and a frame-animated light strip on top. The fill and the light strip are both as
 * wide as the view width times progress. A progress change, animated over 400 ms or set directly,
 * only updates the stored fraction and posts a relayout, which recomputes both widths from the
 * current width and direction. The reverse flag anchors fill and light at the end edge and mirrors
 * the light frames. Colors, corner radius and starting values come from XML attributes and can be
 * changed later through the public setters.
 */
package com.solrino.room.pk.part.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.room.R
import com.solrino.room.view.LiveFrameAnimationView
import app.log.AppLogger

class PKProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PKProgressBar"
        /**
         * Frame rate value and frame drawables handed once to the light view in init; they are
         * companion fields shared by every instance.
         */
        private var defaultFrameRate = 83
        private var lightFrameResIds = intArrayOf(
            R.drawable.pk_progress_light_001,
            R.drawable.pk_progress_light_002,
            R.drawable.pk_progress_light_003,
            R.drawable.pk_progress_light_004,
            R.drawable.pk_progress_light_005,
            R.drawable.pk_progress_light_006,
            R.drawable.pk_progress_light_007,
            R.drawable.pk_progress_light_008
        )
    }

    private val backgroundView = View(context)
    private val progressView = View(context)
    private val lightView = LiveFrameAnimationView(context)
    private var progressColor: Int = 0
    private var backgroundColor: Int = 0
    private var progressAnimator: ValueAnimator? = null
    private var cornerRadius: Float = 0f
    private var reverse: Boolean = false
    /**
     * Fraction of the width that is filled. setProgress clamps it to 0..1, while the XML value is
     * taken as given.
     */
    private var progress = 0f

    init {
        // Without attrs the colors stay 0, which is transparent, the radius stays 0 and no outline
        // clipping is set here.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.PKProgressBar,
                0,
                0
            ).apply {
                progressColor = getColor(R.styleable.PKProgressBar_pk_color, progressColor)
                backgroundColor = getColor(
                    R.styleable.PKProgressBar_pk_backgroundColor,
                    backgroundColor
                )
                cornerRadius = getDimension(R.styleable.PKProgressBar_pk_cornerRadius, cornerRadius)
                reverse = getBoolean(R.styleable.PKProgressBar_pk_reverse, false)
                progress = getFloat(R.styleable.PKProgressBar_pk_progress, 0f)
                // 设置圆角裁剪
                clipToOutline = true
                // These two assignments resolve to the bar itself, not the TypedArray, and clip
                // all children to a rounded rectangle with the XML radius.
                outlineProvider = RoundOutlineProvider(cornerRadius)
            }.recycle()
        }


        // 设置子视图自动裁剪
        clipChildren = true
        clipToPadding = true
        // 确保视图可以绘制
        setWillNotDraw(false);

        // 背景视图（底层）
        backgroundView.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            background = createCornerDrawable(backgroundColor)
            alpha = 0.3f
        }

        // 进度视图（中层）
        progressView.apply {
            // Starts at zero width; applyProgressLayout sets the real width once the bar has been
            // measured.
            layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = if (reverse) Gravity.END else Gravity.START
            }
            background = createCornerDrawable(progressColor)
        }

        // 光点视图（顶层）
        lightView.apply {
            layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = if (reverse) {
                    Gravity.END
                } else {
                    Gravity.START
                }
            }
            setLayerType(LAYER_TYPE_HARDWARE, null) // 硬件加速
            // Mirroring the strip lets the same frames run toward the start edge when reverse is
            // set.
            scaleX = if (reverse) -1f else 1f // 根据reverse属性翻转光点视图
            visibility = View.GONE // 初始设为不可见
        }
        lightView.setDefaultResourceImages(lightFrameResIds, defaultFrameRate) // 设置默认资源图片
        lightView.setScaleType(ImageView.ScaleType.FIT_XY) // 填充整个视图

        addView(backgroundView)
        addView(progressView)
        addView(lightView)

        // Posted rather than applied at once because width is still 0 during construction;
        // onSizeChanged posts again once the size is known.
        scheduleLayoutUpdate()
    }

    private fun animateProgress(from: Float, to: Float) {
        // Cancelling first means a new target restarts from the current animated value, since each
        // frame writes progress. Example: if progress has reached 0.5 on the way from 0.2 to 0.8,
        // a call with 0.3 animates from 0.5 down to 0.3.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateProgress(this) }
            start()
        }
    }

    private fun updateProgress(animator: ValueAnimator) {
        // Each frame posts a relayout, so the widths change on that posted pass rather than inside
        // the update callback.
        progress = animator.animatedValue as Float
        scheduleLayoutUpdate()
    }

    private fun createCornerDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = this@PKProgressBar.cornerRadius
        }
    }

    /**
     * Updates only the existing drawables; setCornerRadius sets the outline radius separately.
     */
    private fun applyCornerRadius() {
        (backgroundView.background as? GradientDrawable)?.cornerRadius = cornerRadius
        (progressView.background as? GradientDrawable)?.cornerRadius = cornerRadius
    }

    private fun scheduleLayoutUpdate() {
        post { applyProgressLayout(this) }
    }

    private fun applyProgressLayout(bar: PKProgressBar) {
        bar.run {
            // toInt truncates, so a 301 px bar at 0.5 gets a 150 px fill, and any progress gives 0
            // while the bar has no width yet.
            val progressWidth = (width * progress).toInt()
            (progressView.layoutParams as LayoutParams).apply {
                width = progressWidth
                // Gravity and mirroring are reapplied on every pass, so setReverse takes effect
                // without rebuilding the children.
                gravity = if (reverse) Gravity.END else Gravity.START
            }.also {
                progressView.layoutParams = it
            }

            (lightView.layoutParams as LayoutParams).apply {
                width = progressWidth
                gravity = if (reverse) Gravity.END else Gravity.START
            }.also {
                lightView.layoutParams = it
                lightView.scaleX = if (reverse) -1f else 1f
            }
        }
    }

    fun startLightAnim() {
        // Restarting stops a running sequence and clears its frame listener before a new one
        // begins.
        if (lightView.isRunning()) {
            stopLightAnim()
        }
        lightView.run {
            visibility = View.VISIBLE
            // The block handed to setAnimOnce clears the frame listener and hides the strip again.
            setAnimOnce {
                clearFrameListener()
                visibility = View.GONE
                AppLogger.liveInfo(TAG, "startLightAnimation onAnimationComplete")
            }
        }
        AppLogger.liveInfo(TAG, "startLightAnimation")
    }

    private fun stopLightAnim() {
        lightView.stop()
        lightView.clearFrameListener()
        AppLogger.liveInfo(TAG, "stopLightAnim")
        lightView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both the progress animator and the light frames once the view is detached.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        stopLightAnim()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the fill width for the new size and keeps the same fraction.
        scheduleLayoutUpdate()
    }

    // ==================== 公开方法 ==================== //
    fun setBackgroundColorHex(colorHex: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The new
        // drawable takes the current cornerRadius.
        backgroundColor = Color.parseColor(colorHex)
        backgroundView.background = createCornerDrawable(backgroundColor)
    }

    fun setColor(colorHex: String) {
        progressColor = Color.parseColor(colorHex)
        progressView.background = createCornerDrawable(progressColor)
    }

    fun setCornerRadius(dpValue: Float) {
        // Takes dp and stores pixels: 8 dp at density 3.0 becomes 24 px. A new outline provider is
        // built because each one keeps the radius it was created with.
        cornerRadius = dpValue * context.resources.displayMetrics.density
        applyCornerRadius()
        clipToOutline = true // 确保剪裁生效
        outlineProvider = RoundOutlineProvider(cornerRadius)
    }

    fun setProgress(value: Float, withAnimation: Boolean = true) {
        if (withAnimation) {
            // Values outside 0..1 are clamped first, so 1.5 fills the bar and -0.2 empties it. The
            // animated path starts from the current progress.
            animateProgress(progress, value.coerceIn(0f, 1f))
        } else {
            progress = value.coerceIn(0f, 1f)
            scheduleLayoutUpdate()
        }
    }

    fun setReverse(value: Boolean) {
        reverse = value
        // The fill and light move to the other edge only on the next posted relayout.
        scheduleLayoutUpdate()
    }

    // ==================== 内部类 ==================== //
    inner class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        /**
         * Reads the view's current size each time the outline is queried and uses the radius fixed
         * at construction.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
