/*
 * Decides, for each radio drama episode it is handed, whether the foreground play service should
 * drop its play info or restore the episode's last-watched position. It keeps the last drama and
 * episode ids in process-wide companion fields, which handleRightAwayPlay both reads and
 * overwrites, so the checks always compare against the previous call.
 */
package com.solrino.radio.helper

import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.play.forground.RadioPlayServiceManager
import org.json.JSONException
import org.json.JSONObject

class RightAwayPlayHelper {

    companion object {

        var lastRadioDramaId: Long? = null

        var lastSetId: Long? = null

        /**
         * Clears both ids, so the next episode handled counts as new and as a different set.
         */
        fun resetLastRadioDramaId() {
            lastRadioDramaId = null
            lastSetId = null
        }

        /**
         * 拼接立即播报的进度json
         */
        fun buildRightAwayPlayJson(progress: Long, setId: Long): String? {
            // Stays null if JSONObject.put throws, so callers get null rather than a partial
            // string.
            var jsonData: String? = null
            try {
                val json = JSONObject()
                json.put("sp_key_right_away_play_progress", progress)
                json.put("sp_key_right_away_play_set_id", setId)
                jsonData = json.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonData
        }

        /**
         * True when nothing is recorded yet or the id differs, e.g. lastSetId 7 and setId 9 gives
         * true.
         */
        fun isDifferentSetId(setId: Long): Boolean {
            return lastSetId == null || setId != lastSetId
        }

        /**
         * 是否切换了新剧
         */
        private fun isLastWatchChanged(set: DataRadioDramaSet): Boolean {
            // If the episode's last-watched set is the one the service already has, it counts as
            // unchanged and its progress is not pushed again.
            val dataRadioDramaSet = RadioPlayServiceManager.getInstance().currentSet
            if (dataRadioDramaSet != null && set.lastWatchSetId == dataRadioDramaSet.setId) {
                return false
            }
            return lastRadioDramaId == null || lastRadioDramaId != set.radioDramaId
        }

        /**
         * 立即播报
         *
         * @param ignoreLastLoad 为true时不处理立即播报
         * @param rightAwayProgress 立即播报的进度
         * @param canLoadWatchProgress 是否可以加载观看进度
         */
        fun handleRightAwayPlay(
            set: DataRadioDramaSet?,
            ignoreLastLoad: Boolean,
            rightAwayProgress: Long,
            canLoadWatchProgress: Boolean
        ) {
            if (set == null) {
                return
            }
            if (set.radioDramaResp != null) {
                val manager = RadioPlayServiceManager.getInstance()
                val jumpExtra = manager?.jumpExtraOrDefault
                // Only radio drama jumps are handled, and not when the caller asks to skip; the
                // ids below are still recorded.
                if (jumpExtra != null
                    && jumpExtra.bizType == BizType.RADIO_DRAMA.code
                    && !ignoreLastLoad
                ) {
                    //与上次记录的剧集id不同时才处理
                    if (lastSetId == null || lastSetId != set.setId) {
                        // A right-away progress above 1000 takes precedence and clears play info
                        // instead of restoring the saved position.
                        if (rightAwayProgress > 1000) {
                            RadioPlayServiceManager.getInstance()
                                .clearPlayInfo()
                        } else {
                            //判断是否切换了新剧
                            if (isLastWatchChanged(set) && set.lastWatchSetId != 0L && set.lastWatchProgress > 0 && canLoadWatchProgress) {
                                // Raises a small saved position to 1000 on the set itself, e.g.
                                // 300 becomes 1000 before it is sent.
                                if (set.getLastWatchProgress() < 1000) {
                                    set.setLastWatchProgress(1000)
                                }
                                RadioPlayServiceManager.getInstance()
                                    .notifyPlayInfoChanged(
                                        set.lastWatchExplain,
                                        set.lastWatchProgress,
                                        set.lastWatchSetId
                                    )
                            }
                        }
                    }
                }
            }
            // Recorded on every non-null call, even when nothing was played.
            lastRadioDramaId = set.radioDramaId
            lastSetId = set.setId
        }
    }
}
