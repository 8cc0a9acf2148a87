/*
 * Plays a one-shot feeding animation: an image loaded from a URL flies from a start view to a
 * target view inside a shared RelativeLayout, then an energy-ball drawable above the target grows,
 * spins and fades. Callers set context, container, target view and rank view, either directly or
 * through the chaining with* methods, before calling startDewdropAnimation. That method adds both
 * overlay views to the container and posts playDewdropAnimation, which measures positions and runs
 * one AnimatorSet. Running animators are tracked in two lists and pending runnables in one
 * handler, so clearAnimations can cancel everything at once.
 */
package com.solrino.room.manager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.gift.view.NullAbleAnimatorListenerAdapter
import com.solrino.room.R
import com.solrino.room.view.RoomFeedRankView

class DewdropAnimManager {
    var rankView: RoomFeedRankView? = null
    var targetView: View? = null
    var context: Context? = null
    var container: RelativeLayout? = null
    /**
     * Each set started by playDewdropAnimation is added here and removes itself in its own end
     * listener.
     */
    private val animatorSets = ArrayList<AnimatorSet>()
    /**
     * Holds the dewdrop translation animator, which also drives the rank view callbacks; it
     * removes itself when its flight ends.
     */
    private val objectAnimators = ArrayList<ObjectAnimator>()
    /**
     * Carries the posted playDewdropAnimation call and the delayed showPetFeedPic call, so
     * clearAnimations can drop both.
     */
    private val delayedTasks: LeakSafeHandler = LeakSafeHandler()

    /**
     * Decodes at 40x40 dp, the same size the dewdrop view is forced to below.
     */
    private val imageOptions by lazy { ImageLoadOptions.create().setResizeSizeDp(40, 40) }


    /**
     * Returns without effect, logging only for a null startView or imageUrl, when either argument
     * or the context or container is missing.
     */
    fun startDewdropAnimation(startView: View?, imageUrl: String?) {
        if (null == startView) {
            AppLogger.common(TAG, "startView is null ,return")
            return
        }
        if (null == imageUrl) {
            AppLogger.common(TAG, "imageUrl is null ,return")
            return
        }
        val context: Context = context ?: return
        val containerLayout: RelativeLayout = container ?: return

        val dewdropView = ImageView(context)
        val dewdropViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The fixed 40dp size replaces the WRAP_CONTENT values passed to the constructor.
        dewdropViewParams.width = DensityUtils.dp2px(context, 40f)
        dewdropViewParams.height = DensityUtils.dp2px(context, 40f)
        dewdropView.layoutParams = dewdropViewParams
        dewdropView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Stays invisible until playDewdropAnimation has moved it to the start point, so it never
        // shows at the container's origin.
        dewdropView.alpha = 0f
        // The URL is loaded only when startView is an ImageView; otherwise the dewdrop flies with
        // no image.
        if (startView is ImageView) {
            UxinImageLoader.getInstance().displayWithOptions(
                dewdropView,
                imageUrl, imageOptions
            )
        }
        containerLayout.addView(dewdropView)

        // Keeps WRAP_CONTENT, so its size comes from the drawable.
        val energyBallView = ImageView(context)
        val energyBallViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        energyBallView.layoutParams = energyBallViewParams
        energyBallView.setImageResource(R.drawable.icon_live_anim_dewdrop_blow_up)
        energyBallView.alpha = 0f
        containerLayout.addView(energyBallView)
        // Posting defers measuring to a later message, after the views added above have been
        // handed to the container; targetView is read when the runnable runs, not now.
        delayedTasks.post(Runnable { playDewdropAnimation(startView, targetView, dewdropView, energyBallView) })
    }

