/*
 * Shows downloaded items in a selectable list, with one row kind for each business type. The type
 * code comes from each item's dbType through MyDownloadDbHelper. createViewHolder, bindItemClick
 * and getListItemId all branch on that code: it picks the holder class and layout, the binding,
 * and which nested id identifies the row. clickCallback is handed to each holder once, when the
 * holder is created, so it should be set before the list first builds its rows.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import download.item.DownloadAlbumHolder
import download.item.DownloadDramaHolder
import download.item.DownloadLiveViewHolder
import download.item.DownloadRadioViewHolder

class DownloadRecyclerAdapter: SelectableListAdapter<DataDownloadItem>() {

    /**
     * Copied into each holder's onMoreClick only inside createViewHolder, so a callback set later
     * reaches only holders created after that.
     */
    private var clickCallback: Function1<in Int, Unit>? = null

    override fun getItemType2(position: Int): Int {
        // The code returned here is the viewType that createViewHolder and getListItemId switch
        // on.
        return MyDownloadDbHelper.getInstance().getBizTypeCode(getItem(position)?.dbType)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        // The item is looked up by realPosition, while the padding check below compares position
        // against itemCount.
        val dataDownloadingItem = getItem(realPosition)
        if (holder is DownloadDramaHolder) {
            holder.bind(dataDownloadingItem)
        } else if (holder is DownloadAlbumHolder){
            holder.bind(dataDownloadingItem)
        } else if (holder is DownloadLiveViewHolder){
            holder.bind(dataDownloadingItem)
        } else if (holder is DownloadRadioViewHolder) {
            holder.bind(dataDownloadingItem)
        }
        // The last row gets bottom padding equal to the mini player's height so the player does
        // not cover it. Every other row is reset to zero because holders are recycled and may
        // still carry that padding.
        if (position == itemCount-1) {
            holder?.itemView?.setPadding(0,0,0, MiniPlayerManager.getInstance().defaultHeight)
        } else holder?.itemView?.setPadding(0,0,0,0)

    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RADIO_DRAMA, RECORD and VOICE share one common layout. Any other code, not just ROOM,
        // falls to the live-room holder and its own layout.
        val holder =  when(viewType) {
            BizType.RADIO_DRAMA.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadDramaHolder(view)
            }
            BizType.RECORD.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadAlbumHolder(view)
            }
            BizType.VOICE.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadRadioViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.person_item_download_room, parent, false)
                DownloadLiveViewHolder(view)
            }
        }
        holder.onMoreClick = clickCallback
        return holder
    }

    override fun getListItemId(list: List<DataDownloadItem>?, position: Int): Long? {
        // A position past the end, or a null list whose size counts as 0, gives null rather than
        // throwing.
        if (position >= (list?.size ?: 0)) {
            return null
        }
        val item = list?.get(position)
        // The type is read from the adapter's own view type at this position, so the list passed
        // in must line up with the adapter's items, as getItemIdAt ensures by passing items.
        return when(getItemViewType(position)) {
            BizType.RADIO_DRAMA.code ->{
                item?.radioDrama?.radioDramaId
            }
            // RECORD and VOICE rows are both identified by the set id, and drama rows by the drama
            // id. For example, a VOICE item yields radioDramaSet.setId.
            BizType.RECORD.code,BizType.VOICE.code ->{
                item?.radioDramaSet?.setId
            }
            BizType.ROOM.code ->{
                item?.roomInfo?.roomId
            }
            else->{
                null
            }
        }
    }

    override fun getItemIdAt(position: Int): Long? {
        return getListItemId(items, position)
    }

    fun setClickCallback(callback: Function1<in Int, Unit>?){
        clickCallback = callback
    }

    fun getClickCallback():Function1<in Int, Unit>?{
        return clickCallback
    }
}
