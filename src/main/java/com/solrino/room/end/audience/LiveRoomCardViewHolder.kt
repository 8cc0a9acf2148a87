/*
 * Holds the views of one recommended live-room card and the pixel size its cover image is loaded
 * at, derived from the screen width passed in by the adapter.
 */
package com.solrino.room.end.audience

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.room.R
import com.solrino.sharedbox.live.LiveRoomCardTagView
import com.solrino.sharedbox.utils.DisplayUtils

class LiveRoomCardViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
    val coverWidth: Int
    val coverHeight: Int
    val coverView: ShapeableImageView
    val titleView: TextView
    val hostNickView: TextView
    val statusView: TextView
    val tagView: LiveRoomCardTagView

    init {
        // Two cards per row, 16:9 cover
        this.coverWidth = (width - DisplayUtils.dpToPxCached(36.0f)) shr 1
        this.coverHeight = coverWidth * 9 / 16
        coverView = itemView.findViewById(R.id.siv_cover_live_room)
        titleView = itemView.findViewById(R.id.tv_room_title)
        hostNickView = itemView.findViewById(R.id.tv_host_nick)
        statusView = itemView.findViewById(R.id.tv_live_status_and_num)
        tagView = itemView.findViewById(R.id.tag_view)
    }
}
