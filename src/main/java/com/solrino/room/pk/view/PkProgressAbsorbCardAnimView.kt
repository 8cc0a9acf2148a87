/*
 * Shows the absorb card as one looping particle animation on one side. The base class inflates the
 * absorb layout and calls bindViews during construction. There, cardType 5 animates our side's
 * particles and 6 the opponent's, and any other value sets up neither. On detach the base class
 * calls stopAnimations, which stops both particle views and clears their listeners.
 */
package com.solrino.room.pk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.miniplayer.fox.FrameAnimationView
import com.solrino.room.R

@SuppressLint("ViewConstructor")
class PkProgressAbsorbCardAnimView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    cardType: Int
) : PkProgressPropCardAnimView(context, attrs, defStyleAttr, cardType) {

    private var ourParticles: FrameAnimationView? = null
    private var opponentParticles: FrameAnimationView? = null
    private var pkIcon: ImageView? = null

    /**
     * One layout serves both card types; cardType only decides in bindViews which particle view is
     * animated.
     */
    override fun getLayoutResId(cardType: Int) = R.layout.view_pk_absorb_card_anim_layout

    override fun bindViews(cardType: Int) {
        ourParticles = findViewById(R.id.iv_our_particle)
        opponentParticles = findViewById(R.id.iv_opponent_particle)
        pkIcon = findViewById(R.id.iv_pk_icon)
        // Only one side is set up per card type; the other particle view gets no frames.
        when (cardType) {
            5 -> setupParticles(ourParticles)
            6 -> setupParticles(opponentParticles)
        }
    }

    override fun onCardProgress(cardType: Int, ourProgress: Long, opponentProgress: Long) {
        // 吸王卡无进度动画
    }

    override fun stopAnimations() {
        // Both views are stopped whichever one cardType animated, so stopAnimations needs no card
        // type.
        ourParticles?.run {
            stop()
            clearListener()
        }
        opponentParticles?.run {
            stop()
            clearListener()
        }
    }

    /**
     * Converted from 300 dp to pixels on first read and cached for later reads.
     */
    override val pkAnimViewWidth: Int by lazy {
        DensityUtils2.dp2pxInt(300)
    }

    // 粒子常驻循环
    private fun setupParticles(view: FrameAnimationView?) {
        // Frames advance at FRAME_INTERVAL_MAIN and repeat until stopAnimations stops the view.
        view?.run {
            setDefaultResourceImages(particleFrames(), FRAME_INTERVAL_MAIN)
            setAnimRepeatAlways()
        }
    }
    /**
     * Thirty particle frames in play order; a new array is built on each call.
     */
    private fun particleFrames(): IntArray = intArrayOf(
        R.drawable.live_icon_pk_absorb_particle_1,
        R.drawable.live_icon_pk_absorb_particle_2,
        R.drawable.live_icon_pk_absorb_particle_3,
        R.drawable.live_icon_pk_absorb_particle_4,
        R.drawable.live_icon_pk_absorb_particle_5,
        R.drawable.live_icon_pk_absorb_particle_6,
        R.drawable.live_icon_pk_absorb_particle_7,
        R.drawable.live_icon_pk_absorb_particle_8,
        R.drawable.live_icon_pk_absorb_particle_9,
        R.drawable.live_icon_pk_absorb_particle_10,
        R.drawable.live_icon_pk_absorb_particle_11,
        R.drawable.live_icon_pk_absorb_particle_12,
        R.drawable.live_icon_pk_absorb_particle_13,
        R.drawable.live_icon_pk_absorb_particle_14,
        R.drawable.live_icon_pk_absorb_particle_15,
        R.drawable.live_icon_pk_absorb_particle_16,
        R.drawable.live_icon_pk_absorb_particle_17,
        R.drawable.live_icon_pk_absorb_particle_18,
        R.drawable.live_icon_pk_absorb_particle_19,
        R.drawable.live_icon_pk_absorb_particle_20,
        R.drawable.live_icon_pk_absorb_particle_21,
        R.drawable.live_icon_pk_absorb_particle_22,
        R.drawable.live_icon_pk_absorb_particle_23,
        R.drawable.live_icon_pk_absorb_particle_24,
        R.drawable.live_icon_pk_absorb_particle_25,
        R.drawable.live_icon_pk_absorb_particle_26,
        R.drawable.live_icon_pk_absorb_particle_27,
        R.drawable.live_icon_pk_absorb_particle_28,
        R.drawable.live_icon_pk_absorb_particle_29,
        R.drawable.live_icon_pk_absorb_particle_30
    )
}
