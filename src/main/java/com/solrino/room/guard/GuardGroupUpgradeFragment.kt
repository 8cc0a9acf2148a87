/*
 * Full-screen dialog that shows a guard-group level-up card, runs an entrance animation, then
 * counts down and closes itself. The caller supplies the info with setGuardGroupInfo;
 * onCreateViewExecute inflates and binds the views, and onViewCreated fills them through presenter
 * lookups and posts MSG_START_ENTER 500 ms later. The handler runs startEnterAnimation, whose end
 * sends MSG_TIMER, and updateTimer then reschedules itself each second until it dismisses. The
 * close button, the timer's end and onDestroyView all go through releaseResources, which stops the
 * animator, the handler and the star animation.
 */
package com.solrino.room.guard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.guard.DataUserGuardGroupInfo
import com.solrino.room.R
import app.log.AppLogger

/**
 * 守护团UI
 */
open class GuardGroupUpgradeFragment : BaseMVPDialogFragment<GuardianThemePresenter>(),
    GuardGroupUpgradeView {

    companion object {
        const val TAG = "GuardGroupUpgradeFragment"

        const val FRAGMENT_TAG = "guard_group_upgrade_fragment_tag"

        // 消息类型
        const val MSG_START_ENTER = 1
        const val MSG_TIMER = 2

        /**
         * 创建 Fragment
         */
        fun createFragment(): GuardGroupUpgradeFragment {
            // The new instance has no data, so setGuardGroupInfo must be called before its view is
            // created, or onViewCreated skips every info-based field.
            return GuardGroupUpgradeFragment()
        }
    }

    // 守护团图标
    private var iconView: ImageView? = null

    // 守护团等级
    private var levelView: TextView? = null

    // 守护团名称
    private var nameView: TextView? = null

    // 守护团按钮
    private var buttonLayout: LinearLayout? = null

    // 守护天数
    private var guardDaysView: TextView? = null

    // 倒计时
    private var timerView: TextView? = null

    // 内容容器
    private var contentLayout: LinearLayout? = null

    // 星星视图
    private var starView: LottieAnimationView? = null

    // 信息数据
    private var guardGroupInfo: DataUserGuardGroupInfo? = null

    // 动画集合
    private var enterAnimator: AnimatorSet? = null

    // 倒计时
    private var countdown: Int = 3

    // Handler
    private var handler: LeakSafeHandler? = LeakSafeHandler(Handler.Callback {
        // Routes the two stages: MSG_START_ENTER starts the entrance animation and MSG_TIMER
        // advances the countdown.
        when (it?.what) {
            MSG_START_ENTER -> {
                startEnterAnimation()
            }

            MSG_TIMER -> {
                updateTimer()
            }

        }

        // Returning false reports the message as not consumed by this callback.
        return@Callback false
    })

    fun setGuardGroupInfo(data: DataUserGuardGroupInfo?) {
        // It is read once in onViewCreated, so setting it after that does not refresh the views.
        guardGroupInfo = data
    }

    fun getGuardGroupInfo(): DataUserGuardGroupInfo? {
        return guardGroupInfo
    }

    // 开始入场动画
    fun startEnterAnimation() {
        // Local copies allow the null check to smart-cast these mutable properties.
        val content = contentLayout
        val btn = buttonLayout

        // When the views were never bound, for example because inflation gave null, the dialog
        // closes instead of animating.
        if (null == content || null == btn) {
            AppLogger.liveInfo(TAG, "startExecuteEnterAnim: ui is exception")
            dismissAllowingStateLoss()
            return
        }

        enterAnimator = AnimatorSet()

        // content 伸缩动画
        val scaleX = ObjectAnimator.ofFloat(content, "scaleX", 0.0f, 1.0f)
        // Content grows from zero to full size over 400 ms while the button fades in over 1000 ms.
        scaleX.duration = 400L
        val scaleY = ObjectAnimator.ofFloat(content, "scaleY", 0.0f, 1.0f)
        scaleY.duration = 400L

        // 按钮渐变动画
        val alpha = ObjectAnimator.ofFloat(btn, "alpha", 0.0f, 1.0f)
        alpha.duration = 1000L

        enterAnimator?.apply {
            // Played together, the set ends when its longest child ends, about 1000 ms after
            // start.
            playTogether(scaleX, scaleY, alpha)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // 星星动画
                    starView?.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The countdown starts only once the entrance set has fully ended.
                    handler?.sendEmptyMessage(MSG_TIMER)
                }

            })
            start()
        }

        AppLogger.liveInfo(TAG, "startExecuteEnterAnim: start anim")
    }

    // 开始倒计时
    fun updateTimer() {
        // The current value is shown before deciding; starting at 3 the texts are 3, 2, 1, 0 one
        // second apart, and the call showing 0 releases and dismisses.
        timerView?.text = String.format(getString(R.string.live_timer), countdown)

        if (countdown > 0) {
            handler?.sendEmptyMessageDelayed(MSG_TIMER, 1000L)
        } else {
            AppLogger.liveInfo(TAG, "timer: dismissAllowingStateLoss")
            releaseResources()
            dismissAllowingStateLoss()
        }

       // The decrement comes after scheduling, so the next message sees the lowered value; after
       // the final call countdown is left at -1.
       countdown --
    }

    fun initView(view: View?) {
        // A null view leaves every view field null, which startEnterAnimation treats as an error
        // and dismisses.
        if (null != view) {
            iconView = view.findViewById(R.id.iv_icon)
            levelView = view.findViewById(R.id.tv_level)
            nameView = view.findViewById(R.id.tv_name)
            buttonLayout = view.findViewById(R.id.layout_button)
            guardDaysView = view.findViewById(R.id.tv_guard_days)
            timerView = view.findViewById(R.id.tv_timer)
            contentLayout = view.findViewById(R.id.layout_content)
            starView = view.findViewById(R.id.lav_star)
        }
    }

    fun releaseResources() {
        // 动画相关资源
        enterAnimator?.let {
            // Listeners are removed before cancel so that the cancel's onAnimationEnd cannot send
            // MSG_TIMER.
            it.removeAllListeners()

            if (it.isRunning) {
                it.cancel()
            }

            enterAnimator = null
        }

        // Handler 相关资源
        handler?.removeCallbacksAndMessages(null)
        // With the handler cleared and nulled, a pending MSG_START_ENTER or MSG_TIMER never runs,
        // and later sends through handler? do nothing. This lets release run more than once, for
        // example on click and again in onDestroyView.
        handler = null

        // 释放星星视图
        starView?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }

            // Later starView? calls, such as in onAnimationStart, become no-ops.
            starView = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Sets the window to fill the screen with the library's alpha animation style,
                // once the dialog and its window exist.
                window.setWindowAnimations(com.solrino.giftmodule.R.style.LibraryAnimaAlpha)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, com.solrino.giftmodule.R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null inflater gives a null view, which initView skips and which is returned as is.
        val view = inflater?.inflate(R.layout.fragment_guard_group_upgrade, container, false)

        initView(view)

        return view
    }

    override fun onDestroyView() {
        // Released before super so that pending messages and animations stop before the views go
        // away.
        releaseResources()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without info only the timer, the star and the close button are set up.
        guardGroupInfo?.let { info ->
            // 图标资源
            val bgId = presenter?.getBgColor(info.level)

            // Null, when there is no presenter, or a negative id leaves the layout's default
            // image.
            if (null != bgId && bgId >= 0) {
                iconView?.setImageResource(bgId)
            }

            // 等级渐变色
            levelView?.let {
                it.text = info.level.toString()
                // The shader is built from the level, the text size in pixels and its converted
                // size, and is applied only when both it and the paint are non-null.
                val shader = presenter?.createGradientShader(
                    info.level,
                    it.textSize,
                    DensityUtils.convertTextSize(context, it.textSize).toInt()
                )
                val textPaint = it.paint

                if (null != shader && null != textPaint) {
                    textPaint.shader = shader
                }
            }

            // 名称和描边色
            nameView?.let {
                it.text = info.fansGroupName
                val nameResId = presenter?.getTextColor(info.level)

                if (null != nameResId && nameResId >= 0) {
                    // The id from getTextColor is applied as the background, and the id from
                    // getStrokeColor as the text color.
                    it.setBackgroundResource(nameResId)
                }

                val strokeColorId = presenter?.getStrokeColor(info.level)

                if (null != strokeColorId && strokeColorId >= 0) {
                    it.setTextColor(ResourceUtils.getColor(strokeColorId))
                }
            }

            // 守护天数
            guardDaysView?.let {

                val originText = String.format(getString(R.string.live_guard_days), info.joinDays)
                val daysString = info.joinDays.toString()
                // Colors the first place the day count's digits occur in the formatted text; for
                // joinDays 15 found at index 3, the span covers indexes 3 to 5.
                val daysIndex = originText.indexOf(daysString)
                val daysEndIndex = daysIndex + daysString.length

                // indexOf returns -1 when the digits are absent, and then the plain text is used.
                if (daysIndex != -1) {
                    SpannableString(originText).apply {
                        setSpan(
                            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_fed36a)),
                            daysIndex, daysEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }.also { t ->
                        it.text = t
                    }
                } else {
                    it.text = originText
                }
            }
        }

        timerView?.let {
            // Shows the starting value, 3, before the countdown begins.
            it.text = String.format(getString(R.string.live_timer), countdown)
        }

        starView?.let {
            // Loads the Lottie JSON and its images from assets; playback starts only when the
            // entrance set starts.
            it.setAnimation("level_upgrade.json")
            it.setImageAssetsFolder("level_upgrade")
        }

        // 关闭按钮
        buttonLayout?.let {
            // A click takes the same release-then-dismiss path as the end of the timer.
            it.setOnClickListener {
                AppLogger.liveInfo(TAG, "click: dismissAllowingStateLoss")
                releaseResources()
                dismissAllowingStateLoss()
            }
        }

        // The entrance waits 500 ms; releasing before then removes this message.
        handler?.sendEmptyMessageDelayed(MSG_START_ENTER, 500L)
    }

    override fun getUI(): GuardGroupUpgradeFragment {
        return this
    }

    override fun createPresenter(): GuardianThemePresenter {
        return GuardianThemePresenter()
    }

}
