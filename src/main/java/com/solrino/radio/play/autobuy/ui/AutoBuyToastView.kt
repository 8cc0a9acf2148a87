/*
 * Shows an auto-buy countdown toast that slides up into view, with a cancel action. Callers push
 * values through showCountdown: a positive value updates the text and slides the view to
 * translationY 0, while zero or less slides it down by hiddenTranslationY and then hides it. The
 * show and hide animators are shared state: starting one cancels the other if it is running, and a
 * call whose own animator is already running does nothing. Both animators are cancelled and
 * dropped on detach. Debounced taps on the cancel view call onCancelListener.
 */
package com.solrino.radio.play.autobuy.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * 自动购买动画Toast
 */
class AutoBuyToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {
    private var timerView: AppCompatTextView? = null
    private var cancelView: AppCompatTextView? = null

    /**
     * 显示动画
     */
    private var showAnimator: ObjectAnimator? = null

    /**
     *SlideIn动画
     */
    private fun slideIn() {
        // Repeated countdown ticks while sliding in leave the running animation alone instead of
        // restarting it.
        showAnimator?.let {
            if (it.isRunning) return
        }
        hideAnimator?.let {
            if (it.isRunning) cancelAnimator(hideAnimator)
        }
        // This comes after cancelling the hide animator because cancelling it can fire its end
        // callback, which hides the view.
        showView()
        showAnimator =
            ObjectAnimator.ofFloat(this, "TranslationY", translationY, 0f).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }
        showAnimator?.start()
    }

    /***
     *  隐藏动画
     */
    private fun slideOut() {
        hideAnimator?.let {
            if (it.isRunning) return
        }
        showAnimator?.let {
            if (it.isRunning) cancelAnimator(showAnimator)
        }
        hideAnimator =
            ObjectAnimator.ofFloat(this, "TranslationY", translationY, hiddenTranslationY ?: 0f).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@AutoBuyToastView.hideView()
            }
        })
        hideAnimator?.start()
    }

    /**
     *  关闭动画
     */
    private var hideAnimator: ObjectAnimator? = null

    /***
     * 隐藏的时候 偏移量
     */
    private var hiddenTranslationY: Float? = null

    /***
     * 初始化View
     */
    private fun initView() {
        // The view starts hidden, and the first positive countdown reveals it.
        visibility = View.GONE
        hiddenTranslationY = DisplayUtils.dpToPxInt(65).toFloat()
        setBackgroundResource(R.drawable.radio_rect_27292b_c100)
        // Being clickable lets taps on the toast body be consumed here rather than reach views
        // underneath.
        this.isClickable = true
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.radio_layout_auto_buy_toast, this, true)

        cancelView = findViewById(R.id.tv_cancel)
        timerView = findViewById(R.id.tv_auto_buy_timer)

        cancelView?.setOnClickListener(cancelClickListener)
    }

    /**
     * Removing the listeners stops a discarded animator from calling back into this view later.
     */
    private fun cancelAnimator(animator: ObjectAnimator?) {
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both references are cleared, so a later showCountdown builds fresh animators.
        cancelAnimator(showAnimator)
        cancelAnimator(hideAnimator)
        hideAnimator = null
        showAnimator = null
    }

    /**
     * 显示倒计时，倒计时小于等于0时隐藏
     */
    fun showCountdown(countdown: Int) {
        // For example, 3 updates the text and slides in, while 0 or -1 slides out.
        if (countdown <= 0) {
            slideOut()
            return
        }
        timerView?.text = context.resources?.getString(R.string.radio_after_auto_buy_tips, countdown)
        slideIn()
    }

    /**
     * 取消
     */
    var onCancelListener: (() -> Unit)? = null

    private val cancelClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                // Only the cancel view uses this listener, so other ids are ignored.
                R.id.tv_cancel -> onCancelListener?.invoke()
            }
        }
    }

    // 放在所有属性声明之后，避免属性初始化覆盖 initView 中设置的值
    init {
        initView()
    }

}
