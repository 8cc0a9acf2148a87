/*
 * Binds a list of TimelineItemResp collection entries to row views, picking the holder class by
 * each item's itemType, which is compared with BizType codes. createViewHolder builds the holder
 * for a view type. After the base class logic runs, bindItemClick passes the item to the matching
 * holder and sets the bottom padding of the row.
 */
package com.solrino.person.my.collect

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

import timeline.AlbumViewHolder
import timeline.NovelTimelineViewHolder
import timeline.RadioDramaViewHolder
import timeline.RadioSetViewHolder

class MyCollectAdapter : BaseRecyclerAdapter<TimelineItemResp>() {

    /**
     * When true, the last row gets bottom padding equal to the mini player's default height. The
     * fragment sets this to the opposite of its load-more flag, so the padding only appears once
     * paging has stopped.
     */
    var bottomPaddingEnabled = false

    override fun getItemType2(position: Int): Int {
        // A missing item yields -1 as its view type.
        return getItem(position)?.itemType ?: -1
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClick(holder, position, dataPosition)

        val item = getItem(dataPosition)
        when (holder) {
            is RadioDramaViewHolder -> {
                holder.bind(item)
            }
            is AlbumViewHolder -> {
                holder.bind(item)
            }
            is NovelTimelineViewHolder -> {
                holder.bind(item)
            }
            is RadioSetViewHolder -> {
                holder.bind(item)
            }
        }
        // Every other row has its padding reset to zero because holders are recycled. Without the
        // else branch, a holder that once showed the last row would keep the extra space.
        if (position == itemCount - 1 && bottomPaddingEnabled) {
            holder?.itemView?.setPadding(
                0,
                0,
                0,
                MiniPlayerManager.getInstance().getDefaultHeight()
            )
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewH: RecyclerView.ViewHolder
        val itemRoot = inflater.inflate(R.layout.person_item_my_common, parent, false)
        if (viewType == BizType.RADIO_DRAMA.code) {
            viewH = RadioDramaViewHolder(itemRoot)
        } else if (viewType == BizType.RECORD.code) {
            viewH = AlbumViewHolder(itemRoot)
        } else if (viewType == BizType.YOU_DU.code) {
            viewH = NovelTimelineViewHolder(itemRoot)
        } else if (viewType == BizType.VOICE.code || viewType == BizType.RECORD_SET.code) {
            viewH = inflater.inflate(
                R.layout.person_item_collect_voice_single,
                parent,
                false
            ).run {
                return@run RadioSetViewHolder(this)
            }
        } else {
            // Any other view type gets a plain holder on the common layout, and bindItemClick
            // binds no item data to it.
            viewH = BaseViewHolder(itemRoot)
        }
        return viewH
    }
}
