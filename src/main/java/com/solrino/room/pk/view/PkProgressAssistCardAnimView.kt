/*
 * Shows the assist card as looping particles plus a one-shot jet, on our side, the opponent's
 * side, or both. During base-class construction, bindViews picks the sides from cardType (2 both,
 * 3 ours, 4 opponent). It makes the unused side's group invisible and configures the particle and
 * jet animations of each used side. Later onCardProgress calls re-arm a used side's jet when its
 * progress value is positive, and the jet hides itself through its frame listener. Detaching stops
 * all four animation views and clears their listeners.
 */
package com.solrino.room.pk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.miniplayer.fox.FrameAnimationView
import com.solrino.room.R

@SuppressLint("ViewConstructor")
class PkProgressAssistCardAnimView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    cardType: Int
) : PkProgressPropCardAnimView(context, attrs, defStyleAttr, cardType) {

    private var ourParticles: FrameAnimationView? = null
    private var ourJet: FrameAnimationView? = null
    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all of our side's
     * referenced views together.
     */
    private var ourGroup: Group? = null

    private var opponentParticles: FrameAnimationView? = null
    private var opponentJet: FrameAnimationView? = null
    private var opponentGroup: Group? = null

    private var pkIcon: ImageView? = null

    override fun getLayoutResId(cardType: Int) = R.layout.view_pk_assist_card_anim_layout

    override fun bindViews(cardType: Int) {
        ourParticles = findViewById(R.id.iv_our_particle)
        ourJet = findViewById(R.id.iv_our_jet)
        ourGroup = findViewById(R.id.our_group)
        opponentParticles = findViewById(R.id.iv_opponent_particle)
        opponentJet = findViewById(R.id.iv_opponent_jet)
        opponentGroup = findViewById(R.id.opponent_group)
        pkIcon = findViewById(R.id.iv_pk_icon)

        // Both sides share the one particle array and the one jet array built here; a cardType
        // outside 2..4 leaves every view unconfigured and at its layout visibility.
        val particles = assistFrames()
        val jet = jetFrames()
        when (cardType) {
            2 -> { // 双方
                ourGroup?.visibility = VISIBLE
                opponentGroup?.visibility = VISIBLE
                setupOurAnimation(particles, jet)
                setupOpponentAnimation(particles, jet)
            }
            3 -> { // 我方
                ourGroup?.visibility = VISIBLE
                // INVISIBLE rather than GONE keeps the hidden side's space in the layout, so
                // constraints tied to it still resolve.
                opponentGroup?.visibility = INVISIBLE
                setupOurAnimation(particles, jet)
            }
            4 -> { // 对方
                opponentGroup?.visibility = VISIBLE
                ourGroup?.visibility = INVISIBLE
                setupOpponentAnimation(particles, jet)
            }
        }
    }

    /**
     * Example: cardType 2 with ourProgress 3 and opponentProgress 0 re-arms only our jet, since
     * resetJet ignores values of 0 or less.
     */
    override fun onCardProgress(cardType: Int, ourProgress: Long, opponentProgress: Long) {
        when (cardType) {
            2 -> { // 双方
                resetJet(ourJet, ourProgress)
                resetJet(opponentJet, opponentProgress)
            }
            3 -> { // 我方
                resetJet(ourJet, ourProgress)
            }
            4 -> { // 对方
                resetJet(opponentJet, opponentProgress)
            }
        }
    }

    // 粒子循环播放；喷射动画不自动播放，播完后隐藏（alpha=0）
    private fun setupOurAnimation(particles: IntArray, jet: IntArray) {
        ourParticles?.run {
            setDefaultResourceImages(particles, FRAME_INTERVAL_MAIN)
            setAnimRepeatAlways()
        }
        ourJet?.run {
            // Disabled before the frames are set, so the jet does not start playing at setup.
            autoStart = false
            setDefaultResourceImages(jet, FRAME_INTERVAL_SECONDARY)
            // The outer view is captured so the listener updates the ourJet field through this
            // view rather than the FrameAnimationView receiver of run.
            val comp = this@PkProgressAssistCardAnimView
            setFrameAnimListener {
                // Alpha 0 hides the jet after it plays, and resetJet restores alpha 1 before the
                // next run.
                comp.ourJet?.alpha = 0f
            }
        }
    }

    private fun setupOpponentAnimation(particles: IntArray, jet: IntArray) {
        opponentParticles?.run {
            setDefaultResourceImages(particles, FRAME_INTERVAL_MAIN)
            setAnimRepeatAlways()
        }
        opponentJet?.run {
            autoStart = false
            setDefaultResourceImages(jet, FRAME_INTERVAL_SECONDARY)
            val comp = this@PkProgressAssistCardAnimView
            setFrameAnimListener {
                comp.opponentJet?.alpha = 0f
            }
        }
    }

    /**
     * A resetTime of 0 or less, or a null view, is a no-op that leaves the jet as it is. Otherwise
     * the jet is made opaque, stopped, and given false and 1 through setAnimRepeatCount.
     */
    private fun resetJet(view: FrameAnimationView?, resetTime: Long) {
        if (resetTime <= 0) return
        view?.run {
            alpha = 1f
            autoStart = false
            stop()
            setAnimRepeatCount(false, 1)
        }
    }

    /**
     * All four views are stopped whatever the card type, including views that bindViews never set
     * up.
     */
    override fun stopAnimations() {
        ourParticles?.run {
            stop()
            clearListener()
        }
        opponentParticles?.run {
            stop()
            clearListener()
        }
        ourJet?.run {
            stop()
            clearListener()
        }
        opponentJet?.run {
            stop()
            clearListener()
        }
    }

    /**
     * 208 dp converted to pixels on first read and cached.
     */
    override val pkAnimViewWidth: Int by lazy {
        DensityUtils2.dp2pxInt(208)
    }

    // 助攻卡粒子帧
    private fun assistFrames(): IntArray = intArrayOf(
        R.drawable.live_icon_pk_assist_particle_1,
        R.drawable.live_icon_pk_assist_particle_2,
        R.drawable.live_icon_pk_assist_particle_3,
        R.drawable.live_icon_pk_assist_particle_4,
        R.drawable.live_icon_pk_assist_particle_5,
        R.drawable.live_icon_pk_assist_particle_6,
        R.drawable.live_icon_pk_assist_particle_7,
        R.drawable.live_icon_pk_assist_particle_8,
        R.drawable.live_icon_pk_assist_particle_9,
        R.drawable.live_icon_pk_assist_particle_10,
        R.drawable.live_icon_pk_assist_particle_11
    )
    /**
     * Seven jet frames, played at the shorter FRAME_INTERVAL_SECONDARY rather than the particles'
     * FRAME_INTERVAL_MAIN.
     */
    private fun jetFrames(): IntArray = intArrayOf(
        R.drawable.live_icon_pk_jet_1,
        R.drawable.live_icon_pk_jet_2,
        R.drawable.live_icon_pk_jet_3,
        R.drawable.live_icon_pk_jet_4,
        R.drawable.live_icon_pk_jet_5,
        R.drawable.live_icon_pk_jet_6,
        R.drawable.live_icon_pk_jet_7
    )
}
