/*
 * Plays the assist card effect on top of PkPropCardAnimView with two frame animations: a looping
 * particle layer and a jet layer that runs only when a positive score arrives. startPkAnim shows
 * the view, configures both animations, applies the score and starts the base width animation. The
 * jet's frame listener hides it by setting its alpha to 0, and playJetOnce shows it again. Setting
 * the view to GONE runs resetState, which stops both animations, clears their listeners and
 * cancels the base animators.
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
 * PK助战卡动效View（助战实现）
 *
 */
class PkAssistCardAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PkPropCardAnimView(context, attrs, defStyleAttr) {

    private var particleView: FrameAnimationView? = null
    private var jetView: FrameAnimationView? = null

    private var pkIconView: ImageView? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            resetState()
        }
    }

    override fun getLayoutRes(): Int = R.layout.view_multi_pk_assist_card_anim_layout

    override fun initViews() {
        ivOurParticleBg = findViewById(R.id.iv_our_particle_bg)
        particleView = findViewById(R.id.iv_our_particle)
        jetView = findViewById(R.id.iv_our_jet)
        pkIconView = findViewById(R.id.iv_pk_icon)
    }

    /**
     * Mirrors the particle and jet layers, then passes those views, the icon and the add-number
     * text to setViewRightStyle.
     */
    override fun setCardRightStyle() {
        ivOurParticleBg?.rotationY = 180f
        particleView?.rotationY = 180f
        jetView?.rotationY = 180f

        setViewRightStyle(R.id.iv_our_particle)
        setViewRightStyle(R.id.iv_our_jet)
        setViewRightStyle(R.id.iv_pk_icon)
        setViewRightStyle(R.id.tv_our_add_num)
    }

    /**
     * A score of zero or less leaves the jet as it is.
     */
    override fun setScore(score: Long) {
        if (score > 0) {
            playJetOnce(jetView)
        }
    }

    override fun startPkAnim(score: Long, duration: Float, targetWidth: Int) {
        ViewUtils.show(this)
        initAnims(getAssistParticleImages(), getJetImages())
        setScore(score)
        animateWidth(targetWidth, duration)
    }

    /**
     * 初始化动效
     */
    private fun initAnims(particleImages: IntArray, jetImages: IntArray) {
        particleView?.let {
            it.setDefaultResourceImages(particleImages, 100)
            it.setAnimRepeatAlways()
        }

        // autoStart is false so the jet does not start by itself and waits for playJetOnce; its
        // listener sets alpha to 0 to hide the jet.
        jetView?.let {
            it.autoStart = false
            it.setDefaultResourceImages(jetImages, 80)
            it.setFrameAnimListener { jetView?.alpha = 0f }
        }
    }

    private fun getAssistParticleImages() = intArrayOf(R.drawable.live_icon_pk_assist_particle_1,R.drawable.live_icon_pk_assist_particle_2,R.drawable.live_icon_pk_assist_particle_3,R.drawable.live_icon_pk_assist_particle_4,R.drawable.live_icon_pk_assist_particle_5,R.drawable.live_icon_pk_assist_particle_6,R.drawable.live_icon_pk_assist_particle_7,R.drawable.live_icon_pk_assist_particle_8,R.drawable.live_icon_pk_assist_particle_9,R.drawable.live_icon_pk_assist_particle_10,R.drawable.live_icon_pk_assist_particle_11)

    private fun getJetImages() = intArrayOf(R.drawable.live_icon_pk_jet_1,R.drawable.live_icon_pk_jet_2,R.drawable.live_icon_pk_jet_3,R.drawable.live_icon_pk_jet_4,R.drawable.live_icon_pk_jet_5,R.drawable.live_icon_pk_jet_6,R.drawable.live_icon_pk_jet_7)

    /**
     *  播放喷气机
     */
    private fun playJetOnce(jetView: FrameAnimationView?) {
        // Makes the jet visible, stops any running pass and sets a single, non-repeating count.
        jetView?.let {
            it.alpha = 1f
            it.autoStart = false
            it.stop()
            it.setAnimRepeatCount(false, 1)
        }
    }

    /**
     * Clearing the listeners also removes the jet's alpha-hiding callback; it comes back only when
     * startPkAnim calls initAnims again.
     */
    override fun resetState() {
        particleView?.let {
            it.stop()
            it.clearListener()
        }

        jetView?.let {
            it.stop()
            it.clearListener()
        }

        cancelAnimators()
    }
}
