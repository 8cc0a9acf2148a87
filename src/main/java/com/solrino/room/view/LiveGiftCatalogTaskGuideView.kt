/*
 * Shows one gift-atlas task as a card with its achievement icon, a title built from the task name
 * (a nearly-collected variant when scene is 2), and completed/required progress, all in a custom
 * font when the font provider supplies one. Construction inflates the layout, finds the child
 * views, wires one debounced click listener and applies the typeface. setData then fills the
 * children and remembers the detail so the help button can report its id. Taps on the close icon
 * and help button go to the AtlasTaskGuideCallback. The host starts the slide-in and shake
 * animations and calls cancelAnimators to stop them and drop the callback.
 */
package com.solrino.room.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.room.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.route.font.IFontService
import app.appinit.AppResources
import ui.click.DebouncedClickListener
import router.UxRouter

/**
 * 图鉴任务引导视图.
 */
class LiveGiftCatalogTaskGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "LiveGiftCatalogTaskGuideView"

        /**
         * View宽度：单位dp.
         */
        const val GUIDE_WIDTH_DP = 229

        /**
         * View高度：单位dp.
         */
        const val GUIDE_HEIGHT_DP = 118
    }

    /**
     * 关闭UI.
     */
    private var closeView: AppCompatImageView? = null

    /**
     * 任务物品Icon.
     */
    private var taskGoodsView: AppCompatImageView? = null

    /**
     * 任务名称.
     */
    private var taskNameView: AppCompatTextView? = null

    /**
     * 任务进度信息.
     */
    private var taskProgressView: AppCompatTextView? = null

    /**
     * 去助力完成任务.
     */
    private var helpCompleteView: AppCompatTextView? = null

    /**
     * 任务Icon加载配置.
     */
    private val taskIconConfig: ImageLoadOptions = ImageLoadOptions.create()
        .widthAndHeight(62, 24)

    /**
     * 图鉴任务引导View回调监听.
     */
    private var atlasTaskGuideCallback: AtlasTaskGuideCallback? = null

    /**
     * Each start call builds a new animator into these fields, and cancelAnimators releases them;
     * only the slide-in animator carries a listener supplied by the caller.
     */
    private var slideInAnimator: ObjectAnimator? = null
    private var shakeAnimator: ObjectAnimator? = null
    /**
     * Last value passed to setData, stored even when null; the help button reads its id from here.
     */
    private var taskDetail: DataAlbumTaskDetail? = null

    private fun bindClickListeners() {
        closeView?.let { ViewUtils.expandTouchArea(it, 10, 6) }
        closeView?.setOnClickListener(clickListener)
        helpCompleteView?.setOnClickListener(clickListener)
        // The root view's own id matches neither branch of the click handler, so tapping the card
        // body does nothing, but being clickable keeps the tap from reaching views behind the
        // card.
        setOnClickListener(clickListener)
    }

    private fun initViews() {
        // Attaching to this view makes the layout's views children of this ConstraintLayout, so
        // the findViewById calls below can resolve them.
        LayoutInflater.from(context)
            .inflate(R.layout.live_gift_atlas_task_guide_layout, this@LiveGiftCatalogTaskGuideView, true)
        background = ContextCompat.getDrawable(context, R.drawable.gift_atlas_task_guide_bg)
        closeView = findViewById(R.id.iv_close)
        taskGoodsView = findViewById(R.id.iv_task_goods)
        taskNameView = findViewById(R.id.tv_task_name)
        taskProgressView = findViewById(R.id.tv_task_progress)
        helpCompleteView = findViewById(R.id.tv_help_complete)
    }

    /**
     * 应用九洲真书字体.
     */
    private fun applyTypeface() {
        val currentContext = context ?: return
        // The font comes from a provider looked up by router path; if no provider is registered or
        // it returns no typeface, the method returns and the texts keep their default font.
        val fontService = UxRouter.instance.findProviderByPath(
            "/collect/font"
        ) as IFontService?
        val typeface = fontService?.createTypeface(
            currentContext,
            "jiuzhouzhenshu"
        ) ?: return

        taskNameView?.typeface = typeface
        taskProgressView?.typeface = typeface
        helpCompleteView?.typeface = typeface
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, and this listener is
     * declared above init, so it already exists when bindClickListeners registers it; declared
     * below init, null would be registered.
     */
    private val clickListener = object : DebouncedClickListener() {

        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.iv_close -> {
                    atlasTaskGuideCallback?.onClose()
                }

                R.id.tv_help_complete -> {
                    // Sends 0 as the task id when no detail has been set or setData last received
                    // null.
                    atlasTaskGuideCallback?.onHelpComplete(taskDetail?.id ?: 0L)
                }
            }
        }
    }

    /**
     * Views must be found before listeners and fonts are applied to them; the view fields above
     * also have to be declared before this block, or their null initializers would run afterwards
     * and wipe what initViews found.
     */
    init {
        initViews()
        bindClickListeners()
        applyTypeface()
    }

    /**
     * 取消所有动画并清理.
     */
    fun cancelAnimators() {
        slideInAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            // Drops the listener given to startSlideInAnimation, so the host gets no further
            // animation callbacks from this animator.
            it.removeAllListeners()
            slideInAnimator = null
        }
        shakeAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            shakeAnimator = null
        }
        // Also detaches the host callback, so close and help taps do nothing until
        // setOnAtlasTaskGuideCallback is called again.
        atlasTaskGuideCallback = null
    }

    /**
     * 设置图鉴任务详情信息.
     */
    fun setData(detail: DataAlbumTaskDetail?) {
        taskDetail = detail
        // A null detail clears the stored task but leaves the icon and texts from the previous
        // call on screen.
        detail ?: return

        UxinImageLoader.getInstance().displayWithOptions(
            taskGoodsView,
            detail.achievementIcon,
            taskIconConfig
        )
        // Scene 2 selects the nearly-collected title and any other scene the default title; both
        // are formatted with the task name.
        taskNameView?.text = StringResUtil.getString(
            when (detail.scene) {
                // 即将集齐
                2 -> R.string.live_gift_atlas_task_guide_title_complete_almost
                else -> R.string.live_gift_atlas_task_guide_title
            },
            detail.taskName
        )
        // Counts are passed as strings: completedNum 3 and completionQuantity 5 become the format
        // arguments "3" and "5".
        taskProgressView?.text = AppResources.getInstance().context.getString(
            R.string.gift_atlas_task_progress_entrance,
            detail.completedNum.toString(),
            detail.completionQuantity.toString()
        )
    }

    /**
     * 设置图鉴任务引导回调监听.
     */
    fun setOnAtlasTaskGuideCallback(callback: AtlasTaskGuideCallback?) {
        atlasTaskGuideCallback = callback
    }

    /**
     * 开启滑入动画.
     */
    fun startSlideInAnimation(listener: Animator.AnimatorListener?) {
        // Starts one measured width to the right and slides to the laid-out position; before the
        // first measure pass measuredWidth is 0, so the view appears in place without moving.
        slideInAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            measuredWidth.toFloat(),
            0f
        )
        slideInAnimator?.duration = 500L
        slideInAnimator?.addListener(listener)
        slideInAnimator?.start()
    }

    /**
     * 开启左右移动动画.
     *
     * @param distanceDp dp单位，移动的距离.
     */
    fun startShakeAnimation(distanceDp: Int) {
        // With distanceDp 4 on a density of 3 this gives 12 px, so the view swings from -12 to +12
        // px over one second and stays at +12 px when the run ends.
        val distancePx = DensityUtils.dpToPx(
            AppResources.getInstance().context,
            distanceDp
        ).toFloat()

        shakeAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            -distancePx,
            distancePx
        )
        shakeAnimator?.duration = 1000
        shakeAnimator?.start()
    }

    /**
     * 图鉴任务回调监听.
     */
    interface AtlasTaskGuideCallback {

        /**
         * 去助力完成监听.
         *
         * @param taskId 任务Id.
         */
        fun onHelpComplete(taskId: Long)

        /**
         * 关闭图鉴任务引导UI.
         */
        fun onClose()
    }
}
