/*
 * Draws an avatar with a ring around it and, while live, a pulsing ripple and an optional label.
 * The init block reads sizes, stroke widths and colors from XML attributes. initViews then binds
 * the inflated children, gives the ring and ripple stroked oval backgrounds and applies the sizes.
 * setLive toggles visibility and starts or cancels one shared AnimatorSet that restarts itself
 * each time it ends. Attaching to and detaching from a window resume or stop that loop, based on
 * the remembered live flag.
 */
package com.solrino.sharedbox.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.makeInvisible
import com.solrino.sharedbox.ext.show

class LiveRippleAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Remembered so onAttachedToWindow can resume the pulse if the view was detached while live.
     */
    private var isLive = false

    private lateinit var tvLiveTxt: TextView
    /*
     是否显示直播标识
    */
    private var showLiveText = false

    /**
     * Public so callers can set the avatar image; it is bound in initViews during construction.
     */
    lateinit var avatarIv: ImageView
    private lateinit var circleIv: ImageView
    private lateinit var rippleView: ImageView

    // 起始缩放比例
    private var scaleStart: Float = DEFAULT_SCALE_START

    // 结束缩放比例
    private var scaleEnd: Float = DEFAULT_SCALE_END

    /**
     * Ripple scale at the middle keyframe; over one cycle the ripple goes from 1 to scaleMid to
     * scaleEnd.
     */
    private var scaleMid: Float = DEFAULT_SCALE_MID

    /**
     * Values in pixels or colors, read from attributes in init; setSize later overwrites the three
     * sizes.
     */
    private var avatarSize = 0
    private var circleSize = 0
    private var circleStrokeWidth = 0
    private var circleColor = 0
    private var rippleSize = 0
    private var rippleStrokeWidth = 0
    private var rippleColor = 0

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dp2px(context, dp)
    }

    /**
     * Builds an oval with only a stroke and no fill color, so the background draws as a ring
     * outline.
     */
    private fun createCircleDrawable(strokeWidth: Int, strokeColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            //设置为圆形
            shape = GradientDrawable.OVAL
            //设置边框的宽度和颜色
            val color = strokeColor
            setStroke(strokeWidth, color)
        }
    }

    companion object {
        const val DEFAULT_SCALE_START = 0.98f
        const val DEFAULT_SCALE_MID = 1.2f
        const val DEFAULT_SCALE_END = 1.3f

        const val ANIMATION_DURATION = 1000L
    }

    init {
        // Inflation must come first, because initViews looks up the children it creates.
        inflate(context, R.layout.layout_live_ripple_view, this)

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LiveRippleAvatarView, defStyleAttr, 0)
        try {
            // When an attribute is absent, its dp default is converted to pixels, for example a
            // 40dp avatar inside a 50dp ring and a 50dp ripple.
            avatarSize = typedArray.getDimensionPixelSize(R.styleable.LiveRippleAvatarView_avatarSize, dpToPx(40f))
            circleSize = typedArray.getDimensionPixelSize(R.styleable.LiveRippleAvatarView_circleSize, dpToPx(50f))
            circleStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.LiveRippleAvatarView_circleWidth, dpToPx(2f))
            circleColor = typedArray.getColor(R.styleable.LiveRippleAvatarView_circleColor, ResourceUtils.getColor(R.color.color_FF8383))
            rippleSize = typedArray.getDimensionPixelSize(R.styleable.LiveRippleAvatarView_rippleSize, dpToPx(50f))
            rippleStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.LiveRippleAvatarView_rippleWidth, dpToPx(1f))
            rippleColor = typedArray.getColor(R.styleable.LiveRippleAvatarView_rippleColor, ResourceUtils.getColor(R.color.color_B3FF8383))
            showLiveText = typedArray.getBoolean(R.styleable.LiveRippleAvatarView_showLiveTxt, false)
        } catch (e: Exception) {
            // 读取属性失败时保留默认值
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            typedArray.recycle()
        }

        initViews()
    }


    private var animatorSet: AnimatorSet? = null


    /**
     * All seven animators share one duration and a linear interpolator, and three-value animators
     * put their keyframes at 0, 0.5 and 1 of the cycle. With the defaults, at 250 ms the avatar
     * and ring are at 0.99 and the ripple is at 1.1 scale and 0.75 alpha. At 500 ms these reach
     * 0.98, 1.2 and 0.5. The scale fields are read only here.
     */
    private fun createAnimatorSet() {
        val scaleXAnimator = ObjectAnimator.ofFloat(avatarIv, "scaleX", 1f, scaleStart, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(avatarIv, "scaleY", 1f, scaleStart, 1f)

        val circleScaleXAnimator = ObjectAnimator.ofFloat(circleIv, "scaleX", 1f, scaleStart, 1f)
        val circleScaleYAnimator = ObjectAnimator.ofFloat(circleIv, "scaleY", 1f, scaleStart, 1f)

        val rippleScaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX", 1f, scaleMid, scaleEnd)
        val rippleScaleYAnimator = ObjectAnimator.ofFloat(rippleView, "scaleY", 1f, scaleMid, scaleEnd)

        val rippleAlphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1f, 0f)

        animatorSet = AnimatorSet().apply {
            playTogether(
                scaleXAnimator,
                scaleYAnimator,
                circleScaleXAnimator,
                circleScaleYAnimator,
                rippleScaleXAnimator,
                rippleScaleYAnimator,
                rippleAlphaAnimator
            )
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
        }
    }


    private fun initViews() {
        avatarIv = findViewById(R.id.iv_avatar_view)
        circleIv = findViewById(R.id.iv_circle_view)
        circleIv.background = createCircleDrawable(circleStrokeWidth, circleColor)
        rippleView = findViewById(R.id.iv_ripple_view)
        rippleView.background = createCircleDrawable(rippleStrokeWidth, rippleColor)
        tvLiveTxt = findViewById(R.id.tv_live_txt)

        setSize(avatarSize, circleSize, rippleSize)
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise start the loop again.
     */
    private fun cancelAnimation() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }

    /**
     * The old loop listener is cleared first, so repeated calls never stack restart listeners. The
     * new listener starts the set again whenever it ends, repeating until cancelAnimation runs.
     */
    private fun startAnimation() {
        if (animatorSet == null) createAnimatorSet()
        cancelAnimation()

        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animatorSet?.start()
            }
        })
        animatorSet?.start()
    }

    /**
     * The label appears only when showLiveText was set from attributes; the non-live branch also
     * stops the loop.
     */
    fun setLive(isLive: Boolean) {
        this.isLive = isLive
        if (isLive) {
            circleIv.show()
            rippleView.show()
            if (showLiveText) {
                tvLiveTxt.show()
            }
            // 直播状态下开始动画
            startAnimation()
        } else {
            circleIv.makeInvisible()
            rippleView.makeInvisible()
            tvLiveTxt.hide()
            // 非直播状态下停止动画
            cancelAnimation()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 当视图附加到窗口时开始动画
        if (isLive) {
            startAnimation()
        }
    }

    /**
     * Stops the self-restarting loop so it does not keep running while the view has no window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 当视图从窗口分离时停止动画
        cancelAnimation()
    }

    /**
     * Only stores the values; they take effect when createAnimatorSet next builds the animators,
     * which happens only while no set exists yet.
     */
    fun setScales(start: Float, mid: Float, end: Float) {
        scaleStart = start
        scaleMid = mid
        scaleEnd = end

    }

    /**
     * Updates the stored sizes and each child's existing layout params in place; reassigning
     * layoutParams is what requests a new layout.
     */
    fun setSize(avatarSize: Int, circleSize: Int, rippleSize: Int) {
        this.avatarSize = avatarSize
        this.circleSize = circleSize
        this.rippleSize = rippleSize

        avatarIv.layoutParams = avatarIv.layoutParams?.apply {
            width = avatarSize
            height = avatarSize
        }
        circleIv.layoutParams = circleIv.layoutParams?.apply {
            width = circleSize
            height = circleSize
        }
        rippleView.layoutParams = rippleView.layoutParams?.apply {
            width = rippleSize
            height = rippleSize
        }

    }
}
