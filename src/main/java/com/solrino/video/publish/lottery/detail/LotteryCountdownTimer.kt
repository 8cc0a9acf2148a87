/*
 * Counts down to the lottery draw, ticking every second and writing the remaining days, hours,
 * minutes and seconds into the activity's tvTime. When it finishes, it cancels the activity's
 * timer and switches the page to the waiting state.
 */
package com.solrino.video.publish.lottery.detail

import android.os.CountDownTimer
import android.widget.TextView
import com.solrino.video.R

/**
 * 抽奖开奖倒计时
 */
class LotteryCountdownTimer(
    millisInFuture: Long,
    private val activity: DetailLotteryActivity
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        
        activity.timer?.cancel()
        
        activity.showWaitingState()
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 90 061 000 ms splits into 1 day, 1 hour, 1 minute and 1 second.
        val day = millisUntilFinished / (24 * 60 * 60 * 1000)
        val hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        val minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)
        val second =  (millisUntilFinished % (60 * 1000)) / 1000

        // The string with days is used only while at least one whole day remains.
        val timeText = if (day > 0) {
            activity.getString(R.string.video_lottery_countdown_day, day, hour, minute, second)
        } else {
            activity.getString(R.string.video_lottery_countdown_no_day, hour, minute, second)
        }

        val countdownView: TextView? = activity.tvTime
        countdownView?.text = timeText
    }
}
