/*
 * A banner on the radio play page that reminds the user their membership is expiring; it starts
 * GONE. bindData fills the title, text, colours and images from a DataTooltipResp. It then saves
 * today's date in prefs under a key built from the account id, slides the banner in and reports an
 * exposure event. The close icon fades the banner out and removes it from its parent. The renew
 * button switches to portrait if needed, opens the recharge page and reports a click. On detach,
 * cancelAnimators drops both animators and the click listener field.
 */
package com.solrino.radio.play

import account.ServiceHub
import analytics3.AnalyticsUtil
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinit.AppResources
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.DataTooltipResp
import com.solrino.radio.R
import com.solrino.radio.extension.isPortrait
import com.solrino.radio.extension.setPortrait
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.sharedbox.utils.DisplayUtils
import app.config7.SchemeUrls
import app.log.AppLogger
import app.pay.ConsumeReporter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

/**
 * 电台播放页到期续费提醒
 */
class RenewalVipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One linear interpolator is shared by the slide-in and the fade-out.
     */
    private val interpolator = LinearInterpolator()
    private var renewalImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var backgroundImage: ImageView? = null

    private var fadeOutAnimator: ObjectAnimator? = null
    private var slideInAnimator: ValueAnimator? = null
    /**
     * Set in bindData and used only in the analytics maps. Before bindData runs, it converts to
     * the string "null".
     */
    private var radioId: Long? = null
    private var clickListener: DebouncedClickListener? = null

    init {
        initViews()

        clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.iv_close -> {
                        hideWithFade()
                    }

                    R.id.iv_renewal -> {
                        onRenewClicked()
                    }
                }
            }
        }
    }

    private fun initViews() {
        inflate(context, R.layout.radio_view_renewal_vip, this)
        visibility = GONE
        renewalImage = findViewById(R.id.iv_renewal)
        closeImage = findViewById(R.id.iv_close)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        backgroundImage = findViewById(R.id.iv_bg)
        // initViews runs before clickListener is assigned in init. Deferring with post attaches
        // the listener after construction has finished, so the views receive the real listener
        // rather than null.
        post {
            attachClickListeners()
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(
        tooltipResp: DataTooltipResp?, radioId: Long, isLandscape: Boolean?
    ) {
        // radioId is saved even when tooltipResp is null. In that case the views keep their
        // earlier content, but the date is still saved and the banner still slides in.
        this.radioId = radioId
        if (tooltipResp != null) {
            titleView?.text = tooltipResp.title
            contentView?.text = tooltipResp.text

            titleView?.setTextColor(DensityUtils.parseColor(tooltipResp.titleColor))
            contentView?.setTextColor(DensityUtils.parseColor(tooltipResp.textColor))
            UxinImageLoader.getInstance().displayWithOptions(
                renewalImage, tooltipResp.buttonPicUrl, ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.radio_rect_f0d19e_c6).setResizeSizeDp(76, 30)
            )

            val maxBgWidth = DisplayUtils.dpToPxInt(351)
            // Landscape caps the background at the smaller of (screen width - 24dp) and 351dp. For
            // example, a 720 px screen at density 2 gives min(672, 702) = 672 px. Portrait or a
            // null flag uses 702 px.
            val realBgMaxWidth = if (isLandscape == true) {
                min(DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPxInt(24), maxBgWidth)
            } else {
                maxBgWidth
            }
            UxinImageLoader.getInstance().displayWithOptions(
                backgroundImage, tooltipResp.backPicUrl, ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.radio_rect_f21a191b_c6)
                    .setResizeSizePx(realBgMaxWidth, DisplayUtils.dpToPxInt(64))
            )
        }


        // The pattern comes from a string resource and uses the default locale. The key appends
        // the account id, so each account keeps its own date.
        val dateFormat =
            SimpleDateFormat(AppResources.getInstance().getString(R.string.date_format_without_time))
        val currentDateStr = dateFormat.format(Date())
        RadioPrefsUtils.putPrefWithAppContext(
            "sp_key_renewal_vip" + ServiceHub.getInstance().accountService.accountId,
            currentDateStr
        )

        startSlideIn()
        trackExposure()
    }

    private fun startSlideIn() {
        // The animator is built once and reused, and each start replays it from 0. cancelAnimators
        // sets it to null, so the next call builds a new one.
        if (slideInAnimator == null) {
            val distance = -DensityUtils.dp2px(context, 400.0f)
            slideInAnimator = ValueAnimator().apply {
                interpolator = this@RenewalVipView.interpolator
                duration = 300L
                setFloatValues(0f, 1f)
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    alpha = value // alpha 0->1
                    // distance is -400dp. At value 0.5 the banner is half transparent and 200dp
                    // left of its place; at 1 it is opaque at 0.
                    translationX = distance * (1f - value) // translationX 从负到0
                }
            }
            slideInAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The view stays GONE until the slide actually starts, so it never shows in
                    // its final place before animating.
                    visibility = VISIBLE
                }
            })
        }
        slideInAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    /**
     * 关闭弹框
     */
    fun hideWithFade() {
        // Returns when the view is GONE or INVISIBLE, so repeated close taps do not restart the
        // fade.
        if (visibility != VISIBLE) return

        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                duration = 300
                interpolator = this@RenewalVipView.interpolator
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = GONE
                        (parent as? ViewGroup)?.let {
                            AppLogger.radioInfo(TAG, "close onAnimationEnd removeView")
                            it.removeView(this@RenewalVipView)
                        }
                    }
                })
            }
        }
        fadeOutAnimator?.start()
    }

    fun cancelAnimators() {
        // Listeners are removed before cancel because cancel delivers onAnimationEnd. Without
        // this, cancelling the fade would still set the view to GONE and remove it from its
        // parent.
        fadeOutAnimator?.removeAllListeners()
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null


        slideInAnimator?.removeAllListeners()
        slideInAnimator?.removeAllUpdateListeners()
        slideInAnimator?.cancel()
        slideInAnimator = null

        // This clears only the field; the views keep the listener that was already attached to
        // them.
        clickListener = null
    }

    /**
     * 点击续费跳转续费页面
     */
    private fun onRenewClicked() {
        val ctx = context
        // The orientation is changed only when the view's context is an Activity. Otherwise the
        // recharge page opens without any orientation change.
        if (!ctx.isPortrait) {
            if (ctx is Activity) {
                ctx.setPortrait()
            }
        }
        // subScene is set before the route opens, so it is already in place when the recharge page
        // is launched.
        ConsumeReporter.getInstance().subScene = "47"
        RouteUtils.openUrl(context, SchemeUrls.vipRechargeMemberPopUrl())
        trackRenewClick()
    }

    /**
     * 绑定点击监听
     */
    private fun attachClickListeners() {
        renewalImage?.setOnClickListener(clickListener)
        closeImage?.setOnClickListener(clickListener)
    }

    /**
     * 续费点击埋点
     */
    private fun trackRenewClick() {
        // The click is sent to two channels: AnalyticsTracker with a category and a page name, and
        // AnalyticsUtil with Um-prefixed keys. If the account service, the account or memberType
        // is missing, the member_type entry becomes "null".
        val eventMap = HashMap<String, String>(2)
        eventMap["radioId"] = radioId.toString()
        eventMap["member_type"] = ServiceHub.getInstance().accountService?.account?.memberType.toString()
        AnalyticsTracker.trackWithParams(
            context,
            "consume",
            "click_member_expireTime_reminder",
            "1",
            eventMap,
            "radio_play_playing",
            ""
        )

        val attributes = HashMap<String, String>(4)
        attributes["Um_Key_NowPage"] = "radio_play_playing"
        attributes["Um_Key_radioID"] = radioId.toString()
        attributes["member_type"] = ServiceHub.getInstance().accountService?.account?.memberType.toString()
        AnalyticsUtil.logEventWithParams(
            context,
            "Um_Event_click_member_expireTime_reminder",
            attributes
        )
    }

    /**
     * 续费提醒曝光埋点
     */
    private fun trackExposure() {
        val eventMap = HashMap<String, String>(4)
        eventMap["radioId"] = radioId.toString()
        eventMap["member_type"] = ServiceHub.getInstance().accountService?.account?.memberType.toString()
        AnalyticsTracker.trackWithParams(
            context,
            "consume",
            "member_expireTime_reminder_show",
            "3",
            eventMap,
            "radio_play_playing",
            ""
        )

        // Unlike the click report, this second map carries no member_type entry.
        val attributes = HashMap<String, String>(4)
        attributes["Um_Key_NowPage"] = "radio_play_playing"
        attributes["Um_Key_radioID"] = radioId.toString()
        AnalyticsUtil.logEventWithParams(
            context,
            "Um_Event_member_expireTime_reminder_show",
            attributes
        )
    }


    companion object {
        /**
         * Used as the log tag when the faded-out banner removes itself from its parent.
         */
        const val TAG = "RenewalVipView"
    }
}
