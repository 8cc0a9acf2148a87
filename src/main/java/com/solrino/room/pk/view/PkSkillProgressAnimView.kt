/*
 * Draws a PK skill badge: a circular skill icon, plus up to three ring progress views (loading,
 * ongoing, cooldown) that are created on demand and stacked over it at full size. Each show method
 * creates its view if needed, makes it the only visible ring, then sets its values. Animations and
 * progress updates report completion through PkSkillProgressListener. Colour, stroke and glow
 * settings are copied into a ring only when that ring is created. Detaching from the window calls
 * reset, which removes every child, so views and the icon are rebuilt on the next show or image
 * call.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R

/**
 * PK 技能进度视图：缓冲、燃烧、冷却三种进度条及技能图标，同一时间只显示其中一种进度条。
 */
class PkSkillProgressAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loadingProgressView: PkSkillLoadingProgressView? = null
    private var ongoingProgressView: PkSkillOngoingProgressView? = null
    private var cooldownProgressView: PkSkillCooldownProgressView? = null
    private var skillImageView: ImageFilterView? = null
    private var progressListener: PkSkillProgressListener? = null
    /**
     * Defaults for the rings. The init block overrides them from XML attributes, and the setters
     * below can change them later.
     */
    private var bgColor = resources.getColor(R.color.color_4dffffff)
    private var strokeWidth = DensityUtils2.dp2pxInt(4).toFloat()
    private var glowRadius = DensityUtils2.dp2pxInt(6).toFloat()

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.PkSkillProgressAnimView, 0, 0)
            bgColor = ta.getColor(R.styleable.PkSkillProgressAnimView_pspav_bg_color, bgColor)
            strokeWidth = ta.getDimension(R.styleable.PkSkillProgressAnimView_pspav_stroke_width, strokeWidth)
            glowRadius = ta.getDimension(R.styleable.PkSkillProgressAnimView_pspav_glow_radius, glowRadius)
            ta.recycle()
        }
    }

    /**
     * Drops the listener and the cached URL, resets each ring, then removes all children. Clearing
     * mPictureUrl lets the same URL load again after reattachment.
     */
    fun reset() {
        progressListener = null
        mPictureUrl = null
        loadingProgressView?.reset()
        cooldownProgressView?.reset()
        ongoingProgressView?.reset()
        loadingProgressView = null
        cooldownProgressView = null
        ongoingProgressView = null
        skillImageView = null
        removeAllViews()
    }

    fun setPkSkillProgressListener(listener: PkSkillProgressListener) {
        this.progressListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /** 清理 `progressListener`。*/
    fun clearProgressListener() {
        progressListener = null
    }

    var mPictureUrl: String? = null

    /**
     * Skips empty URLs and the URL already shown, so repeated binds don't reload the image. A
     * failed load clears mPictureUrl so the same URL can be retried.
     */
    fun setSkillImageUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        if (url == mPictureUrl) return
        mPictureUrl = url
        ensureSkillImageView()
        UxinImageLoader.getInstance().displayWithOptions(
            skillImageView,
            url,
            ImageLoadOptions.create()
                .setResizeWidthDp(26)
                .setResizeHeightDp(26)
                .setPlaceholderAndErrorDrawable(R.drawable.live_icon_pet_skill_default)
                .setListener(object : ImageLoadListener<Any>() {
                    override fun onLoadFailed(e: Exception?): Boolean {
                        mPictureUrl = null
                        return super.onLoadFailed(e)
                    }
                })
        )
    }

    /**设置缓冲条进度最值 */
    fun setSkillLoadingMaxProgress(maxProgress: Float) {
        loadingProgressView?.maxProgress = maxProgress
    }

    /**
     * Does nothing until showLoading has created the loading view. The listener fires on every
     * call where progress reaches maxProgress, not only the first.
     */
    fun setSkillLoadingProgress(progress: Float) {
        loadingProgressView?.apply {
            this.progress = progress
            // Compares against the value read back from the view after assignment, not the raw
            // argument.
            if (this.progress >= maxProgress) {
                progressListener?.onLoadingFinished()
            }
        }
    }

    /**
     * In the completion callback, resultRunnable runs before the finished check. Like the plain
     * setter, this does nothing without a loading view.
     */
    fun setSkillLoadingProgressAnimated(progress: Float, resultRunnable: (() -> Unit)? = null) {
        loadingProgressView?.let {
            it.setProgressAnimated(progress) {
                resultRunnable?.invoke()
                if (it.progress >= it.maxProgress) {
                    progressListener?.onLoadingFinished()
                }
            }
        }
    }

    /**隐藏进度条
     */
    fun hideProgressViews() {
        loadingProgressView?.reset()
        cooldownProgressView?.reset()
        ongoingProgressView?.reset()
        loadingProgressView?.isVisible = false
        cooldownProgressView?.isVisible = false
        ongoingProgressView?.isVisible = false
    }

    /**缓冲进度条 */
    fun showLoading(maxProgress: Float = 1f, progress: Float = 0f) {
        // Sets the maximum before the progress so the finished check uses the new maximum. For
        // example, showLoading(1f, 1f) fires onLoadingFinished at once.
        ensureLoadingView()
        setSkillLoadingMaxProgress(maxProgress)
        setSkillLoadingProgress(progress)
        loadingProgressView?.isVisible = true
        cooldownProgressView?.isVisible = false
        ongoingProgressView?.isVisible = false
    }

    /**冷却进度条 */
    fun showCooldown(maxProgress: Float = 1f, progress: Float = 1f, totalDuration: Long) {
        ensureCooldownView()
        loadingProgressView?.isVisible = false
        ongoingProgressView?.isVisible = false
        cooldownProgressView?.isVisible = true

        cooldownProgressView?.setMaxProgress(maxProgress)
        cooldownProgressView?.setProgress(progress)
        cooldownProgressView?.setTotalDuration(totalDuration)

    }

    /**燃烧进度条 */
    fun showOngoing(maxProgress: Float, progress: Float, totalDuration: Long) {
        ensureOngoingView()
        loadingProgressView?.isVisible = false
        cooldownProgressView?.isVisible = false
        ongoingProgressView?.isVisible = true

        ongoingProgressView?.maxProgress = maxProgress
        ongoingProgressView?.progress = progress
        ongoingProgressView?.totalDuration = totalDuration
    }

    /** 播放冷却动画 */
    fun playCooldownAnimation() {
        // Needs showCooldown first; without a cooldown view, no animation runs and
        // onCooldownFinished never fires.
        cooldownProgressView?.resetProgress {
            progressListener?.onCooldownFinished()
        }
    }

    /** 播放燃烧动画 */
    fun playOngoingAnimation() {
        // Needs showOngoing first; otherwise onOngoingFinished is never reported.
        ongoingProgressView?.resetAnimated {
            progressListener?.onOngoingFinished()
        }
    }

    /**
     * The radius is given in dp and stored in px. Only the icon margin is updated here, so
     * existing rings keep their old glow.
     */
    fun setGlowRadius(radius: Float) {
        if (radius <= 0f) return
        glowRadius = DensityUtils2.dp2px(radius).toFloat()
        skillImageView?.let {
            // The icon is inset by glow plus stroke so the ring draws around it. For example, glow
            // 6dp and stroke 4dp at density 2 give 12 + 8 = 20 px on each side.
            val margin = (glowRadius + strokeWidth).toInt()
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(margin, margin, margin, margin)
            }
            // Reassigning the layout params makes the new margins take effect.
            it.layoutParams = lp
        }
    }

    /**
     * Only stored; rings already created keep their colour.
     */
    fun setBgColor(@ColorInt color: Int) {
        bgColor = color
    }

    /**
     * Does not move the icon margin; that changes on the next setGlowRadius call or when the icon
     * is recreated.
     */
    fun setStrokeWidth(strokew: Float) {
        if (strokew <= 0f) return
        strokeWidth = DensityUtils2.dp2px(strokew).toFloat()
    }

    private fun ensureLoadingView() {
        // Recreates the view when it is missing or no longer a child, for example after reset
        // removed all views. -1 is MATCH_PARENT.
        if (loadingProgressView == null || indexOfChild(loadingProgressView) == -1) {
            context?.let {
                loadingProgressView = PkSkillLoadingProgressView(it).also { v ->
                    v.bgColor = bgColor
                    v.strokeWidth = strokeWidth
                    v.glowRadius = glowRadius
                }
                addView(loadingProgressView, LayoutParams(-1, -1))
            }
        }
    }

    private fun ensureOngoingView() {
        if (ongoingProgressView == null || indexOfChild(ongoingProgressView) == -1) {
            context?.let {
                ongoingProgressView = PkSkillOngoingProgressView(it).also { v ->
                    v.bgColor = bgColor
                    v.strokeWidth = strokeWidth
                    v.glowRadius = glowRadius
                }
                addView(ongoingProgressView, LayoutParams(-1, -1))
            }
        }
    }

    private fun ensureCooldownView() {
        if (cooldownProgressView == null || indexOfChild(cooldownProgressView) == -1) {
            context?.let {
                cooldownProgressView = PkSkillCooldownProgressView(it).also { v ->
                    v.setBgColor(bgColor)
                    v.setStrokeWidth(strokeWidth)
                    v.setGlowRadius(glowRadius)
                }
                addView(cooldownProgressView, LayoutParams(-1, -1))
            }
        }
    }

    private fun ensureSkillImageView() {
        // roundPercent 1f clips the icon to a circle. Because children are stacked in the order
        // they are added, views added later draw above earlier ones.
        if (skillImageView == null || indexOfChild(skillImageView) == -1) {
            context?.let {
                skillImageView = ImageFilterView(it).apply {
                    this.roundPercent = 1f
                }
                addView(
                    skillImageView, LayoutParams(-1, -1).apply {
                        val margin = (glowRadius + strokeWidth).toInt()
                        this.setMargins(margin, margin, margin, margin)
                    }
                )
            }
        }
    }

    /**
     * Callbacks come from the loading checks and the two play methods above. reset and
     * clearProgressListener stop them by dropping the listener.
     */
    interface PkSkillProgressListener {
        fun onLoadingFinished()
        fun onOngoingFinished()
        fun onCooldownFinished()
    }

}
