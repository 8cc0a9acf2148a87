/*
 * Shows an unlock card with an advertiser's avatar, nickname and copy text plus a follow button.
 * setAdClickCallback stores the data through the base class, plays a slide-up and scale-in
 * animation, and fills the views from the plan's local info. The button passes clicks to
 * adCallback with the current viewType. onReset cancels the animator and drops it, so the next
 * call builds a fresh one.
 */
package com.solrino.collect.ad.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import advert2.PlaybackControl
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import kotlin.jvm.JvmOverloads

class AdAttentionUnlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) : AdBaseUnlockView(context, attrs, defStyle) {
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null
    private var copyView: TextView? = null
    private var attentionButton: TextView? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * End position of the slide, 126dp above the view's resting place.
     */
    private val slideOffsetPx = DisplayUtils.dpToPxInt(126).toFloat()

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_layout_attention_unlock, this, true)
        bindViews()
    }

    private fun bindViews() {
        avatarView = findViewById(R.id.iv_ad_avatar)
        nicknameView = findViewById(R.id.tv_ad_nick_name)
        copyView = findViewById(R.id.tv_ad_copy)
        attentionButton = findViewById(R.id.tv_ad_attention)
        // Debounced so that rapid taps give one onAdClick; nothing happens while adCallback is
        // null.
        attentionButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                adCallback?.onAdClick(viewType)
            }
        })
    }

    private fun startEntryAnimation() {
        // Built once and reused on later calls until onReset clears it.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            // Slides from 240dp below to 126dp above over 1000ms with a slight overshoot, while
            // the 800ms scale from 0.8 to 1 ends first.
            val translateAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, DisplayUtils.dpToPxInt(240).toFloat(), -slideOffsetPx).apply {
                interpolator = OvershootInterpolator(0.4f)
            }
            val scaleXAnim = ObjectAnimator.ofFloat(this, SCALE_X, 0.8f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(this, SCALE_Y, 0.8f, 1f)
            translateAnim.duration = 1000
            scaleXAnim.duration = 800
            scaleYAnim.duration = 800
            animatorSet?.playTogether(translateAnim, scaleXAnim, scaleYAnim)
        }
        animatorSet?.start()
    }

    override fun onReset() {
        super.onReset()
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        // Nulling it makes the next startEntryAnimation build a new set.
        animatorSet = null
    }

    override fun setAdClickCallback(viewType: Int, planData: DataAdvertPlan?, callBack: PlaybackControl?) {
        super.setAdClickCallback(viewType, planData, callBack)
        // The animation runs even when planData or its local info is null.
        startEntryAnimation()
        val info = planData?.localDataAdvertInfo
        if (info != null) {
            // A null or empty copy text falls back to the ad_go_button_empty string.
            if (TextUtils.isEmpty(info.copyText)) {
                copyView?.setText(R.string.ad_go_button_empty)
            } else {
                copyView?.text = info.copyText
            }
            val user = info.userResp
            if (user != null) {
                nicknameView?.text = user.nickname
                // Loads at 80dp with pic_me_avatar as both placeholder and error image.
                UxinImageLoader.getInstance().displayWithOptions(avatarView, user.getHeadPortraitUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(80))
            }
        }
    }
}
