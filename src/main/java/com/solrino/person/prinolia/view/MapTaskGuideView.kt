/*
 * Displays a task-guide card for the gift album map, filled from a DataAlbumTaskResp in setData.
 * One debounced listener routes taps on the close button, the more text and the rest of the card
 * to the three Callback methods, the last with the stored taskId. slideIn and shake animate
 * translationX and keep their animators in fields so cancelAnimations can stop them.
 * cancelAnimations also drops the callback, so taps go unreported until a new one is set.
 */
package com.solrino.person.prinolia.view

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
import app.appinit.AppResources
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.wall.DataAlbumTaskResp
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * 礼物图鉴地图-任务引导视图
 *
 */
class MapTaskGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        const val TAG = "MapTaskGuideView"

        const val MAP_GUIDE_CODE = 229

        const val MAP_GUIDE_SIZE = 118
    }

    // 关闭按钮
    private var closeButton: AppCompatImageView? = null

    // 物品
    private var goodsImage: AppCompatImageView? = null

    // 任务名称
    private var nameText: AppCompatTextView? = null

    // 任务进度
    private var progressText: AppCompatTextView? = null

    // 建功
    private var featText: AppCompatTextView? = null

    // 更多
    private var moreText: AppCompatTextView? = null

    private var callback: Callback? = null

    private var shakeAnimator: ObjectAnimator? = null

    private var slideAnimator: ObjectAnimator? = null

    // 任务id
    private var taskId: Long = 0

    private val imageSize = ImageLoadOptions.create().widthAndHeight(62, 24)

    /**
     * Anything other than the close button or the more text, the card itself included, reports
     * taskId, which stays 0 until setData has received a taskDetail.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_close -> {
                    callback?.onCloseClicked()
                }
                R.id.tv_task_more -> {
                    callback?.onMoreClicked()
                }
                else -> {
                    callback?.onTaskClicked(taskId)
                }
            }
        }
    }

    interface Callback {
        fun onCloseClicked()
        fun onMoreClicked()
        fun onTaskClicked(taskId: Long)
    }

    /**
     * initViews must run first because it assigns the child fields the other two read; before
     * that, the null-safe calls on them would silently do nothing.
     */
    init {
        initViews()
        bindClickListeners()
        applyTypeface()
    }

    private fun bindClickListeners() {
        // 扩大关闭按钮的点击区域
        closeButton?.let { ViewUtils.expandTouchArea(it, 10, 6) }
        closeButton?.setOnClickListener(clickListener)
        moreText?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.person_race_map_task_guide_layout, this, true)
        background = ContextCompat.getDrawable(context, R.drawable.gift_atlas_task_guide_bg)
        // 初始化子视图引用
        closeButton = findViewById(R.id.iv_close)
        goodsImage = findViewById(R.id.iv_task_goods)
        nameText = findViewById(R.id.tv_task_name)
        progressText = findViewById(R.id.tv_task_progress)
        featText = findViewById(R.id.tv_task_feat)
        moreText = findViewById(R.id.tv_task_more)
    }

    private fun applyTypeface() {
        // If the router has no font provider or it returns no typeface, the four text views keep
        // their default typeface.
        context?.let { ctx ->
            val fontService = UxRouter.instance
                .findProviderByPath<IFontService>("/collect/font")
            val typeface = fontService?.createTypeface(ctx, "jiuzhouzhenshu")
            if (typeface != null) {
                nameText?.typeface = typeface
                progressText?.typeface = typeface
                featText?.typeface = typeface
                moreText?.typeface = typeface
            }
        }
    }

    /**
     * Stops whichever animator is still running, detaches the listener given to slideIn so it is
     * not called later, and nulls both fields, so repeated calls only clear callback again.
     */
    fun cancelAnimations() {
        slideAnimator?.let {
            if (it.isRunning) it.cancel()
            it.removeAllListeners()
            slideAnimator = null
        }
        shakeAnimator?.let {
            if (it.isRunning) it.cancel()
            shakeAnimator = null
        }
        callback = null
    }

    /**
     * Null data or a null section leaves those views and taskId unchanged. Counts enter the format
     * strings as text, so completedNum 3 and completionQuantity 10 become the arguments "3" and
     * "10".
     */
    fun setData(data: DataAlbumTaskResp?) {
        data?.taskDetail?.let {
            taskId = it.id
            ImageLoader.getInstance().displayWithOptions(
                goodsImage,
                it.achievementIcon,
                imageSize
            )
            // 任务名称
            nameText?.text = it.taskName
            // 当前进度
            progressText?.text =
                AppResources.getInstance().getContext().getString(
                    R.string.gift_atlas_task_progress_entrance,
                    "${it.completedNum}",
                    "${it.completionQuantity}"
                )
        }
        data?.albumAchievementInfo?.let {
            featText?.text =
                AppResources.getInstance().getContext().getString(
                    R.string.gift_atlas_task_feat,
                    "${it.achievedNum}",
                    "${it.totalAchievementNum}"
                )
        }
    }

    fun setOnMapTaskGuideCallback(guideCallback: Callback?) {
        callback = guideCallback
    }

    /**
     * Moves in from one measured width to the right back to 0 over 500 ms. measuredWidth is read
     * at call time, so before the first layout pass it is 0 and nothing moves.
     */
    fun slideIn(listener: Animator.AnimatorListener?) {
        slideAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            measuredWidth.toFloat(),
            0f
        )
        slideAnimator?.duration = 500
        slideAnimator?.addListener(listener)
        slideAnimator?.start()
    }

    /**
     * Turns code into a pixel distance via DensityUtils.dip2px and makes one 1000 ms pass from
     * minus that distance to plus it, leaving the card at the positive offset.
     */
    fun shake(code: Int) {
        val shakeDistance = DensityUtils.dip2px(AppResources.getInstance().getContext(), code).toFloat()
        shakeAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            -shakeDistance,
            shakeDistance
        )
        shakeAnimator?.duration = 1000
        shakeAnimator?.start()
    }
}
