/*
 * Shows a countdown prompt for a first-gift double-bonus offer during a PK and replaces it with
 * one final message. setData is called repeatedly with the remaining time in milliseconds and
 * updates the text while the offer runs. Once it chooses a final message, it sets the resultShown
 * latch, so later setData and showTextOnce calls do nothing. Final messages that follow a sent
 * first gift are shown with a short transition and reported through the AssistCallback.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.part.AssistCallback

class AssistUsTextLayout : ConstraintLayout {
    private var assistUsTextView: TextView? = null
    /**
     * Set on any tick where support is true and completed is false; it decides whether the final
     * message is a bonus result or the plain support-host text.
     */
    private var hasFirstGiftSent = false
    /**
     * Latches once a final message is chosen; nothing in this class clears it again.
     */
    private var resultShown = false

    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the layout's children are added to this view, and the
        // findViewById on the next line relies on that.
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        assistUsTextView = findViewById(R.id.tv_assist_us) as TextView?
        hasFirstGiftSent = false
        resultShown = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        assistUsTextView = findViewById(R.id.tv_assist_us) as TextView?
        hasFirstGiftSent = false
        resultShown = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.help_us_text_layout, this, true)
        assistUsTextView = findViewById(R.id.tv_assist_us) as TextView?
        hasFirstGiftSent = false
        resultShown = false
    }

    private fun showText(text: String?) {
        assistUsTextView?.text = text
    }

    fun showTextWithTransition(callback: AssistCallback?, textResult: String) {
        val autoTransition = AutoTransition()
        autoTransition.setDuration(200L)
        // This must run before the text changes, so that the 200 ms AutoTransition animates the
        // layout change in this view. onResultShown fires right after the text is set, not when
        // the animation ends.
        TransitionManager.beginDelayedTransition(this, autoTransition)
        showText(textResult)
        callback?.onResultShown()
    }

    fun showTextOnce(callback: AssistCallback?, textResult: String) {
        // Shares the resultShown latch with setData, so only the first final message from either
        // path is shown.
        if (resultShown) {
            return
        }
        resultShown = true
        showTextWithTransition(callback, textResult)
    }

    fun setData(
        completed: Boolean,
        support: Boolean,
        second: Long,
        callback: AssistCallback?
    ) {
        if (resultShown) {
            return
        }
        // Remaining time in whole seconds
        val countDown = second / millisPerSecond
        // Integer division truncates toward zero: 4500 gives 4, and -500 gives 0, which still
        // counts as running. Only second <= -1000 reaches the expired branch.
        if (countDown >= 0) {
            // The countdown text is refreshed on every tick, but only while the offer is supported
            // and not yet completed.
            if (!completed && support) {
                hasFirstGiftSent = true
                val text =
                    StringResUtil.format(
                        resources.getString(
                            R.string.live_pk_first_send_gift_double_bonus
                        ),
                        countDown
                    )
                showText(text)
            } else {
                // Time remains but the offer is completed or unsupported, so the message shown
                // here is final.
                resultShown = true
                if (hasFirstGiftSent) {
                    showTextWithTransition(
                        callback,
                        resources.getString(
                            R.string.live_pk_complete_first_send_gift_double_bonus
                        )
                    )
                } else {
                    showText(resources.getString(R.string.room_pk_support_host))
                }
                return
            }
        } else {
            // Time has run out, so whichever message is chosen below is final.
            resultShown = true
            if (hasFirstGiftSent) {
                // When the offer is completed, only onFirstGiftCompleted is called. The current
                // text is left as it is.
                if (completed) {
                    callback?.onFirstGiftCompleted()
                } else {
                    showTextWithTransition(
                        callback,
                        resources.getString(R.string.live_pk_incomplete_first_send_gift_double_bonus)
                    )
                }
            } else {
                resultShown = true
                showText(resources.getString(R.string.room_pk_support_host))
            }
        }
    }

    companion object {
        const val millisPerSecond: Long = 1000
        const val transitionDurationMs: Long = 200
    }
}
