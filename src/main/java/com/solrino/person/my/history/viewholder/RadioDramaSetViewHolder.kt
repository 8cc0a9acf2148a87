/*
 * Binds one history timeline entry for a radio drama set into the views supplied by
 * BaseDownloadHolder. bind hides the row when the entry has no set data. Otherwise it loads the
 * cover and mark images, sets the title, a plural minutes label and a relative date for the last
 * progress upload, and finishes with adjustSymbolSize. The minutes label comes from
 * formatDurationText, which picks a plural resource by comparing progress with duration and passes
 * the chosen millisecond value to toMinutes.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import app.appinit.AppResources
import app.time.PluralUtils
import app.time.TimeUtils
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

class RadioDramaSetViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {
    init {
        val options = largeOptions
        // Sets the cover placeholder once per holder. If largeOptions is null, the safe call skips
        // it and no placeholder is set.
        options?.setPlaceholder(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bind(data: TimelineItemResp?) {
        val resp = data?.radioDramaSetResp
        if (resp == null) {
            // GONE rather than INVISIBLE, so an entry without set data takes no space in the list.
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(
                coverIcon,
                resp.setPic,
                largeOptions
            )
            // The mark icon is made visible for every bound set. It shows the remote mark when a
            // URL is present, and the bundled drawable otherwise.
            symbolIcon?.visibility = View.VISIBLE
            if (resp.markUrl.isNullOrEmpty().not()) {
                UxinImageLoader.getInstance().displayWithOptions(
                    symbolIcon,
                    resp.markUrl,
                    smallOptions
                )
            } else {
                symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
            }
            titleText?.text = resp.setTitle
            subTitleText?.text = formatDurationText(resp.duration, resp.progress)
            descText?.text = TimeUtils.formatSmartDate(
                itemView.context,
                resp.progressUploadTime
            )
            adjustSymbolSize()
        }
    }

    /**
     * Integer division floors the value and the result is raised to at least 1. For example,
     * 119999 ms gives 1 and 59999 ms gives 0, which becomes 1, so the label never reads zero
     * minutes.
     */
    private fun toMinutes(durationMs: Long): Int {
        val mills = durationMs / 1000 / 60
        return mills.toInt().coerceAtLeast(1)
    }

    private fun formatDurationText(duration: Long, progress: Long): String {
        val textResPair = when {
            // Example: duration 600000 and progress 150000 fall to the else branch, which gives
            // 450000 ms remaining and 7 minutes. A progress of 0 shows the full duration instead,
            // and a duration of 0 still reads 1 minute.
            progress <= 0L || duration <= 0L ->
                Pair(R.plurals.person_common_time_duration, duration)

            progress >= duration ->
                Pair(R.plurals.person_common_time_played, duration)

            else ->
                Pair(R.plurals.person_common_time_remain, duration - progress)
        }
        val textResRemain = textResPair.first
        val minutes = toMinutes(textResPair.second)
        // The minutes value serves as both the plural quantity and the format argument. A null
        // result becomes an empty label.
        return PluralUtils.getQuantityStringInt(
            AppResources.getInstance().context,
            textResRemain,
            minutes,
            minutes
        ) ?: ""
    }

}
