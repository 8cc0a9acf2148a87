/*
 * Binds a radio drama set from a TimelineItemResp: the cover, a mark image or a default voice
 * symbol, the title, a minutes text describing listening progress, and the progress upload time.
 * formatDuration picks one of three plural resources by comparing progress with duration.
 * toMinutes then turns the chosen milliseconds into a whole minute count of at least one.
 */
package com.solrino.person.my.history.viewholder

import android.text.TextUtils
import android.view.View
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp
import utils.DateUtils
import utils.PluralFormatter

/**
 * @desc 声音集合 item。
 */
class MyHistoryVoiceItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp?>(itemView) {

    init {
        // The placeholder is set once at construction, because these cover options are reused on
        // every bind.
        mCoverOptions.placeholderRes(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bindItem(item: TimelineItemResp?) {
        val setResp = item?.radioDramaSetResp
        if (setResp == null) {
            itemView.visibility = View.GONE
            return
        }

        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(getCoverImage(), setResp.setPic, mCoverOptions)

        getSymbolView()?.visibility = View.VISIBLE
        // A non-empty markUrl loads the remote mark; otherwise the local voice symbol is shown.
        if (!TextUtils.isEmpty(setResp.markUrl)) {
            ImageLoader.getInstance()
                .displayImage(getSymbolView(), setResp.markUrl, mSymbolOptions)
        } else {
            getSymbolView()?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
        }

        getTitleView()?.text = setResp.setTitle
        getSubTitleView()?.text = formatDuration(setResp.duration, setResp.progress)
        getDescView()?.text = DateUtils.formatTime(itemView.context, setResp.progressUploadTime)
        bindMoreIcon()
    }

    private fun toMinutes(millis: Long): Int {
        // Integer division truncates toward zero, with a floor of one; for example, 150000 ms
        // gives 2 and 30000 ms gives 0, raised to 1.
        return (millis / 1000 / 60).toInt().coerceAtLeast(1)
    }

    private fun formatDuration(duration: Long, progress: Long): String {
        // Missing progress or duration shows the total, finished progress shows "played" with the
        // total, and otherwise the remainder shows; for example, duration 600000 and progress
        // 240000 leave 360000 ms, which is 6 minutes.
        val (res, millis) = when {
            progress <= 0 || duration <= 0 -> Pair(R.plurals.person_common_time_duration, duration)
            progress >= duration -> Pair(R.plurals.person_common_time_played, duration)
            else -> Pair(R.plurals.person_common_time_remain, duration - progress)
        }

        val minutes = toMinutes(millis)
        // The minute count serves both as the plural quantity and as the format argument; a null
        // result becomes an empty string.
        return PluralFormatter.format(AppResources.getInstance().context, res, minutes, minutes)
            ?: ""
    }
}
