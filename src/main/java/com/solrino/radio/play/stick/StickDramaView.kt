/*
 * Draws a two-state collect button as two stacked ImageViews that swap by scale animation, plus
 * Lottie overlays for a guide tip and a click effect. setCollectState records the state and, once
 * the first post after construction marks the view initialised, runs playCollectAnim.
 * showTipAnimation overlays a tip that hides the buttons while it plays and, when it ends, removes
 * itself, shows them again and invokes the caller's callback. If the tip is cancelled, the parent
 * is disabled and a click animation plays instead. That animation removes the tip overlay when it
 * starts, and when it ends it removes itself and restores the buttons and the parent.
 */
package com.solrino.radio.play.stick

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.solrino.radio.R
import app.log.AppLogger

class StickDramaView : RelativeLayout {

    private var collectImageView: ImageView? = null
    private var cancelCollectImageView: ImageView? = null
    /**
     * Resource ids read from XML attributes; 0 means no image is set at construction.
     */
    private var cancelCollectImageResource: Int = 0
    private var collectImageResource: Int = 0
    /**
     * Becomes true in the first post after initViews; until then setCollectState only stores the
     * state.
     */
    private var isViewInit = false
    private var collectState = false

    //引导动画和点击动画
    private var tipAnimView: LottieAnimationView? = null
    private var clickAnimView: LottieAnimationView? = null
    /**
     * Callback from the latest showTipAnimation, run only after the tip finishes normally.
     */
    private var callBack: (() -> Unit)? = null
    private val tipLottieFile = "radiodrama_collection_tip_lottie/radiodrama_collection_tip_lottie.json"
    private val tipImageFolder = "radiodrama_collection_tip_lottie/images"
    private val clickLottieFile = "radiodrama_collectioned_lottie/radiodrama_collectioned_lottie.json"
    private val clickImageFolder = "radiodrama_collectioned_lottie/images"
    private val animDuration: Long = 400 //动画时长

    private val guideAnimListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            AppLogger.radioInfo(TAG, "guideAnimListener onAnimationEnd removeView")
            // The removal, button restore and callback run on a later turn of the message loop,
            // not inside the listener.
            post {
                removeView(tipAnimView)
                setButtonVis(true)
                callBack?.invoke()
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            setButtonVis(false)
        }

