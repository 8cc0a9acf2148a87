/*
 * Displays a recommended cart product as a card: image, name, count badge and a
 * CartGoodsRecommendBtn, which receives the same data and starts its own light animation. A
 * debounced listener sends taps on the close icon to onClose and taps elsewhere on the card to
 * onGoodsClick, using the stored data. playShowHideAnimation scales, fades and slides the card in
 * or out over 350 ms; cancelAnimations stops these animators and clears them, and it runs when the
 * view is detached.
 */
package com.solrino.room.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.sharedbox.utils.DisplayUtils

class CartGoodsRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivGoods: ImageView? = null
    private var ivClose: ImageView? = null
    private var tvGoodsName: TextView? = null
    private var tvNum: TextView? = null
    private var recommendBtn: CartGoodsRecommendBtn? = null

    /**
     * Set by setData; the click listener reads it, so a goods click before any setData calls
     * nothing.
     */
    private var data: DataCartBindInfo? = null
    private var callback: OnCartGoodsRecommendCallback? = null

    private var scaleXAnimator: ObjectAnimator? = null
    private var translationXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var translationYAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Slide offsets in pixels, both 40dp; the card moves in from the left and from below on show,
     * and back out that way on hide.
     */
    private var slideDistanceX: Int = 0
    private var slideDistanceY: Int = 0

    /**
     * Requests images resized to 80dp and uses the placeholder drawable while loading and on
     * error, matching the 80dp size forced on ivGoods in initViews.
     */
    private val placeholderOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(80, 80)
        .placeHolderAndError(R.drawable.bg_placeholder_94_94)

    /**
     * A single shared listener on both the close icon and the whole card, so it tells the two
     * apart by view id; any id other than iv_close counts as a goods click.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.iv_close) {
                callback?.onClose()
            } else {
                data?.let { bindInfo ->
                    callback?.onGoodsClick(bindInfo.jumpUrl, bindInfo.isPhysicalGoods)
                }
            }
        }
    }

    init {
        initViews()
        resetSlideDistance()
    }

    private fun resetSlideDistance() {
        slideDistanceX = DisplayUtils.dpToPxInt(40)
        slideDistanceY = slideDistanceX
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.live_goods_recommend_layout, this, true)
        setBackgroundResource(R.drawable.rect_ffffff_c5)
        ivGoods = findViewById(R.id.iv_goods)
        ivClose = findViewById(R.id.iv_close)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvNum = findViewById(R.id.tv_num)
        recommendBtn = findViewById(R.id.recommend_btn)

        val layoutParams = ivGoods?.layoutParams
        layoutParams?.height = DisplayUtils.dpToPxInt(80)
        layoutParams?.width = DisplayUtils.dpToPxInt(80)
        ivGoods?.layoutParams = layoutParams
        // Listeners are attached on a later main-thread message, so taps arriving before that
        // message runs are not handled.
        post {
            bindClickListeners()
        }
    }

    private fun bindClickListeners() {
        ivClose?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    fun setData(data: DataCartBindInfo) {
        this.data = data

        // A blank or null pic skips loading entirely, leaving ivGoods with whatever it showed
        // before.
        ivGoods?.run {
            val imgUrl = data.pic
            if (!imgUrl.isNullOrBlank()) {
                UxinImageLoader.getInstance().displayWithOptions(
                    this,
                    data.pic,
                    placeholderOptions
                )
            }
        }

        tvGoodsName?.text = data.goodsName

        // Zero or negative counts hide the badge instead of showing "0".
        if (data.number > 0) {
            tvNum?.text = data.number.toString()
            tvNum?.visibility = VISIBLE
        } else {
            tvNum?.visibility = GONE
        }
        // Passes the stored data on, which also restarts the button's light animation on every
        // setData.
        recommendBtn?.setData(this.data)
    }

    fun setOnCartGoodsRecommendCallback(callback: OnCartGoodsRecommendCallback?) {
        this.callback = callback
    }

    /**
     * 取消动画
     */
    fun cancelAnimations() {
        // Listeners are removed before cancel, so a hide callback added by playShowHideAnimation
        // is not told about the cancel or an end.
        animatorSet?.run {
            removeAllListeners()
            if (isRunning)
                cancel()
            animatorSet = null
        }
        scaleXAnimator?.run {
            if (isRunning)
                cancel()
            scaleXAnimator = null
        }
        scaleYAnimator?.run {
            if (isRunning)
                cancel()
            scaleYAnimator = null
        }
        alphaAnimator?.run {
            if (isRunning)
                cancel()
            alphaAnimator = null
        }
        translationXAnimator?.run {
            if (isRunning)
                cancel()
            translationXAnimator = null
        }
        translationYAnimator?.run {
            if (isRunning)
                cancel()
            translationYAnimator = null
        }
    }

    /**
     * 播放show || hide动画
     */
    fun playShowHideAnimation(isShow: Boolean, callBack: Animator.AnimatorListener?) {
        // Each call builds a new set and new animators, replacing the fields. Show runs from scale
        // and alpha 0.1 and an offset of (-40dp, +40dp) to normal; hide runs the same path in
        // reverse.
        animatorSet = AnimatorSet()
        if (isShow) {
            scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1f)
            scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1f)
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 1f)

            translationXAnimator = ObjectAnimator.ofFloat(
                this,
                "translationX",
                -slideDistanceX.toFloat(),
                0f
            )
            translationYAnimator = ObjectAnimator.ofFloat(
                this, "translationY", slideDistanceY.toFloat(), 0f
            )
        } else {
            scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.1f)
            scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.1f)
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.1f)

            translationXAnimator = ObjectAnimator.ofFloat(
                this,
                "translationX",
                0f,
                -slideDistanceX.toFloat()
            )
            translationYAnimator = ObjectAnimator.ofFloat(
                this, "translationY", 0f, slideDistanceY.toFloat()
            )

            // The listener is attached only for hide, so the callBack passed with isShow true is
            // never called.
            callBack?.let {
                animatorSet?.addListener(it)
            }
        }
        animatorSet?.playTogether(
            translationXAnimator,
            translationYAnimator,
            scaleYAnimator,
            scaleXAnimator,
            alphaAnimator
        )
        // The 350 ms on the set overrides the duration of all five animators, so they finish
        // together.
        animatorSet?.duration = 350
        animatorSet?.start()
    }

    interface OnCartGoodsRecommendCallback {
        /**
         * 关闭
         */
        fun onClose()

        /**
         * 商品点击
         *
         * @param jumpUrl  跳转页
         * @param physical 是否是实体商品
         */
        fun onGoodsClick(jumpUrl: String?, physical: Boolean)
    }

    companion object {
        const val TAG = "CartGoodsRecommendView"
    }
}
