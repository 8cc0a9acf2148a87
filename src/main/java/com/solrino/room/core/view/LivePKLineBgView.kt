/*
 * Lays out two, three or four PK battle background images across the screen and animates them
 * sliding in from the edges and back out, while divider light images fade in and out. showBattles
 * picks a layout from the list size, loads each battle's background with ImageLoader and records
 * the layout in layoutMode. When animated, it plays one AnimatorSet. hideBattles reads layoutMode
 * to build the reverse animation. Both share the animatorSet field, ending any running set before
 * building a new one. When a set ends, resetViews returns the tiles to rest and sets the light
 * alphas for the current layoutMode, and dismiss cancels the set without callbacks and detaches
 * the view.
 */
package com.solrino.room.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkBattlesResp

/**
 * ConstraintLayout that inflates its own child layout; callers drive it only through showBattles,
 * hideBattles and dismiss, and learn of completion through OnEndListener.
 */
class LivePKLineBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Last started show or hide set, kept so the next call can end it first and dismiss can cancel
     * it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * One interpolator instance shared by every animator built here.
     */
    private val accelerateInterpolator by lazy { AccelerateInterpolator() }

    /**
     * Half the screen width in pixels, computed on first use; it is both the horizontal slide
     * distance and the decode width of each image, e.g. 540 for a 1080 px wide screen.
     */
    private val halfScreenWith: Int by lazy { DensityUtils.getScreenWidth(context) / 2 }
    /**
     * Half the screen height, used as the vertical slide distance and as the decode height of
     * quarter tiles, e.g. 1170 for a 2340 px tall screen.
     */
    private val halfScreenHeight: Int by lazy { DensityUtils.getScreenHeight(context) / 2 }
    /**
     * Quarter tiles looked up in init; they are nullable, so every use goes through ?. and a
     * missing view just drops its image and animators.
     */
    private var topLeftImage: ImageView? = null
    private var topRightImage: ImageView? = null
    private var bottomLeftImage: ImageView? = null
    private var bottomRightImage: ImageView? = null
    /**
     * Divider light images; only their alpha is ever changed, never their position.
     */
    private var lightHorizontalImage: ImageView? = null
    private var lightVerticalLeftImage: ImageView? = null
    private var lightVerticalRightImage: ImageView? = null

    /**
     * Last list passed in, compared by uid in showBattles to skip repeating the same lineup.
     */
    private var battles: List<DataPkBattlesResp>? = null

    // Number of battle backgrounds currently laid out (2, 3 or 4)
    private var layoutMode = 0

    /**
     * Inflates the layout into this view first, since the findViewById calls below search only
     * children that exist at that point.
     */
    init {
        View.inflate(context, R.layout.layout_room_pk_voice_bg, this)
        topLeftImage = findViewById(R.id.iv_pk_topleft)
        topRightImage = findViewById(R.id.iv_pk_topright)
        bottomLeftImage = findViewById(R.id.iv_pk_bottomleft)
        bottomRightImage = findViewById(R.id.iv_pk_bottomright)
        lightHorizontalImage = findViewById(R.id.iv_pk_light_h)
        lightVerticalLeftImage = findViewById(R.id.iv_pk_light_v_left)
        lightVerticalRightImage = findViewById(R.id.iv_pk_light_v_right)
    }

    /**
     * Returns every tile to translation 0 and sets the light alphas to the end state for
     * layoutMode: show true means the shown state, false the hidden one. With layoutMode 3 and
     * show true, the horizontal and right vertical lights end at 1 and the left stays 0. For any
     * other layoutMode, such as the initial 0, the vertical lights are left as they are.
     */
    private fun resetViews(show: Boolean) {
        topLeftImage?.translationX = 0f
        topLeftImage?.translationY = 0f
        topRightImage?.translationX = 0f
        topRightImage?.translationY = 0f
        bottomLeftImage?.translationX = 0f
        bottomLeftImage?.translationY = 0f
        bottomRightImage?.translationX = 0f
        bottomRightImage?.translationY = 0f
        lightHorizontalImage?.alpha = if (show) 1f else 0f
        when (layoutMode) {
            2 -> {
                lightVerticalLeftImage?.alpha = 0f
                lightVerticalRightImage?.alpha = 0f
            }
            3 -> {
                lightVerticalLeftImage?.alpha = 0f
                lightVerticalRightImage?.alpha = if (show) 1f else 0f
            }
            4 -> {
                lightVerticalLeftImage?.alpha = if (show) 1f else 0f
                lightVerticalRightImage?.alpha = if (show) 1f else 0f
            }
        }
    }

    /**
     * Shows the given battles, animated or not. onEndListener runs at once when the lineup is
     * unchanged, and at the end of the set when animation is true; with animation false and a new
     * lineup this method does not call it.
     */
    fun showBattles(
        battlesResp: List<DataPkBattlesResp>?,
        animation: Boolean,
        onEndListener: OnEndListener?
    ) {
        // A null list counts as zero battles.
        val battlesCount = battlesResp?.size ?: 0

        // Returns early when the new list has the same size and the same uid at every index as the
        // stored one: old [a, b] and new [a, b] return here, while [a, b] to [b, a] goes on. A
        // null new list never takes this path.
        if (battles?.size == battlesCount && battlesResp != null)  {
            var same = true
            battles?.let {
                for ((index, battle) in it.withIndex()) {
                    if (battle.uid != battlesResp.get(index).uid) {
                        same = false
                        break
                    }
                }
            }
            if (same) {
                onEndListener?.onComplete()
                return
            }
        }
        // Stored before the layout switch, so even a count outside 2 to 4 becomes the list
        // compared on the next call.
        this.battles = battlesResp

        // end() rather than cancel() lets a running set jump to its final values and run its own
        // end listener before the new layout is set up.
        animatorSet?.let { if (it.isRunning) it.end() }
        // Animators are gathered per case, then given one interpolator and duration and played
        // together below.
        val animatorList: MutableList<Animator> = ArrayList()

        // Only sizes 2, 3 and 4 change the display; any other count leaves the views and
        // layoutMode as they were and builds no animators.
        when (battlesCount) {
            2 -> {
                layoutMode = 2
                // Two battles: each image is decoded at half the width by the full height, one per
                // left and right half.
                val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                    .enableBitmapResult()
                    .enableCircleBorder()
                    .setResizeSizePx(halfScreenWith, 2 * halfScreenHeight)
                // Index 0 goes to the left half and index 1 to the right, which stays within range
                // because this branch runs only for exactly two entries.
                ImageLoader.getInstance().displayWithOptions(
                    topLeftImage,
                    battlesResp?.get(0)?.backPicUrl,
                    imageOptions
                )
                ImageLoader.getInstance().displayWithOptions(
                    topRightImage,
                    battlesResp?.get(1)?.backPicUrl,
                    imageOptions
                )
                // The bottom tiles are hidden because only two halves are used.
                bottomLeftImage?.visibility = View.GONE
                bottomRightImage?.visibility = View.GONE

                // Vertical dividers stay off in this layout.
                lightVerticalLeftImage?.alpha = 0F
                lightVerticalRightImage?.alpha = 0F

                // The left tile starts one half-width off to the left and the right tile one
                // half-width off to the right, both ending at 0; the light starts after
                // SHOW_DELAY, so with a 400 ms duration it finishes at 680 ms.
                if (animation) {
                    topLeftImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "translationX", -halfScreenWith.toFloat(), 0F)
                        animatorList.add(animator)
                    }
                    topRightImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "translationX", halfScreenWith.toFloat(), 0F)
                        animatorList.add(animator)
                    }
                    lightHorizontalImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                } else {
                    // Without animation only the light alpha is set; tile translations are left
                    // unchanged here.
                    lightHorizontalImage?.alpha = 1F
                }
            }
            3 -> {
                layoutMode = 3
                // Three battles: the first takes the full-height left half, while the second and
                // third take the top right and bottom right quarters, decoded at half width by
                // half height.
                val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                    .enableBitmapResult()
                    .enableCircleBorder()
                    .setResizeSizePx(halfScreenWith, 2 * halfScreenHeight)
                val imageOptions1: ImageLoadOptions = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                    .enableBitmapResult()
                    .enableCircleBorder()
                    .setResizeSizePx(halfScreenWith, halfScreenHeight)
                ImageLoader.getInstance().displayWithOptions(
                    topLeftImage,
                    battlesResp?.get(0)?.backPicUrl,
                    imageOptions
                )
                ImageLoader.getInstance().displayWithOptions(
                    topRightImage,
                    battlesResp?.get(1)?.backPicUrl,
                    imageOptions1
                )
                ImageLoader.getInstance().displayWithOptions(
                    bottomRightImage,
                    battlesResp?.get(2)?.backPicUrl,
                    imageOptions1
                )

                // The bottom left quarter is unused, so its tile and the left divider are hidden.
                bottomLeftImage?.visibility = View.GONE
                lightVerticalLeftImage?.alpha = 0F
                bottomRightImage?.visibility = View.VISIBLE

                // The left tile slides in horizontally, while the two right tiles come in from
                // their corners, moving on both axes at once.
                if (animation) {
                    topLeftImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "translationX", -halfScreenWith.toFloat(), 0F)
                        animatorList.add(animator)
                    }
                    topRightImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(it, "translationX", halfScreenWith.toFloat(), 0F)
                        val animator2 = ObjectAnimator.ofFloat(it, "translationY", -halfScreenHeight.toFloat(), 0F)
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    bottomRightImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(it, "translationX", halfScreenWith.toFloat(), 0F)
                        val animator2 = ObjectAnimator.ofFloat(it, "translationY", halfScreenHeight.toFloat(), 0F)
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    lightHorizontalImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                    // Only the right vertical divider fades in here, splitting the right half into
                    // its two quarters.
                    lightVerticalRightImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                } else {
                    lightHorizontalImage?.alpha = 1F
                    lightVerticalRightImage?.alpha = 1F
                }
            }
            // Four battles: one quarter each, in order top left, top right, bottom left, bottom
            // right.
            4 -> {
                layoutMode = 4
                val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                    .enableBitmapResult()
                    .enableCircleBorder()
                    .setResizeSizePx(halfScreenWith, halfScreenHeight)
                ImageLoader.getInstance().displayWithOptions(
                    topLeftImage,
                    battlesResp?.get(0)?.backPicUrl,
                    imageOptions
                )
                ImageLoader.getInstance().displayWithOptions(
                    topRightImage,
                    battlesResp?.get(1)?.backPicUrl,
                    imageOptions
                )
                ImageLoader.getInstance().displayWithOptions(
                    bottomLeftImage,
                    battlesResp?.get(2)?.backPicUrl,
                    imageOptions
                )
                ImageLoader.getInstance().displayWithOptions(
                    bottomRightImage,
                    battlesResp?.get(3)?.backPicUrl,
                    imageOptions
                )
                bottomLeftImage?.visibility = View.VISIBLE
                bottomRightImage?.visibility = View.VISIBLE
                // Each tile slides in diagonally from its own corner; e.g. the bottom left tile
                // starts at (-halfScreenWith, +halfScreenHeight) and moves to (0, 0).
                if (animation) {
                    topLeftImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(
                            it, "translationX",
                            -halfScreenWith.toFloat(), 0F
                        )
                        val animator2 = ObjectAnimator.ofFloat(
                            it, "translationY",
                            -halfScreenHeight.toFloat(), 0F
                        )
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    bottomLeftImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(
                            it, "translationX",
                            -halfScreenWith.toFloat(), 0F
                        )
                        val animator2 = ObjectAnimator.ofFloat(
                            it, "translationY",
                            halfScreenHeight.toFloat(), 0F
                        )
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    topRightImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(
                            it, "translationX",
                            halfScreenWith.toFloat(), 0F
                        )
                        val animator2 = ObjectAnimator.ofFloat(
                            it, "translationY",
                            -halfScreenHeight.toFloat(), 0F
                        )
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    bottomRightImage?.let {
                        val animator1 = ObjectAnimator.ofFloat(
                            it, "translationX",
                            halfScreenWith.toFloat(), 0F
                        )
                        val animator2 = ObjectAnimator.ofFloat(
                            it, "translationY",
                            halfScreenHeight.toFloat(), 0F
                        )
                        animatorList.add(animator1)
                        animatorList.add(animator2)
                    }
                    // All three lights fade in together after SHOW_DELAY.
                    lightHorizontalImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                    lightVerticalLeftImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                    lightVerticalRightImage?.let {
                        val animator = ObjectAnimator.ofFloat(it, "alpha", 0F, 1F)
                        animator.startDelay = SHOW_DELAY
                        animatorList.add(animator)
                    }
                } else {
                    lightHorizontalImage?.alpha = 1F
                    lightVerticalRightImage?.alpha = 1F
                    lightVerticalLeftImage?.alpha = 1F
                }
            }
        }

        // Timing is applied after the switch so every layout shares it; show runs for
        // ANIMATION_DURATION, while hideBattles uses 300 ms.
        if (animation) {
            for (animator: Animator in animatorList) {
                animator.interpolator = accelerateInterpolator
                animator.duration = ANIMATION_DURATION
            }

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The listener runs first; resetViews then sets translations that are already
                    // 0 and sets the lights to their shown alphas for layoutMode.
                    onEndListener?.onComplete()
                    resetViews(true)
                }
            })
            animatorSet.start()
            // Kept so a later show, hide or dismiss can stop it.
            this.animatorSet = animatorSet
        }
    }

    /**
     * Plays the reverse of the current layoutMode: tiles slide back out toward the edges they came
     * from while the lights fade out. Unlike showBattles it always animates. When the set ends,
     * resetViews(false) puts the tiles back at 0 with the lights at 0 before onEndListener runs.
     */
    fun hideBattles(
        onEndListener: OnEndListener?
    ) {
        // Any running show set is ended first, so its own listener and reset run before this hide
        // starts.
        animatorSet?.let { if (it.isRunning) it.end() }
        val animatorList: MutableList<Animator> = ArrayList()

        // Uses layoutMode from the last showBattles; while it is still 0, no animators are built.
        when (layoutMode) {
            2 -> {
                // The tiles wait 300 ms while the light fades with no delay, so with a 300 ms
                // duration the light is gone by 300 ms and the tiles move from 300 to 600 ms.
                topLeftImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "translationX", 0F, -halfScreenWith.toFloat())
                    animator.startDelay = 300
                    animatorList.add(animator)
                }
                topRightImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "translationX", 0F, halfScreenWith.toFloat())
                    animator.startDelay = 300
                    animatorList.add(animator)
                }
                lightHorizontalImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
            }
            3 -> {
                topLeftImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "translationX", 0F, -halfScreenWith.toFloat())
                    animator.startDelay = 300
                    animatorList.add(animator)
                }
                topRightImage?.let {
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, halfScreenWith.toFloat())
                    // Given a single value, this animator starts from the tile's current
                    // translationY when it runs and ends at minus half the screen height.
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", -halfScreenHeight.toFloat())
                    animator1.startDelay = 300
                    animator2.startDelay = 300
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                bottomRightImage?.let {
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, halfScreenWith.toFloat())
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", 0F, halfScreenHeight.toFloat())
                    animator1.startDelay = 300
                    animator2.startDelay = 300
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                lightHorizontalImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
                lightVerticalRightImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
            }
            4 -> {
                topLeftImage?.let {
                    // The left tiles wait 300 ms before leaving diagonally toward their corners.
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, -halfScreenWith.toFloat())
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", 0F, -halfScreenHeight.toFloat())
                    animator1.startDelay = 300
                    animator2.startDelay = 300
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                bottomLeftImage?.let {
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, -halfScreenWith.toFloat())
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", 0F, halfScreenHeight.toFloat())
                    animator1.startDelay = 300
                    animator2.startDelay = 300
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                // These two right tiles have no start delay, so they leave at once, alongside the
                // fading lights.
                topRightImage?.let {
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, halfScreenWith.toFloat())
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", 0F, -halfScreenHeight.toFloat())
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                bottomRightImage?.let {
                    val animator1 = ObjectAnimator.ofFloat(it, "translationX", 0F, halfScreenWith.toFloat())
                    val animator2 = ObjectAnimator.ofFloat(it, "translationY", 0F, halfScreenHeight.toFloat())
                    animatorList.add(animator1)
                    animatorList.add(animator2)
                }
                lightHorizontalImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
                lightVerticalLeftImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
                lightVerticalRightImage?.let {
                    val animator = ObjectAnimator.ofFloat(it, "alpha", 1F, 0F)
                    animatorList.add(animator)
                }
            }
        }

        // Hide uses a fixed 300 ms for every animator.
        for (animator: Animator in animatorList) {
            animator.interpolator = accelerateInterpolator
            animator.duration = 300L
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The reset runs before the callback, so the listener sees the tiles back at
                // translation 0 with every light at alpha 0.
                resetViews(false)
                onEndListener?.onComplete()
            }
        })
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    /**
     * Removes the listeners before cancelling, so cancel triggers no end callback and neither
     * resetViews nor any OnEndListener runs; then detaches this view if its parent is a ViewGroup.
     */
    fun dismiss() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Callback for when a show or hide finishes, or for when showBattles sees an unchanged lineup.
     */
    interface OnEndListener {
        fun onComplete()
    }

    /**
     * SHOW_DELAY is the fade-in delay of the lights during show, and ANIMATION_DURATION is the
     * show duration, both in milliseconds.
     */
    companion object {
        const val SHOW_DELAY = 280L
        const val ANIMATION_DURATION = 400L
    }
}
