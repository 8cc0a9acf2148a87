/*
 * Binds a radio drama set entry into a history row. Whether the item is a single or a voice type
 * decides the placeholder, the symbol icon, the title and the subtitle. buildProgressText() turns
 * the set's progress and duration into a clamped listening percentage for the non-single subtitle.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder
import app.time.TimeUtils

class RadioViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val radioSetResp = resp.radioDramaSetResp ?: return
        itemView.visibility = View.VISIBLE

        val radioResp = radioSetResp.radioDramaResp
        val isSingle = resp.isItemTypeSingle
        val isVoice = resp.isItemTypeVoice
        // Single and voice items share the album placeholder; all other items use the radio
        // placeholder.
        val coverDefaultRes: Int =
            if (isSingle || isVoice) R.drawable.base_bg_default_placeholder_album
            else R.drawable.base_bg_default_placeholder_radio
        largeOptions.setPlaceholder(coverDefaultRes)
        UxinImageLoader.getInstance().displayWithOptions(coverIcon, radioResp?.coverPic, largeOptions)

        // Symbol priority: singles always show the music icon; otherwise a non-empty markUrl is
        // loaded; otherwise voice items show the voice icon; otherwise the symbol is hidden.
        if (isSingle) {
            symbolIcon?.visibility = View.VISIBLE
            symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        } else {
            val markUrl = radioResp?.markUrl
            if (radioResp != null && !markUrl.isNullOrEmpty()) {
                symbolIcon?.visibility = View.VISIBLE
                UxinImageLoader.getInstance()
                    .displayWithOptions(symbolIcon, radioResp.markUrl, smallOptions)
            } else if (isVoice) {
                symbolIcon?.visibility = View.VISIBLE
                symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
            } else {
                symbolIcon?.visibility = View.GONE
            }
        }

        // Non-single titles use the radio title, or an empty string; singles use the set title,
        // with the singer appended after a dash when present, as in "Song-Singer".
        var title: String? = radioResp?.title ?: ""

        if (isSingle) {
            title = radioSetResp.setTitle
            if (!radioSetResp.singerName.isNullOrEmpty()) {
                title += "-" + radioSetResp.singerName
            }
        }
        titleText?.text = title

        // Singles show the owner's nickname, while other items show the progress text built from
        // the set.
        var subTitle: String? = if (isSingle) {
            radioResp?.ownerResp?.nickname
        } else {
            buildProgressText(radioSetResp)
        }
        subTitleText?.text = subTitle

        // The description comes from the set's progress upload time, not from a watch-history time
        // field as in the other holders.
        descText?.text = TimeUtils.formatSmartDate(
            itemView.context,
            radioSetResp.progressUploadTime
        )

        adjustSymbolSize()
    }

    private fun buildProgressText(resp: DataRadioDramaSet?): String? {
        // Any call with a null set gets an empty string; the call in bind() always passes a
        // non-null set.
        if (resp == null) {
            return ""
        }

        // Progress is clamped to the duration, so progress 150 with duration 120 gives 100, while
        // 90 with duration 120 gives 75; a duration of 0 or less formats 0 and avoids dividing.
        var progress = resp.progress
        val duration = resp.duration
        if (progress > duration) {
            progress = duration
        }

        val tmpProg = ResourceUtils.getString(R.string.listen_to_progress)
        return if (duration > 0) String.format(tmpProg, resp.setTitle, progress * 100 / duration) else String.format(
            tmpProg,
            resp.setTitle,
            0
        )
    }

}
