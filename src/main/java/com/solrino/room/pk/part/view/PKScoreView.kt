/*
 * Shows the two-sided score area of a PK battle: a contribution view for each side, a progress bar
 * of both scores, a fog/windmill overlay and two action buttons. Callers push DataRoomPkResp
 * updates through updateBattleData or updateProgress, which read battle index 0 as the left side
 * and index 1 as the right. Clicks and overlay bubble events go to the PKPanelView in
 * mCardViewCallback, which reset clears. Showing the fog fades the progress bar out, and hiding it
 * or ending the windmill animation fades it back in, each through one reused animator.
 */
package com.solrino.room.pk.part.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.GradientDrawableFactory
import com.solrino.data.pk.DataPKPropDetail
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.PKPanelView
import com.solrino.room.view.FogWindmillView
import com.solrino.room.view.PKProgressView
import com.solrino.sharedbox.ext.ViewUtils
import app.log.AppLogger

class PKScoreView : ConstraintLayout, View.OnClickListener, FogWindmillView.FogWindmillAnimListener {

    companion object {
        const val TAG = "PKScoreView"

        /**
         * Milliseconds for both progress fades, converted to Long when each animator is built.
         */
        private const val ANIMATION_DURATION = 600
    }

    var mCardViewCallback: PKPanelView? = null

    /**
     * Kept from the latest update so the click handlers can look up each side's uid.
     */
    private var battles: List<DataPkBattlesResp>? = ArrayList()

    private var leftContributionView: PKContributionView? = null
    private var rightContributionView: PKContributionView? = null
    private var progressView: PKProgressView? = null
    private var fogWindmillView: FogWindmillView? = null

    var mHelpUsView: HelpUsTextLayout? = null
    var tvContinueMatch: TextView? = null

    /**
     * Built on first use by startFadeOut and startFadeIn, then reused for every later fade.
     */
    private var hideAnimator: ValueAnimator? = null
    private var showAnimator: ValueAnimator? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {

        // setupViews must run first, because the other two steps only touch the views it finds; a
        // view missing from the layout stays null and the safe calls skip it.
        setupViews()
        initDrawableBackground()
        setClickListeners()
    }

