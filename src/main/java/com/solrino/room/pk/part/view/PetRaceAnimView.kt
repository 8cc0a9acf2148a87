/*
 * Plays one pet race animation: it inflates a left or right layout holding the talent view and the
 * name. The caller sets data, icon and listener, then calls playRaceAnim. That method runs three
 * phases in sequence: fade-in with the talent scaling from 4 to 2, a pulse (with a tag pop when
 * status is 2 or 3), and a shrink and translate while the name fades. The outer set's listener
 * forwards to AnimListener. cancelAnimations drops that listener and stops every animator on
 * detach or release.
 */
package com.solrino.room.pk.part.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.room.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

class PetRaceAnimView @JvmOverloads constructor(
    leftStyle: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This holds the outer sequential set so cancelAnimations can remove its listeners and stop
     * it.
     */
    private var runningAnimatorSet: AnimatorSet? = null

    private var animListener: AnimListener? = null
    var petTalentView: PetTalentView? = null
        private set
    /**
     * pkPetTalent is an alias: its setter replaces petTalentView, whose own setter is private.
     */
    var pkPetTalent: PetTalentView?
        get() = petTalentView
        set(value) {
            petTalentView = value
        }
    var pkPetRaceName: TextView? = null
    /**
     * uid stores the request uid, which releaseByUid matches against.
     */
    var uid: Long = 0
        private set
    /**
     * status is copied from raceStatus in setData; values 2 and 3 add the tag animation in
     * playRaceAnim.
     */
    var status: Int = 0

    init {
        clipChildren = false
        clipToPadding = false
        // The view starts fully transparent; the first phase fades it in to 1.
        alpha = 0f
        val layoutResId: Int = getLayoutRes(leftStyle)
        inflate(context, layoutResId, this)
        petTalentView = findViewById(R.id.pet_talent)
        pkPetRaceName = findViewById(R.id.pet_name)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal by the container's onAnimEnd detaches the view, so cancelling here runs without
        // firing further callbacks.
        cancelAnimations()
    }

    private fun cancelAnimations() {
        // The listener is cleared and listeners are removed before cancel, because cancelling an
        // AnimatorSet would otherwise report cancel and end again and trigger a second removal.
        animListener = null
        runningAnimatorSet?.apply {
            removeAllListeners()
            cancel()
        }
        runningAnimatorSet = null
        petTalentView?.animate()?.cancel()
        pkPetRaceName?.animate()?.cancel()
        petTalentView?.ivTag?.animate()?.cancel()
    }

    fun getLayoutRes(leftStyle: Boolean): Int {
        return if (leftStyle) {
            R.layout.live_pet_left_race_anim_layout
        } else {
            R.layout.live_pet_right_race_anim_layout
        }
    }

    fun setAnimListener(listener: AnimListener?) {
        animListener = listener
    }

    fun setRaceIcon(result: Any?) {
        petTalentView?.showPicture(result)
    }

    /**
     * 立即释放操作
     */
    fun releaseRaceAnim() {
        // onAnimEnd fires before cancelling, so the container's listener removes the view while it
        // still holds a reference to it.
        AppLogger.liveLog("releaseRaceAnim: onAnimEnd")
        animListener?.onAnimEnd()
        cancelAnimations()
    }

    fun playRaceAnim(translationX: Float, translationY: Float) {
        // If any of the three animated views is missing, no animation plays and onAnimEnd is
        // reported immediately, so the caller can remove this view.
        if (petTalentView != null && pkPetRaceName != null && petTalentView?.ivTag != null) {
            val runningAnimatorSets = mutableListOf<Animator>()
            // 头像放大淡入出现
            val pkStartAnimatorSet = AnimatorSet().apply {
                // Over 300 ms the talent view shrinks from 4x to 2x while the whole view fades
                // from 0 to 1.
                val scaleX = ObjectAnimator.ofFloat(petTalentView, "scaleX", 4f, 2f)
                val scaleY = ObjectAnimator.ofFloat(petTalentView, "scaleY", 4f, 2f)
                val alpha = ObjectAnimator.ofFloat(this@PetRaceAnimView, "alpha", 0f, 1f)
                duration = 300
                playTogether(scaleX, scaleY, alpha)
                runningAnimatorSets.add(this)
            }
            // 抖动
            val jumpAnimatorSet = AnimatorSet().apply {
                val scaleX = ObjectAnimator.ofFloat(petTalentView, "scaleX", 2f, 2.1f, 2f)
                val scaleY = ObjectAnimator.ofFloat(petTalentView, "scaleY", 2f, 2.1f, 2f)
                duration = 1000
                playTogether(scaleX, scaleY)
            }
            // 状态为2、3时，抖动的同时播放标签图标的动画
            // 其他情况只播放抖动，图标的其余动画依然正常执行
            if (status != 2
                && status != 3) {
                // The list order sets the play order: start, then pulse (or pulse with tag), then
                // end.
                runningAnimatorSets.add(jumpAnimatorSet)
            } else {
                // The tag's current scale is used as the target, starting from twice that. For
                // example, a scale of 1 animates from 2 to 1 over 200 ms after a 100 ms delay,
                // while alpha goes from the 0 set in setData up to 1.
                val tagPivotX: Float = petTalentView?.ivTag?.scaleX ?: 1f
                val tagPivotY: Float = petTalentView?.ivTag?.scaleY ?: 1f
                val resultAnimatorSet = AnimatorSet().apply {
                    val scaleX = ObjectAnimator.ofFloat(
                        petTalentView?.ivTag,
                        "scaleX",
                        2 * tagPivotX,
                        tagPivotX
                    )
                    val scaleY = ObjectAnimator.ofFloat(
                        petTalentView?.ivTag,
                        "scaleY",
                        2 * tagPivotY,
                        tagPivotY
                    )
                    val alpha = ObjectAnimator.ofFloat(petTalentView?.ivTag, "alpha", 0f, 1f)
                    duration = 200
                    startDelay = 100
                    playTogether(scaleX, scaleY, alpha)
                }
                val jumpAndResultAnimatorSet =
                    AnimatorSet().apply {
                        playTogether(jumpAnimatorSet, resultAnimatorSet)
                    }
                runningAnimatorSets.add(jumpAndResultAnimatorSet)
            }
            // 缩小为小头像并平移，同时隐藏名称
            val pkEndAnimatorSet = AnimatorSet().apply {
                val scaleX = ObjectAnimator.ofFloat(petTalentView, "scaleX", 2f, 1f)
                val scaleY = ObjectAnimator.ofFloat(petTalentView, "scaleY", 2f, 1f)
                // The translation runs from 0 to the offsets that the container computed around
                // the centred pivot.
                val translationX =
                    ObjectAnimator.ofFloat(petTalentView, "translationX", 0f, translationX)
                val translationY =
                    ObjectAnimator.ofFloat(petTalentView, "translationY", 0f, translationY)
                val nameAlpha = ObjectAnimator.ofFloat(pkPetRaceName, "alpha", 1f, 0f)
                duration = 300
                playTogether(
                    scaleX,
                    scaleY,
                    translationX,
                    translationY,
                    nameAlpha
                )
                runningAnimatorSets.add(this)
            }
            // 动画执行，设置监听动画结束，回调监听onAnimEnd
            // 动画取消，设置监听动画取消，回调监听onAnimCancel
            runningAnimatorSet = AnimatorSet().apply {
                // Each Animator callback forwards to animListener, which may be null or be cleared
                // later by cancelAnimations.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        animListener?.onAnimStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animListener?.onAnimEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        animListener?.onAnimCancel()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }.also {
                // The phases run one after another: 300 + 1000 + 300 = 1600 ms. The tag set (100
                // ms delay + 200 ms) fits inside the 1000 ms pulse.
                it?.playSequentially(runningAnimatorSets)
            }.also {
                it?.start()
            }
        } else {
            animListener?.onAnimEnd()
        }
    }

    fun setData(
        raceInfo: DataPetActivityRaceInfo?,
        uid: Long,
        battleId: Long,
        requestUid: Long,
    ) {
        // uid is set to requestUid, while the uid and battleId arguments are passed on to the
        // talent view.
        this.uid = requestUid
        this.status = raceInfo?.raceStatus ?: 0
        petTalentView?.apply {
            // The tag is hidden up front and only the status 2 or 3 branch fades it back in;
            // otherwise it stays at alpha 0.
            ivTag?.setAlpha(0f)
            setData(raceInfo, false, uid, battleId, requestUid)
        }
        // If no font provider is found at the path, or it returns null, the name keeps its current
        // typeface.
        pkPetRaceName?.apply {
            (UxRouter.instance
                .findProviderByPath<IFontService>("/collect/font"))
                ?.createTypeface(context, "jiuzhouzhenshu")
                ?.apply {
                    typeface = this
                }
            // A null raceInfo or raceName leaves the name empty.
            text = raceInfo?.raceName ?: ""
        }
    }

    /**
     * These callbacks are forwarded from the outer AnimatorSet; onAnimEnd is also called directly
     * by releaseRaceAnim and when playRaceAnim cannot run.
     */
    interface AnimListener {
        fun onAnimStart()
        fun onAnimEnd()
        fun onAnimCancel()
    }
}
