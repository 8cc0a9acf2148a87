/*
 * Plays the absorb card effect on top of PkPropCardAnimView. startPkAnim shows the view, starts a
 * looping particle frame animation, applies the score and hands the width change to the base
 * animateWidth. setScore is empty here, so the score passed in changes nothing visible on this
 * card. Setting the view to GONE runs resetState, which stops the particles, drops their listener
 * and cancels the base class animators.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.solrino.collect.miniplayer.fox.FrameAnimationView
import com.solrino.room.R
import com.solrino.sharedbox.ext.ViewUtils

/**
 * PK吸收技动效View（吸收技实现）
 *
 */
class PkAbsorbCardAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PkPropCardAnimView(context, attrs, defStyleAttr) {

    private var particleView: FrameAnimationView? = null

    private var pkIconView: ImageView? = null

    /**
     * Only GONE triggers a reset; INVISIBLE keeps the animation state.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            resetState()
        }
    }

    override fun getLayoutRes(): Int = R.layout.view_multi_pk_absorb_card_anim_layout

    override fun initViews() {
        ivOurParticleBg = findViewById(R.id.iv_our_particle_bg)
        particleView = findViewById(R.id.iv_our_particle)
        pkIconView = findViewById(R.id.iv_pk_icon)
    }

    /**
     * Mirrors the particle layers horizontally for the right-hand side, then passes the particle
     * and icon ids to setViewRightStyle.
     */
    override fun setCardRightStyle() {
        ivOurParticleBg?.rotationY = 180f
        particleView?.rotationY = 180f

        setViewRightStyle(R.id.iv_our_particle)
        setViewRightStyle(R.id.iv_pk_icon)
    }

    override fun setScore(score: Long) {
    }

    /**
     * The particle frames are reassigned on every call, so a start after resetState sets the
     * animation up again.
     */
    override fun startPkAnim(score: Long, duration: Float, targetWidth: Int) {
        ViewUtils.show(this)
        initParticleAnim(particleView)
        setScore(score)
        animateWidth(targetWidth, duration)
    }

    /**
     * 初始化粒子动效
     */
    private fun initParticleAnim(particleView: FrameAnimationView?) {
        // Loops the frames without end; a null view is skipped.
        particleView?.let {
            it.setDefaultResourceImages(getParticleImages(), 100)
            it.setAnimRepeatAlways()
        }
    }

    /**
     * 获取粒子帧图片列表
     */
    private fun getParticleImages() = intArrayOf(R.drawable.live_icon_pk_absorb_particle_1,R.drawable.live_icon_pk_absorb_particle_2,R.drawable.live_icon_pk_absorb_particle_3,R.drawable.live_icon_pk_absorb_particle_4,R.drawable.live_icon_pk_absorb_particle_5,R.drawable.live_icon_pk_absorb_particle_6,R.drawable.live_icon_pk_absorb_particle_7,R.drawable.live_icon_pk_absorb_particle_8,R.drawable.live_icon_pk_absorb_particle_9,R.drawable.live_icon_pk_absorb_particle_10,R.drawable.live_icon_pk_absorb_particle_11,R.drawable.live_icon_pk_absorb_particle_12,R.drawable.live_icon_pk_absorb_particle_13,R.drawable.live_icon_pk_absorb_particle_14,R.drawable.live_icon_pk_absorb_particle_15,R.drawable.live_icon_pk_absorb_particle_16,R.drawable.live_icon_pk_absorb_particle_17,R.drawable.live_icon_pk_absorb_particle_18,R.drawable.live_icon_pk_absorb_particle_19,R.drawable.live_icon_pk_absorb_particle_20,R.drawable.live_icon_pk_absorb_particle_21,R.drawable.live_icon_pk_absorb_particle_22,R.drawable.live_icon_pk_absorb_particle_23,R.drawable.live_icon_pk_absorb_particle_24,R.drawable.live_icon_pk_absorb_particle_25,R.drawable.live_icon_pk_absorb_particle_26,R.drawable.live_icon_pk_absorb_particle_27,R.drawable.live_icon_pk_absorb_particle_28,R.drawable.live_icon_pk_absorb_particle_29,R.drawable.live_icon_pk_absorb_particle_30)

    /**
     * Also called from onVisibilityChanged. The particle view is stopped before its listener is
     * cleared, and then the base animators are cancelled.
     */
    override fun resetState() {
        particleView?.let {
            it.stop()
            it.clearListener()
        }

        cancelAnimators()
    }
}