    private fun setupViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_score_view, this, true)
        leftContributionView = findViewById(R.id.contribution_left)
        rightContributionView = findViewById(R.id.contribution_right)
        progressView = findViewById(R.id.pk_progress_view)
        fogWindmillView = findViewById(R.id.fog_windmill_view)
        mHelpUsView = findViewById(R.id.support_host_tv)
        tvContinueMatch = findViewById(R.id.continue_match_tv)
    }

    private fun initDrawableBackground() {
        // Both buttons get the same drawable settings: a 0.5 dp stroke and a 12 dp corner radius,
        // with dp converted to pixels.
        mHelpUsView?.background =
            GradientDrawableFactory.createGradientDrawable(
                strokeWidth = DensityUtils.dp2px(context, 0.5f),
                strokeColor = ResourceUtils.getColor(R.color.color_FF8383),
                color = ResourceUtils.getColor(R.color.color_2EFF8383),
                radius = DensityUtils.dp2pxInt(12).toFloat()
            )
        tvContinueMatch?.background =
            GradientDrawableFactory.createGradientDrawable(
                strokeWidth = DensityUtils.dp2px(context, 0.5f),
                strokeColor = ResourceUtils.getColor(R.color.color_FF8383),
                color = ResourceUtils.getColor(R.color.color_2EFF8383),
                radius = DensityUtils.dp2pxInt(12).toFloat()
            )
    }

    private fun setClickListeners() {
        leftContributionView?.setOnClickListener(this)
        rightContributionView?.setOnClickListener(this)
        mHelpUsView?.setOnClickListener(this)
        tvContinueMatch?.setOnClickListener(this)
        fogWindmillView?.setFogWindmillAnimListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.contribution_left -> {
                // The uid falls back to 0 when battles is null or has no entry for this side.
                mCardViewCallback?.let {
                    // The left side passes true and the first battle's uid; the right branch
                    // mirrors this with false and the second uid.
                    it.showPkInfoPanel(
                        4,
                        true,
                        battles?.getOrNull(0)?.uid ?: 0L,
                        1,
                        it.isPkInviting
                    )
                }
            }

            R.id.contribution_right -> {
                mCardViewCallback?.let {
                    it.showPkInfoPanel(
                        4,
                        false,
                        battles?.getOrNull(1)?.uid ?: 0L,
                        1,
                        it.isPkInviting
                    )
                }
            }

            R.id.continue_match_tv -> {
                mCardViewCallback?.onPkEnd()
            }
            R.id.support_host_tv -> {
                mCardViewCallback?.showGiftPanel()
            }
        }
    }

    fun updateBattleData(roomPkResp: DataRoomPkResp?) {
        // A null response or null battle list leaves the view untouched; otherwise the list is
        // stored, the view is made visible, and progress and contributions are refreshed from the
        // same data.
        roomPkResp?.pkBattlesResp?.let { battleList ->
            battles = battleList
            ViewUtils.setVisibleIfNeeded(this)
            updateProgress(roomPkResp)
            bindContributions(battles)
        }
    }

    private fun bindContributions(battles: List<DataPkBattlesResp>?) {

        // With fewer than two sides, both contribution views keep their previous data; a one-entry
        // list returns here without any setData call.
        if (battles.isNullOrEmpty() || battles.size < 2) {
            return
        }

        leftContributionView?.setData(battles[0].contributeTopN)
        rightContributionView?.setData(battles[1].contributeTopN)
    }

    fun reset() {
        progressView?.reset()
        fogWindmillView?.reset()
        showAnimator.takeIf { it?.isRunning == true }?.cancel()
        hideAnimator.takeIf { it?.isRunning == true }?.cancel()
        // From here on, clicks and bubble events are dropped until mCardViewCallback is set again.
        mCardViewCallback = null
    }

    fun updateProgress(roomPkResp: DataRoomPkResp?) {
        // This is let, not ?.let, so a null list reaches the lambda and isNullOrEmpty catches it;
        // the return leaves updateProgress itself because let is inline.
        roomPkResp?.pkBattlesResp.let { battles ->
            if (battles.isNullOrEmpty() || battles.size < 2) return

            val mlp = battles[0].score
            val mrp = battles[1].score
            progressView?.updatePk(mlp, mrp, battles[0].userPropSlot, battles[1].userPropSlot)
        }
    }

    fun showFog(detail: DataPKPropDetail?, after: (() -> Unit)?) {
        AppLogger.liveInfo(TAG, "show fog, current fog status:${fogWindmillView?.isFogShown}")
        // While the fog is up, this returns before after runs, so no second fade starts.
        if (fogWindmillView?.isFogShown == true) {
            return
        }
        after?.invoke()
        fogWindmillView?.visibility = VISIBLE
        fogWindmillView?.showFog(detail)
        startFadeOut()
    }

    fun showWindmill() {
        AppLogger.liveInfo(TAG, "show windmill, current fog status:${fogWindmillView?.isFogShown}")
        // Only a null fogWindmillView gives a null status, which passes this check and then does
        // nothing through the safe call.
        if (fogWindmillView?.isFogShown == false) {
            return
        }
        fogWindmillView?.showWindmill()
    }

    fun isFogShowing(): Boolean {
        return fogWindmillView?.isFogShown == true
    }

    fun hideFog() {
        AppLogger.liveInfo(TAG, "hide fog, current fog status:${fogWindmillView?.isFogShown}")
        // With a null fogWindmillView the check passes, so startFadeIn still runs and restores the
        // progress bar.
        if (fogWindmillView?.isFogShown == false) {
            return
        }

        fogWindmillView?.hideFog()
        startFadeIn()
    }

    override fun onBubbleClick(param: String?) {
        mCardViewCallback?.onBubbleClick(param)
    }

    override fun onWindmillAnimEnd() {
        startFadeIn()
    }

    private fun applyAnimatedAlpha(animation: ValueAnimator) {
        // The cast holds because both animators come from ofFloat; the value runs from 1 to 0 when
        // hiding and from 0 to 1 when showing.
        progressView?.alpha = animation.animatedValue as Float
    }

    private fun startFadeOut() {
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(ANIMATION_DURATION.toLong())
            hideAnimator?.addUpdateListener {
                applyAnimatedAlpha(it)
            }
        }
        // A fade that is already running is left to finish rather than being restarted from its
        // start value.
        if (hideAnimator?.isRunning == true) {
            return
        }
        hideAnimator?.start()
    }

    private fun startFadeIn() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION.toLong())
            showAnimator?.addUpdateListener {
                applyAnimatedAlpha(it)
            }
        }
        if (showAnimator?.isRunning == true) {
            return
        }
        showAnimator?.start()
    }

}
