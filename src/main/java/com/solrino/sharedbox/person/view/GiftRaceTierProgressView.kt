/*
 * Shows a gift wall race tier's lighting progress: a tier icon from the current tier info, a
 * lit/total count, a bar filled to the lit count, and tick marks over the bar at each count listed
 * in the tier config. setData drives everything, and tick placement is posted to the tick
 * container so it runs after layout has given that container a width. When setData gets a positive
 * delay, the icon shrinks from 1.4x to normal, then the bar fills from zero, while the icon's
 * siblings are passed to GiftAtlasArcAnimator with that delay. The query icon forwards debounced
 * taps to whichever callback was set last through either setter.
 */
package com.solrino.sharedbox.person.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.gift.wall.DataAlbumRaceTierInfo
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.R
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcAnimator

/**
 * 礼物墙赛道的点亮进度条
 * 使用赛道配置的信息，LevelIconImageView
 */
class GiftRaceTierProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /** 进度回调 */
    fun interface RaceTierProgressCallback {
        fun onQueryClick()
    }

    /**
     * Backing field for both the callback property and setRaceTierProgressCallback. The query
     * click reads it at tap time, so a callback set after init still receives taps.
     */
    private var raceTierCallback: RaceTierProgressCallback? = null
    /**
     * Latest tab passed to setData. The posted tick layout reads its total count when it runs, not
     * when it was posted.
     */
    private var prinoLiaTab: DataPrinoLiaTab? = null
    private var mileContainer: FrameLayout? = null

    private var levelIconView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var queryView: ImageView? = null
    private var currentNumView: TextView? = null
    private var totalNumView: TextView? = null
    private var lightenNameView: TextView? = null

    init {
        // Inflates straight into this view, so the findViewById lookups below find the inflated
        // children and must follow this call.
        LayoutInflater.from(context).inflate(com.solrino.sharedbox.R.layout.person_race_gift_lighten_progress, this, true)
        // Children of this layout are not clipped to its bounds.
        clipChildren = false
        mileContainer = findViewById(R.id.fl_mile)
        levelIconView = findViewById(R.id.iv_level_icon)
        progressBar = findViewById(R.id.progress_bar)
        queryView = findViewById(R.id.iv_query)
        currentNumView = findViewById(R.id.tv_current_num)
        totalNumView = findViewById(R.id.tv_total_num)
        lightenNameView = findViewById(R.id.tv_lighten_name)

        queryView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                callback?.onQueryClick()
            }
        })
    }

    /**
     * Bar fill started by animateProgress; cancelAnimations cancels it and clears it.
     */
    private var progressAnimator: ObjectAnimator? = null
    /** 对外暴露的回调代理 */
    var callback: RaceTierProgressCallback?
        get() = raceTierCallback
        set(value) {
            raceTierCallback = value
        }

    /**
     * Same effect as assigning the callback property.
     */
    fun setRaceTierProgressCallback(raceTierProgressCallback: RaceTierProgressCallback) {
        raceTierCallback = raceTierProgressCallback
    }

    /**
     * 刷新 UI，delayMs 大于 0 时开始动画
     * @param dataPrinoLiaTab 数据实体
     */
    @JvmOverloads
    fun setData(dataPrinoLiaTab: DataPrinoLiaTab, delayMs: Long = 0L) {
        prinoLiaTab = dataPrinoLiaTab
        val raceTierInfo = dataPrinoLiaTab.getCurrRaceTierInfo()
        UxinImageLoader.getInstance().displayWithOptions(
            levelIconView,
            raceTierInfo?.tierLevelResource,
            ImageLoadOptions.create().setResizeSizeDp(IMAGE_SIZE, IMAGE_SIZE)
        )
        currentNumView?.text = dataPrinoLiaTab.typeLightCount.toString()
        totalNumView?.text = context.getString(R.string.person_gift_race_lighten_total_number, dataPrinoLiaTab.typeTotalCount)
        // Max is set before progress so the new value is not held to the old max. ProgressBar
        // keeps progress within 0..max, so lit 3 of 10 fills 30% and a lit count above the total
        // shows full.
        progressBar?.max = dataPrinoLiaTab.typeTotalCount
        progressBar?.progress = dataPrinoLiaTab.typeLightCount
        progressBar?.progressDrawable = ContextCompat.getDrawable(
            context,
            com.solrino.sharedbox.R.drawable.person_rect_gift_lighten_progress
        )

        // Posted so it runs after layout, when mileContainer.width is measured rather than 0.
        mileContainer?.let {
            it.post {
                setLevelTagView(raceTierInfo)
            }
        }

        // With the default delay of 0 the bar just shows its final value. Any positive delay
        // replays it from zero up to the value just set.
        if (delayMs > 0L) {
            playLevelIconAnimation(progressBar?.progress ?: 0, delayMs)
        }
    }

    /**
     * 加载刻度线
     */
    private fun setLevelTagView(raceTierInfo: DataAlbumRaceTierInfo?) {
        // UNSPECIFIED lets each tick report its natural size before it is attached, so its width
        // can be taken off its margin.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val progressWidth = mileContainer?.width ?: 0
        // Pixels per lit count. A missing or zero total is treated as 1 to avoid dividing by zero;
        // for example, a width of 300px and a total of 10 give 30px per count.
        val perProgress = progressWidth * 1.0f / Math.max(prinoLiaTab?.typeTotalCount ?: 1, 1)
        // Cleared first so repeated setData calls replace the ticks instead of stacking them.
        mileContainer?.removeAllViews()
        val raceTierConfig = raceTierInfo?.raceTierConfig
        if (!raceTierConfig.isNullOrEmpty()) {
            // The config is a comma-separated list of light counts, such as "10,20,30". Each one
            // gives one tick; blank or non-numeric entries are skipped.
            val lightenRankArray = raceTierInfo?.raceTierConfig?.split(SEPARATOR)?.mapNotNull { it.trim().toIntOrNull() }?.toIntArray()
            lightenRankArray?.forEach { lightenRank ->
                // 创建 LayoutParams，设置 margin
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val imageView = GiftLightenMileScaleView(context).apply {
                    setData(lightenRank)
                }
                imageView.measure(widthMeasureSpec, heightMeasureSpec)

                val imageViewWidth = imageView.measuredWidth
                // Puts the tick's right edge on its count's position. With 30px per count, rank 4
                // and a 20px tick, the margin is 120 − 20 = 100.
                val tmpMargin = perProgress * lightenRank - imageViewWidth
                layoutParams.leftMargin = tmpMargin.toInt()

                // A tick starting before the bar, or reaching its end, is still added but with its
                // scale image hidden. For example, rank 10 gives 300 − 20 = 280, which is not
                // under 280.
                if (tmpMargin < 0f || (tmpMargin >= (progressWidth - imageViewWidth))) {
                    imageView.setScaleImgGone()
                }
                mileContainer?.addView(imageView, layoutParams)
            }
        }
    }

    /**
     * 播放 levelTagView 缩放 + 进度动画（icon scale → progress fill）
     */
    private fun playLevelIconAnimation(endProgress: Int, delayMs: Long) {
        // Without an icon nothing animates and the bar keeps its value.
        val iconView = levelIconView ?: return
        // 取消之前正在播放的任何动画，避免重复动画叠加和消失不了
        cancelAnimations()
        // The bar stays at zero until the icon shrink finishes, since the fill only starts in the
        // end action.
        progressBar?.progress = 0
        iconView.scaleX = 1.4f
        iconView.scaleY = 1.4f
        // ViewPropertyAnimator starts by itself. The end action runs only if the scaling ends
        // normally, so cancelAnimations during these 300 ms also stops the bar fill from starting.
        iconView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(ANIM_DURATION_MS)
            .withEndAction {
                progressBar?.let { bar ->
                    animateProgress(bar, endProgress)
                }
            }
        // Siblings are faded starting immediately and get the delay, while the icon's scale runs
        // without it.
        fadeOtherChildren(iconView, delayMs)
    }

    /**
     * 对外提供的取消动画方法
     */
    fun cancelAnimations() {
        // 取消 icon view 动画
        levelIconView?.animate()?.cancel()
        // 取消进度条动画
        progressAnimator?.cancel()
        progressAnimator = null
    }

    private fun animateProgress(progressBar: ProgressBar, endProgress: Int) {
        // Animates through ProgressBar's progress setter over 1000 ms, from 0 to the value
        // captured when the animation was requested.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, endProgress).apply {
            duration = 1000
            start()
        }
    }

    /**
     * 隐藏其他子 View 的动画
     */
    private fun fadeOtherChildren(levelIconView: View, delayMs: Long) {
        // Works on the icon's direct parent; if that is not a ViewGroup nothing fades.
        val parentView = levelIconView.parent as? ViewGroup ?: return
        for (i in 0 until parentView.childCount) {
            val child = parentView.getChildAt(i)
            // Compared by id, so any sibling sharing the icon's id is skipped too.
            if (child.id != levelIconView.id) {
                GiftAtlasArcAnimator.disappearAnimator(child, delayMs)
            }
        }
    }

    companion object {
        const val TAG = "GiftRaceTierProgressView"
        const val ANIM_DURATION_MS = 300L
        /**
         * Icon load size in dp, used for both width and height.
         */
        const val IMAGE_SIZE = 90
        const val SEPARATOR = ","
    }
}