        // A cancelled tip does not restore the buttons here; the click animation keeps them hidden
        // until its end restores them and re-enables the parent.
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            setParentViewEnable(false)
            addClickAnimView()
        }
    }

    fun showTipAnimation(callBack: () -> Unit) {
        // Only one tip plays at a time; a call made while one is playing is ignored and its
        // callback dropped.
        if (isTipAnimating()) {
            return
        }
        this.callBack = callBack
        tipAnimView = LottieAnimationView(context).also { view ->
            view.setAnimation(tipLottieFile)
            view.setImageAssetsFolder(tipImageFolder)
            view.setScale(1f)
            view.addAnimatorListener(guideAnimListener)
            view.playAnimation()
            addView(view)
            // The size is copied from this view's current width and height after addView has given
            // the child layout params; before the first layout both are 0.
            view.layoutParams.width = width
            view.layoutParams.height = height
        }
    }

    private val clickAnimListener = object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            AppLogger.radioInfo(TAG, "clickAnimListener onAnimationStart removeView")
            // Removes the tip overlay that stayed in place after cancellation and clears the
            // reference.
            post {
                removeView(tipAnimView)
                tipAnimView = null
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            AppLogger.radioInfo(TAG, "clickAnimListener onAnimationEnd removeView")
            post {
                removeView(clickAnimView)
                setButtonVis(true)
                setParentViewEnable(true)
                clickAnimView = null
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes are read first because initViews uses the resource ids they fill in.
        readAttrs(context, attrs)
        initViews()
    }

    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Only inflated instances carry attrs; views built in code keep ids of 0 and get
            // images through the setters.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UxCollectView)
            collectImageResource = typedArray.getResourceId(R.styleable.UxCollectView_collect_image, 0)
            cancelCollectImageResource = typedArray.getResourceId(R.styleable.UxCollectView_cancel_collect_image, 0)
            typedArray.recycle()
        }
    }

    private fun initViews() {
        // Both images share this one params object.
        val buttonLayoutParam = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        collectImageView = ImageView(context).apply {
            layoutParams = buttonLayoutParam
            if (collectImageResource != 0) {
                setImageResource(collectImageResource)
            }
        }
        cancelCollectImageView = ImageView(context).apply {
            layoutParams = buttonLayoutParam
            if (cancelCollectImageResource != 0) {
                setImageResource(cancelCollectImageResource)
            }
        }
        // The collect image starts at scale 0, so the uncollected state shows only the cancel
        // image.
        collectImageView?.scaleX = 0f
        collectImageView?.scaleY = 0f
        //确保底部，以便能显示动画
        addView(cancelCollectImageView)
        addView(collectImageView)
        // Deferred so that a collected state set during construction or inflation is applied once,
        // with zero duration.
        post {
            isViewInit = true
            if (collectState) {
                //如果是收藏，就先初始化收藏的布局，使单个view变大，另一个变小
                playCollectAnim(false)
            }
        }
    }

    private fun setButtonVis(isShow: Boolean) {
        collectImageView?.visibility = if (isShow) View.VISIBLE else View.GONE
        cancelCollectImageView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setParentViewEnable(isEnabled: Boolean) {
        // Only a View parent is toggled; any other parent type is left alone.
        if (parent is View) {
            (parent as View).isEnabled = isEnabled
        }
    }

    fun resetCollectViews() {
        // Unlike stopTipAnimation, this leads to no click animation; the buttons are shown
        // directly.
        removeLottieView(tipAnimView)
        removeLottieView(clickAnimView)
        setButtonVis(true)
    }

    /**
     * 确保imageview在最底部
     */
    private fun moveViewToBack(view: ImageView?) {
        AppLogger.radioInfo(TAG, "moveViewToBack removeView")
        // Re-adding at index 0 puts the view at the bottom of the drawing order.
        removeView(view)
        addView(view, 0)
    }

    fun setCollectState(isCollected: Boolean, isAnim: Boolean) {
        // A repeated state is ignored, so no animation replays.
        if (collectState == isCollected) {
            return
        }
        collectState = isCollected
        if (isViewInit) {
            playCollectAnim(isAnim)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playCollectAnim(isAnim: Boolean) {
        // For collectState true, the collect image scales 0 to 1.25 to 1 and the cancel image
        // scales 1 to 0 to 0; for false, the two are mirrored. A duration of 0 jumps straight to
        // the final values.
        val time = if (isAnim) animDuration else 0L
        val colViewStart = if (collectState) 0f else 1f
        val colViewMid = if (collectState) 1.25f else 0f
        val colViewFin = if (collectState) 1f else 0f
        val cancelViewStart = if (collectState) 1f else 0f
        val cancelViewMid = if (collectState) 0f else 1.25f
        val cancelViewFin = if (collectState) 0f else 1f
        val scaleCollectViewAnimX = ObjectAnimator.ofFloat(collectImageView, "scaleX", colViewStart, colViewMid, colViewFin)
        val scaleCollectViewAnimY = ObjectAnimator.ofFloat(collectImageView, "scaleY", colViewStart, colViewMid, colViewFin)
        val scaleCancelCollectViewAnimX = ObjectAnimator.ofFloat(cancelCollectImageView, "scaleX", cancelViewStart, cancelViewMid, cancelViewFin)
        val scaleCancelCollectViewAnimY = ObjectAnimator.ofFloat(cancelCollectImageView, "scaleY", cancelViewStart, cancelViewMid, cancelViewFin)
        val animSet = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            play(scaleCollectViewAnimX)
                .with(scaleCollectViewAnimY)
                .with(scaleCancelCollectViewAnimX)
                .with(scaleCancelCollectViewAnimY)
            duration = time
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    // This view ignores input while the swap runs.
                    isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    isEnabled = true
                    // The image now shown goes to the back, so the shrunken image sits on top and
                    // draws over it when it grows on the next toggle.
                    if (isCollected()) {
                        moveViewToBack(collectImageView)
                    } else {
                        moveViewToBack(cancelCollectImageView)
                    }
                }
            })
        }
        animSet.start()
    }

    fun setCollectImageResource(res: Int) {
        collectImageView?.setImageResource(res)
    }

    fun setCancelImageResource(res: Int) {
        cancelCollectImageView?.setImageResource(res)
    }

    fun getCollectState(): Boolean {
        return collectState
    }

    fun isCollected(): Boolean {
        return collectState
    }

    private fun addClickAnimView() {
        // Created only from the tip's cancel path, sized the same way as the tip overlay.
        clickAnimView = LottieAnimationView(context).also { view ->
            view.setAnimation(clickLottieFile)
            view.setImageAssetsFolder(clickImageFolder)
            view.setScale(1f)
            view.addAnimatorListener(clickAnimListener)
            view.playAnimation()
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
        }
    }

    private fun removeLottieView(lottieView: LottieAnimationView?) {
        // Detaching guideAnimListener before cancelling stops its onAnimationCancel from adding a
        // click animation.
        lottieView?.removeAnimatorListener(guideAnimListener)
        lottieView?.cancelAnimation()
        AppLogger.radioInfo(TAG, "removeLottieView removeView")
        removeView(lottieView)
    }

    fun isTipAnimating(): Boolean {
        // False when no tip was ever created and after the tip has stopped playing.
        return tipAnimView?.isAnimating ?: false
    }

    fun stopTipAnimation() {
        if (isTipAnimating()) {
            // Cancelling goes through guideAnimListener.onAnimationCancel, which disables the
            // parent and plays the click animation.
            tipAnimView?.cancelAnimation()
        }
    }

    companion object {
        const val TAG = "StickDramaView"
    }
}
