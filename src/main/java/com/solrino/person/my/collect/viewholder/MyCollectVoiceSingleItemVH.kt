/*
 * Binds a single collected voice or record set into the shared list row. The data comes from the
 * timeline item's set response. The symbol is either a local icon chosen by business type or a
 * remote mark image. The row is hidden when the item has no set response.
 */
package com.solrino.person.my.collect.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * 电台录音 单个声音.
 */
class MyCollectVoiceSingleItemVH(itemView: View) : AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        // Set once here rather than on each bind, because the corner radius is the same for every
        // item.
        coverOptions.setCornerRadiusDp(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bindItem(item: TimelineItemResp?) {
        // A missing item or set response hides the row and skips all other binding.
        val resp = item?.radioDramaSetResp
        if (resp == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().display(coverImage, resp.setPic, coverOptions)

        // This runs only when the layout has a symbol view, and updateCommonState is called again
        // at the end of the bind.
        symbolView?.let {
            updateCommonState()
            it.visibility = View.VISIBLE
        }
        // The local icon is used when there is no mark URL, or whenever the set is a RECORD_SET
        // even if it has a mark. VOICE sets get the voice icon and every other type gets the music
        // icon. For example, a VOICE set with a mark URL loads the remote mark.
        if (resp.markUrl.isNullOrEmpty() || resp.bizType == BizType.RECORD_SET.code) {
            symbolView?.setImageResource(
                if (resp.bizType == BizType.VOICE.code) {
                    R.drawable.person_lane_collect_symbol_voice
                } else {
                    R.drawable.person_lane_collect_symbol_music
                }
            )
        } else {
            ImageLoader.getInstance().display(symbolView, resp.markUrl, symbolOptions)
        }

        // Null titles and singer names become empty strings, so recycled rows never keep old text.
        titleView?.text = resp.setTitle ?: ""
        subTitleView?.text = resp.singerName ?: ""

        updateCommonState()
    }
}
