/*
 * A shake-to-unlock ad panel: it inflates its layout, loops a wobble animation on the phone image,
 * and creates a ShakeDetector whose onShake releases that detector and calls
 * adCallback.seekTo(viewType). setAdClickCallback shows the advert's copy text, or a default
 * string when the text is empty. onReset cancels the animator and releases the detector, nulling
 * both so onAttachedToWindow starts them again.
 */
package com.solrino.collect.ad.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import advert2.PlaybackControl
import com.solrino.collect.R
import com.solrino.collect.ad.utils.ShakeDetector
import com.solrino.data.adv.DataAdvertPlan

/**
 * 摇一摇解锁
 */
class AdShakeUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : AdBaseUnlockView(context, attrs, defStyleAttr) {

    private var shakeImage: ImageView? = null
    private var contentText: TextView? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var shakeDetector: ShakeDetector? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_layout_shake_unlock, this, true)
        initViews()
        startShakeAnimation()
    }

    /**
     * Called from startShakeAnimation, so a new detector is made on construction and again on each
     * reattach after onReset.
     */
    private fun startShakeDetection() {
        shakeDetector = ShakeDetector(context).apply {
            onShake = {
                onShakeDetected(this@AdShakeUnlockView)
            }
        }
    }

    /**
     * 摇一摇事件
     */
    private fun onShakeDetected(adShakeUnlockView: AdShakeUnlockView) {
        // The detector is released before seekTo is reported.
        adShakeUnlockView.shakeDetector?.release()
        adShakeUnlockView.adCallback?.seekTo(adShakeUnlockView.viewType)
    }

    private fun initViews() {
        shakeImage = findViewById(R.id.iv_ad_shake)
        contentText = findViewById(R.id.tv_ad_content)
    }


    /**
     * 摇一摇动画
     */
    private fun startShakeAnimation() {
        if (shakeAnimator == null) {
            // Rotation keyframes in degrees, spread over 1200 ms with a decelerating curve,
            // looping without end.
            shakeAnimator = ObjectAnimator.ofFloat(
                shakeImage,
                View.ROTATION,
                -30f, -15f, 0f, -15f, -30f, 0f, -10f, -30f, -30f,
            )
            shakeAnimator?.interpolator = DecelerateInterpolator()
            shakeAnimator?.repeatCount = ValueAnimator.INFINITE
            shakeAnimator?.duration = 1200
        }
        shakeAnimator?.start()
        // Detection starts together with the animation, so both run from construction onward.
        startShakeDetection()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null animator means onReset ran, so the animation and the detector are restarted
        // together.
        if (shakeAnimator == null) {
            startShakeAnimation()
        }
    }

    override fun onReset() {
        super.onReset()
        shakeAnimator?.cancel()
        shakeAnimator?.removeAllListeners()
        shakeAnimator = null
        shakeDetector?.release()
        shakeDetector = null
    }

    override fun setAdClickCallback(
        viewType: Int,
        dataAdvert: DataAdvertPlan?,
        adCallback: PlaybackControl?
    ) {
        super.setAdClickCallback(viewType, dataAdvert, adCallback)
        // With null data the text keeps whatever the layout inflated.
        dataAdvert ?: return
        val localDataAdvertInfo = dataAdvert.localDataAdvertInfo
        if (TextUtils.isEmpty(localDataAdvertInfo?.copyText)) {
            contentText?.setText(R.string.ad_go_button_empty)
        } else {
            contentText?.setText(dataAdvert.localDataAdvertInfo?.copyText)
        }
    }
}
