/*
 * Shows history timeline items in a selectable list and picks a view holder for each item from its
 * business type code. getItemType2 supplies that code, and createViewHolder maps it to a holder
 * and a layout. bindItemClick fills the holder with its item and sets the bottom padding.
 * getListItemId takes an id from whichever response object matches the same type code, and
 * getItemIdAt applies it to the adapter's own items.
 */
package com.solrino.person.my.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.adapter.SelectableListAdapter
import com.solrino.person.my.history.viewholder.AudioViewHolder
import com.solrino.person.my.history.viewholder.BookViewHolder
import com.solrino.person.my.history.viewholder.LiveViewHolder
import com.solrino.person.my.history.viewholder.NovelViewHolder
import com.solrino.person.my.history.viewholder.RadioDramaSetViewHolder
import com.solrino.person.my.history.viewholder.RadioViewHolder
import com.solrino.person.my.history.viewholder.VideoViewHolder
import com.solrino.unitydata.TimelineItemResp

class HistoryAdapter : SelectableListAdapter<TimelineItemResp>() {

    // Adds the mini player's height below the last item
    var hasBottomPadding = false

    override fun getItemType2(position: Int): Int {
        // A null item yields -1 as its type code.
        return getItem(position)?.getItemType() ?: -1
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // Data is read by dataPosition, while the padding check below compares the adapter
        // position, and the two can differ.
        val item = getItem(dataPosition)
        when (holder) {
            is RadioViewHolder -> holder.bind(item)
            is VideoViewHolder -> holder.bind(item)
            is LiveViewHolder -> holder.bind(item)
            is NovelViewHolder -> holder.bind(item)
            is AudioViewHolder -> holder.bind(item)
            is RadioDramaSetViewHolder -> holder.bind(item)
            is BookViewHolder -> {
                holder.bind(item)
                // The appointment view on book rows is visible exactly while the list is in select
                // mode.
                holder.setAppointmentVisible(isSelectMode())
            }
        }
        // Holders are recycled, so every other row resets its padding to zero; without the else
        // branch, a reused last-row holder would keep the gap. Example: with 10 rows and
        // hasBottomPadding true, only position 9 gets the mini player's default height.
        if (position == itemCount - 1 && hasBottomPadding) {
            holder?.itemView?.setPadding(0, 0, 0, MiniPlayerManager.getInstance().getDefaultHeight())
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the shared layout; VOICE and CH_NOVEL inflate their own layouts below instead.
        val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
        return when {
            viewType == BizType.RADIO_DRAMA.getCode() || viewType == BizType.RECORD_SET.getCode() -> RadioViewHolder(view)
            viewType == BizType.SMALL_VIDEO.getCode() || viewType == BizType.ANIME.getCode() -> VideoViewHolder(view)
            viewType == BizType.ROOM.getCode() -> LiveViewHolder(view)
            viewType == BizType.YOU_DU.getCode() -> NovelViewHolder(view)
            viewType == BizType.AUDIO.getCode() -> AudioViewHolder(view)
            viewType == BizType.VOICE.getCode() -> RadioDramaSetViewHolder(inflater.inflate(R.layout.person_item_history_voice, parent, false))
            viewType == BizType.CH_NOVEL.getCode() -> BookViewHolder(inflater.inflate(R.layout.person_item_history_book, parent, false))
            else -> BaseViewHolder(view)
        }
    }

    override fun getListItemId(list: List<TimelineItemResp>?, position: Int): Long? {
        val item = list?.get(position)
        // The type comes from the adapter while the item comes from the given list, so both must
        // describe the same data at that position.
        val viewType = getItemViewType(position)
        // AUDIO has no branch here, so it returns null just like unknown types.
        return when {
            // VOICE uses the same set id as the radio drama types, even though it binds through a
            // different holder.
            viewType == BizType.RADIO_DRAMA.getCode() || viewType == BizType.RECORD_SET.getCode() || viewType == BizType.VOICE.getCode() -> {
                item?.getRadioDramaSetResp()?.getSetId()
            }
            viewType == BizType.SMALL_VIDEO.getCode() || viewType == BizType.ANIME.getCode() -> {
                item?.getVideoResp()?.getId()
            }
            viewType == BizType.ROOM.getCode() -> {
                item?.getRoomResp()?.getId()
            }
            viewType == BizType.YOU_DU.getCode() -> {
                item?.getNovelResp()?.getId()
            }
            viewType == BizType.CH_NOVEL.getCode() -> {
                item?.getNovelV2Resp()?.novel_id
            }
            else -> null
        }
    }

    override fun getItemIdAt(position: Int): Long? = getListItemId(items, position)
}
