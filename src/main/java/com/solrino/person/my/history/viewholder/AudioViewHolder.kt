/*
 * Binds an audio entry of a timeline list into a download-style row whose audio marker layout is
 * shown at construction. The row is hidden unless the item carries audio data. The cover comes
 * from the item's login data, and the title falls back through several sources.
 */
package com.solrino.person.my.history.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

class AudioViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    private var audioSymbolLayout: LinearLayout? = null

    init {
        bindViews()
    }

    fun bindViews() {
        audioSymbolLayout = itemView.findViewById(R.id.ll_audio_symbol)
        audioSymbolLayout?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first, so a recycled holder does not keep showing its previous item
        // when this item is null or has no audio data.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val audioResp = resp.audioResp ?: return
        itemView.visibility = View.VISIBLE

        largeOptions.setPlaceholder(R.drawable.base_bg_default_placeholder_voice)
        UxinImageLoader.getInstance().displayWithOptions(coverIcon, resp.dataLogin?.headPortraitUrl, largeOptions)

        val userInfo = audioResp.userResp
        // The title takes the first non-empty of title and introduce; if both are empty, it uses
        // the default string formatted with the user's nickname, or an empty string when there is
        // no user.
        val title: String? = if (!TextUtils.isEmpty(audioResp.title)) {
            audioResp.title
        } else if (!TextUtils.isEmpty(audioResp.introduce)) {
            audioResp.introduce
        } else if (userInfo != null) {
            val context = itemView.context
            context?.getString(R.string.person_audio_title_default, userInfo.nickname)
        } else {
            ""
        }
        titleText?.text = title
        subTitleText?.text = if (userInfo != null) userInfo.nickname else null
        descText?.text = audioResp.watchHistoryTime
        adjustSymbolSize()
    }

}
