/*
 * Binds an audio history row: the row stays hidden unless the item has an audioResp; otherwise it
 * shows the poster's head portrait, a fallback title, the nickname and the history time, then
 * calls applyLayout.
 */
package com.solrino.person.my.history.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.audio.DataAudioResp
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyHistoryAudioItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    private var symbolLayout: LinearLayout? = null

    init {
        initViews()
    }

    fun initViews() {
        symbolLayout = itemView.findViewById(R.id.ll_audio_symbol)
        symbolLayout?.visibility = View.VISIBLE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        // Hiding first and returning here keeps a recycled view from showing stale content when
        // the item has no audio data.
        val item: DataAudioResp = resp?.audioResp ?: return
        itemView.visibility = View.VISIBLE

        coverOptions.setPlaceholder(R.drawable.base_bg_default_placeholder_voice)
        ImageLoader.getInstance()
            .display(coverImage, resp.dataLogin?.getHeadPortraitUrl(), coverOptions)
        val userInfo = item.getUserResp()
        // The title falls back in order: title, then introduce, then the default string built from
        // the nickname, then an empty string. For example, an empty title and introduce with a
        // user present give the formatted default.
        val title = when {
            !TextUtils.isEmpty(item.getTitle()) -> item.getTitle()
            !TextUtils.isEmpty(item.getIntroduce()) -> item.getIntroduce()
            userInfo != null -> {
                itemView.context?.getString(
                    R.string.person_audio_title_default,
                    userInfo.getNickname()
                )
            }

            else -> ""
        }
        titleView?.text = title
        subTitleView?.text = userInfo?.getNickname()
        descView?.text = item.watchHistoryTime
        applyLayout()
    }
}