    private fun playDewdropAnimation(
        startView: View?,
        targetView: View?,
        dewdropView: View?,
        energyBallView: View?
    ) {
        if (null == startView) {
            return
        }
        if (null == targetView) {
            return
        }
        if (null == dewdropView) {
            return
        }
        if (null == energyBallView) {
            return
        }
        val context = this.context
        // The dewdrop starts 25dp above the start view's center and ends 35dp above the target's
        // center, where the energy ball also sits.
        val dewdropMoveOffset = DensityUtils.dp2px(context, 25f)
        val energyBallTranslationY = DensityUtils.dp2px(context, 35f)

        val locationStartView = IntArray(2)
        startView.getLocationInWindow(locationStartView)

        val locationEndView = IntArray(2)
        targetView.getLocationInWindow(locationEndView)

        // Halves of measured sizes turn top-left window positions into centers. For example, with
        // density 2, a start view at (100,500) sized 80x80 and an 80px dewdrop, the start
        // translation is (100+40-40, 500+40-40-50) = (100, 450).
        val startViewWidth = startView.measuredWidth / 2
        val startViewHeight = startView.measuredHeight / 2

        val endViewWidth = targetView.measuredWidth / 2
        val endViewHeight = targetView.measuredHeight / 2

        val dewdropViewMWidth = dewdropView.measuredWidth / 2
        val dewdropViewMHeight = dewdropView.measuredHeight / 2

        val energyBallViewMWidth = energyBallView.measuredWidth / 2
        val energyBallViewMHeight = energyBallView.measuredHeight / 2

        val dewdropButterflyTranslationStartX = (locationStartView[0] +
                startViewWidth) - dewdropViewMWidth.toFloat()
        val dewdropButterflyTranslationStartY = (locationStartView[1] +
                startViewHeight) - dewdropViewMHeight - dewdropMoveOffset.toFloat()

        // Both the dewdrop end point and the ball position subtract their own half size and the
        // same 35dp, so the dewdrop's center lands on the ball's center.
        val dewdropButterflyTranslationEndX = locationEndView[0] + endViewWidth -
                dewdropViewMWidth.toFloat()
        val dewdropButterflyTranslationEndY = locationEndView[1] +
                endViewHeight - dewdropViewMHeight - energyBallTranslationY.toFloat()

        val energyBallTranslationX = locationEndView[0] +
                endViewWidth - energyBallViewMWidth.toFloat()
        val energyBallTranslationEndY = locationEndView[1] +
                endViewHeight - energyBallViewMHeight - energyBallTranslationY.toFloat()

        //设置初始位置
        dewdropView.setTranslationX(dewdropButterflyTranslationStartX)
        dewdropView.setTranslationY(dewdropButterflyTranslationStartY)
        // Made visible only now that it stands at its start position.
        dewdropView.alpha = 1f
        // The ball is placed at its final spot and never translated; only its scale, rotation and
        // alpha animate.
        energyBallView.setTranslationX(energyBallTranslationX)
        energyBallView.setTranslationY(energyBallTranslationEndY)


        //水滴从起始位置移动到目标位置
        val dewdropMovePropertyValuesHolderX = PropertyValuesHolder.ofFloat("translationX",
                dewdropButterflyTranslationStartX,
                dewdropButterflyTranslationEndX)
        val dewdropMovePropertyValuesHolderY = PropertyValuesHolder.ofFloat("translationY",
                dewdropButterflyTranslationStartY, dewdropButterflyTranslationEndY)
        val dewdropTranslationAnimator = ObjectAnimator.ofPropertyValuesHolder(dewdropView, dewdropMovePropertyValuesHolderX,
                dewdropMovePropertyValuesHolderY)
        // The 700 ms flight sets the time at which the ball's grow, spin and the dewdrop's fade
        // begin, through their 700 ms start delays.
        dewdropTranslationAnimator.duration = 700
        dewdropTranslationAnimator.addListener(object : NullAbleAnimatorListenerAdapter() {

            // At flight start the rank view is switched to its pet page and its banner stopped.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (null != rankView) {
                    rankView?.scrollToPetPage()
                }
                if (null != rankView) {
                    rankView?.stopBanner()
                }
            }

            // Shows the feed picture 300 ms after landing, through the handler so clearAnimations
            // can cancel it.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                //“喂养宠物”刷新
                delayedTasks.postDelayed(Runnable { rankView?.showPetFeedPic() }, 300)
                objectAnimators.remove(dewdropTranslationAnimator)
            }
        }.get())
        objectAnimators.add(dewdropTranslationAnimator)

        //水滴从小放大到原大小
        val petFeedUpScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f, 1.0f)
        val petFeedUpScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f, 1.0f)
        val petFeedImageUpAnimator = ObjectAnimator.ofPropertyValuesHolder(dewdropView, petFeedUpScaleX, petFeedUpScaleY)
        petFeedImageUpAnimator.duration = 300

        //水滴消失
        val petFeedImageDisAnimator = ObjectAnimator.ofFloat(dewdropView, View.ALPHA, 1.0f, 0f)
        petFeedImageDisAnimator.startDelay = 700
        petFeedImageDisAnimator.duration = 300

        //能量球在水滴到达目标位置时开始放大
        val blowUpPetFeedX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.5f)
        val blowUpPetFeedY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.5f)
        val blowUpPetFeedAnimator = ObjectAnimator.ofPropertyValuesHolder(energyBallView, blowUpPetFeedX, blowUpPetFeedY)
        blowUpPetFeedAnimator.startDelay = 700
        blowUpPetFeedAnimator.duration = 300

        //能量球旋转
        val blowUpPetFeedRotation = ObjectAnimator.ofFloat(energyBallView, View.ROTATION, 0f, 180f)
        blowUpPetFeedRotation.startDelay = 700
        blowUpPetFeedRotation.duration = 600

        //能量球消失
        val blewUpPetFeedImageDisAnimator = ObjectAnimator.ofFloat(energyBallView, View.ALPHA, 1.0f, 0f)
        blewUpPetFeedImageDisAnimator.startDelay = 1000
        blewUpPetFeedImageDisAnimator.duration = 300
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                dewdropTranslationAnimator,
                petFeedImageUpAnimator,
                petFeedImageDisAnimator,
                blowUpPetFeedAnimator,
                blowUpPetFeedRotation,
                blewUpPetFeedImageDisAnimator
        )
        animatorSets.add(animatorSet)
        animatorSet.removeAllListeners()
        animatorSet.addListener(object : NullAbleAnimatorListenerAdapter() {

            // When the whole set ends, both overlay views are removed from the container and the
            // rank view banner is paused.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //清除view
                container?.removeView(dewdropView)
                container?.removeView(energyBallView)

                rankView?.pauseBanner()
                animatorSets.remove(animatorSet)
            }
        }.get())


        animatorSet.start()
    }

    /**
     * Listeners are removed before each cancel because cancel fires onAnimationEnd, whose handlers
     * remove entries from these same lists while they are being iterated. The handler is cleared
     * last, dropping any queued playDewdropAnimation or showPetFeedPic call.
     */
    fun clearAnimations() {
        var animator: Animator
        var iterator: MutableIterator<Animator> = objectAnimators.iterator()
        while (iterator.hasNext()) {
            animator = iterator.next()
            animator.removeAllListeners()
            animator.cancel()
            iterator.remove()
        }
        iterator = animatorSets.iterator()
        while (iterator.hasNext()) {
            animator = iterator.next()
            animator.removeAllListeners()
            animator.cancel()
            iterator.remove()
        }
        delayedTasks.removeCallbacksAndMessages(null)
    }

    /**
     * Each with* method only assigns its property and returns this for chaining.
     */
    fun withContext(context: Context?): DewdropAnimManager {
        this.context = context
        return this
    }

    fun withRankView(rankView: RoomFeedRankView?): DewdropAnimManager {
        this.rankView = rankView
        return this
    }

    fun withTargetView(targetView: View?): DewdropAnimManager {
        this.targetView = targetView
        return this
    }

    fun withContainer(container: RelativeLayout?): DewdropAnimManager {
        this.container = container
        return this
    }

    companion object {
        const val TAG = "LiveDewdropAnimManager"
    }
}
