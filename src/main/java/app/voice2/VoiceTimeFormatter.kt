/*
 * Turns millisecond durations into whole minutes and picks a plural string that shows the total,
 * remaining or fully played time.
 */
package app.voice2

import app.appinit.AppResources
import com.solrino.collect.R
import app.time.PluralUtils

class VoiceTimeFormatter {

    companion object {

        /**
         * 将毫秒时长转时间分钟，最小为 1 分钟
         */
        fun toMinutes(duration: Long): Int {
            // Integer division truncates: 150000 ms gives 2, and anything under 60000 ms,
            // negatives included, is raised to 1.
            var time = (duration / 1000 / 60).toInt()
            if (time < 1) time = 1
            return time
        }

        /**
         * 格式化文案优先级：
         * 如果总时长与播放时长都不为 0，则根据 duration 与 playedTime 的差值来分别显示播放过的总时长或剩余时间。
         * 否则直接显示总时长。
         */
        fun formatPlayTime(duration: Long, playedTime: Long): String {
            var res = R.plurals.voice_common_time_duration
            var time: Int
            if (playedTime != 0L && duration != 0L) {
                val remain = duration - playedTime
                // Example: duration 300000 with playedTime 120000 leaves 180000, so the remain
                // string shows 3 minutes; playedTime 299500 leaves 500, so the played string shows
                // 5.
                if (remain <= 1000) {
                    // 剩余不足 1 秒则认为已经播放完毕
                    res = R.plurals.voice_common_time_played
                    time = toMinutes(duration)
                } else if (duration > 0) {
                    res = R.plurals.voice_common_time_remain
                    time = toMinutes(remain)
                } else {
                    time = toMinutes(duration)
                }
            } else {
                time = toMinutes(duration)
            }
            // An empty string is returned when the lookup yields null.
            return PluralUtils.getQuantityStringInt(
                AppResources.getInstance().context,
                res, time, time
            ) ?: ""
        }
    }
}
