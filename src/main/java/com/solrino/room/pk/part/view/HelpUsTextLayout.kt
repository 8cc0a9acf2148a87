/*
 * Shows the text line on a PK card that invites viewers to send gifts. setData picks between three
 * cases: the boost time has run out, a non-friend PK has ended, or the boost is still running and
 * a countdown text is shown. resultShown stops any further text once a final result has been
 * shown. firstGiftSent records that a running-boost update has arrived, and this later decides
 * which ending text appears. Animated updates also notify the listener that the text was exposed.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.utils.TextUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.part.HelpUsListener

/**
 * pk 卡片文字展示layout
 */
class HelpUsTextLayout : ConstraintLayout {

    private var infoTextView: TextView? = null

    // 是否是第一次送礼
    private var firstGiftSent = false

    // 该文字区域是否已经展示
    private var resultShown = false

    /**
     * Each constructor inflates the same layout into this view and binds the text view, so the
     * three constructors behave the same.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        infoTextView = findViewById(R.id.tv_help_us)
        firstGiftSent = false
        resultShown = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        infoTextView = findViewById(R.id.tv_help_us)
        firstGiftSent = false
        resultShown = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        infoTextView = findViewById(R.id.tv_help_us)
        firstGiftSent = false
        resultShown = false
    }

    /**
     * Sets the text with no animation and no exposure callback.
     */
    private fun showText(text: String) {
        infoTextView?.text = text
    }

    fun showTextWithTransition(callback: HelpUsListener?, text: String) {
        val transition = AutoTransition().setDuration(TRANSITION_DURATION_MS)
        // The delayed transition must start before the text changes, so the change animates over
        // 200 ms. onHelpUsExposed then fires on every call.
        TransitionManager.beginDelayedTransition(this, transition)
        showText(text)
        callback?.onHelpUsExposed()
    }

    /**
     * 一个pk中，文本结果只出现一次，故使用标志位：resultShown
     *
     */
    fun showTextOnce(callback: HelpUsListener?, text: String) {
        if (resultShown) return
        resultShown = true

        showTextWithTransition(callback, text)
    }

    /**
     * 该方法通过一个bool值 resultShown 来保证方法中的展示文本只会出现一次
     *
     * @param remainingBoostTime 剩余助力时间 毫秒
     * @param nickname 第一次送礼人的昵称
     *
     */
    fun setData(
        isFriendPkType: Boolean,
        isPkEnd: Boolean,
        remainingBoostTime: Long,
        nickname: String?,
        callback: HelpUsListener?
    ) {
        // Once any final result has been shown, all later updates are ignored, including updates
        // from showTextOnce.
        if (resultShown) return

        // 确保不会出现文本问题， 向下取整： 如果是负数 向小绝对值取整(向大处取整) 如果是正数，会减少 1 s
        val diff = remainingBoostTime / ONE_SECOND_MILLIS
        // The second check is needed because division truncates toward zero. For example, -500 ms
        // gives diff 0, but the time has already expired.
        if (diff < 0 || remainingBoostTime < 0) {
            // 助力时间已结束，resultShown = true 保证当前文本不会再次出现
            resultShown = true
            // After a gift, a friend PK hands the ending to the callback and shows no text. Other
            // PKs show the incomplete-bonus text with a transition.
            if (firstGiftSent) {
                if (isFriendPkType) {
                    callback?.onFriendPkBoostEnd()
                } else {
                    val giftResult = ResourceUtils.getString(
                        R.string.live_pk_incomplete_first_send_gift_double_bonus
                    )
                    showTextWithTransition(callback, giftResult)
                }
            } else {
                // 没有人送礼
                resultShown = true
                // With no gift, the plain support text appears without animation or an exposure
                // callback.
                showText(resources.getString(R.string.room_pk_support_host))
            }
            return
        }

        // 非亲友 pk 时，有对局结束的情况， 显示部分
        if (!isFriendPkType && isPkEnd) {
            resultShown = true
            if (firstGiftSent) {
                val giftResult = resources.getString(
                    R.string.live_pk_complete_first_send_gift_enhanced_boost
                )
                // 送过礼物
                showTextWithTransition(callback, giftResult)
            } else {
                // 没有人送礼
                showText(resources.getString(R.string.room_pk_support_host))
            }
            return
        }

        // 记录第一次送礼
        firstGiftSent = true

        // The seconds come from the truncated diff, so 12,300 ms shows as 12. The nickname is
        // added only when it is present.
        val desc = if (!TextUtils.isEmpty(nickname)) {
            val giftResult =
                resources.getString(R.string.live_pk_first_send_gift_upgrade_multiply_bonus)

            // 有第一次送礼人的昵称
            StringResUtil.format(
                giftResult,
                nickname,
                diff
            )
        } else {
            val giftResult = resources.getString(R.string.live_pk_first_send_gift_double_bonus)
            // 没有送礼人昵称
            StringResUtil.format(
                giftResult,
                diff
            )
        }
        showText(desc)
    }

    companion object {
        // 毫秒转秒
        const val ONE_SECOND_MILLIS = 1000L
        const val TRANSITION_DURATION_MS = 200L
    }
}
