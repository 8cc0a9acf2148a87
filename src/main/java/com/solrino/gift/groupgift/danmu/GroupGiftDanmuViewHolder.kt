package com.solrino.gift.groupgift.danmu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.giftmodule.R
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

/**
 * Cached view of one group-gift barrage: the buyer's avatar and the barrage text.
 */
class GroupGiftDanmuViewHolder(itemView: View) : ViewCacheStuffer.ViewHolder(itemView) {

    val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)

    val textView: TextView? = itemView.findViewById(R.id.tv_content)
}
