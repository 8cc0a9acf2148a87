/*
 * Binds radio drama, record and voice history rows from radioDramaSetResp, hiding rows that lack
 * it. bindData picks the placeholder, symbol, title and subtitle by whether the item is a single
 * record or a voice. formatProgress builds the listening-progress line used as the subtitle for
 * non-record rows.
 */
package com.solrino.person.my.history.viewholder

import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp
import v5.DateUtils
import android.view.View

/**
 * 历史记录电台item
 */
class MyHistoryRadioItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        initViews()
    }

    /**
     * Clamps progress to duration and formats the set title with a percentage. For example,
     * progress 30 of 120 gives 25, progress 150 of 120 is clamped to 100, and a zero duration
     * gives 0, so nothing divides by zero. A null set gives an empty string.
     */
    private fun formatProgress(setInfo: DataRadioDramaSet?): String? {
        if (setInfo == null) {
            return ""
        }
        var progress = setInfo.progress
        val duration = setInfo.duration
        if (progress > duration) {
            progress = duration
        }
        val radioTimeFormat = ResourceUtils.getString(R.string.listen_to_progress)
        return if (duration > 0) {
            String.format(
                radioTimeFormat,
                setInfo.setTitle,
                progress * 100 / duration
            )
        } else {
            String.format(radioTimeFormat, setInfo.setTitle, 0)
        }
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        val setInfo = resp?.radioDramaSetResp ?: return
        itemView.visibility = View.VISIBLE
        val radioDrama = setInfo.radioDramaResp
        val isRecord = resp.isItemTypeSingle
        val isVoice = resp.isItemTypeVoice
        val placeHolder =
            if (isRecord || isVoice) R.drawable.base_bg_default_placeholder_album else R.drawable.base_bg_default_placeholder_radio
        coverOptions.setPlaceholder(placeHolder)
        val imgLoader = ImageLoader.getInstance()
        imgLoader.display(coverImage, radioDrama?.coverPic, coverOptions)
        var title = ""
        // Each branch sets visibility explicitly because a recycled holder may keep the symbol
        // state of a previous row. The order is: music icon for records, then the markUrl image,
        // then the voice icon, else hidden.
        if (isRecord) {
            symbolView?.visibility = View.VISIBLE
            symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        } else {
            if (radioDrama?.markUrl?.isNotEmpty() == true) {
                symbolView?.visibility = View.VISIBLE
                imgLoader.display(symbolView, radioDrama.markUrl, symbolOptions)
            } else if (isVoice) {
                symbolView?.visibility = View.VISIBLE
                symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
            } else {
                symbolView?.visibility = View.GONE
            }
        }
        title = radioDrama?.title ?: ""
        // Records show the set title plus the singer, so set title Song with singer Singer gives
        // Song-Singer. Other rows use the drama title, or an empty string.
        if (isRecord) {
            title = setInfo.setTitle
            if (setInfo.singerName?.isNotEmpty() == true) {
                title = title + "-" + setInfo.singerName
            }
        }
        titleView?.text = title
        var subTitle: String? = ""
        if (isRecord) {
            val ownerInfo = radioDrama?.ownerResp
            subTitle = ownerInfo?.nickname
        } else {
            subTitle = formatProgress(setInfo)
        }
        subTitleView?.text = subTitle
        descView?.text = DateUtils.formatTime(itemView.context, setInfo.getProgressUploadTime())
        applyLayout()
    }
}
