/*
 * Lists mixed downloads: radio dramas, records, voices and rooms. The view type comes from each
 * item's dbType through the type helper. It picks the holder class and layout in
 * createItemViewHolder and the key field in getItemKey. The binding dispatches on the holder's
 * class. Selection state comes from the edit-mode base.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.person.my.download.viewholder.DownloadRadioItemViewHolder
import com.solrino.person.my.download.viewholder.DownloadRecordItemViewHolder
import com.solrino.person.my.download.viewholder.DownloadRoomItemViewHolder
import com.solrino.person.my.download.viewholder.DownloadVoiceItemViewHolder
import com.solrino.person.my.helper.DownloadItemTypeHelper
import com.solrino.person.network.data.DataDownloadItem

/**
 * 下载的列表适配器.
 */
class MyDownloadAdapter : AbsEditModeAdapter<DataDownloadItem>() {

    /**
     * Passed to holders at creation. Holders created earlier keep the listener they were given.
     */
    private var clickListener: ((Int) -> Unit)? = null

    override fun getViewType(position: Int): Int {
        return DownloadItemTypeHelper.instance.getViewTypeByDbType(getItem(position)?.dbType)
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, listDataPosition: Int) {
        super.bindItemClickListeners(holder, position, listDataPosition)
        val item = getItem(listDataPosition)
        // A holder of any other class gets no data bound here.
        when (holder) {
            is DownloadRadioItemViewHolder -> holder.bindData(item)
            is DownloadRecordItemViewHolder -> holder.bindData(item)
            is DownloadRoomItemViewHolder -> holder.bindData(item)
            is DownloadVoiceItemViewHolder -> holder.bindData(item)
        }
        // Only the last row gets bottom padding equal to the mini player height. Every other row
        // is reset to zero because holders are recycled.
        if (position == itemCount - 1) {
            holder?.itemView?.setPadding(0, 0, 0, MiniPlayerManager.getInstance().bottomHeight)
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Radio drama, record and voice share the common layout. Any other type, including an
        // unknown one, is inflated as a room row.
        val itemViewHolder: AbsMyCommonViewHolder<DataDownloadItem> = when (viewType) {
            BizType.RADIO_DRAMA.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadRadioItemViewHolder(view)
            }

            BizType.RECORD.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadRecordItemViewHolder(view)
            }

            BizType.VOICE.code -> {
                val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
                DownloadVoiceItemViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.person_item_download_room, parent, false)
                DownloadRoomItemViewHolder(view)
            }
        }
        itemViewHolder.setOnMoreClickListener(clickListener)
        return itemViewHolder
    }

    override fun getItemKey(list: List<DataDownloadItem>?, position: Int): Long? {
        // A position past the list's end gives no key, so that row cannot be matched as checked.
        if (position >= (list?.size ?: 0)) return null
        val item = list?.get(position)
        val itemViewType = getItemViewType(position)
        // Records and voices are both keyed by set id. Radio dramas use the drama id and rooms the
        // room id. Any other type gets null, so its selection is dropped in setData2.
        return when (itemViewType) {
            BizType.RADIO_DRAMA.code -> item?.radioDrama?.radioDramaId
            BizType.RECORD.code, BizType.VOICE.code -> item?.radioDramaSet?.setId
            BizType.ROOM.code -> item?.roomInfo?.roomId
            else -> null
        }
    }

    override fun getItemKeyAt(position: Int): Long? = getItemKey(data, position)

    /**
     * Replacing the listener through setClickListener affects only holders created after the
     * change.
     */
    fun getClickListener(): ((Int) -> Unit)? = clickListener

    fun setClickListener(clickListener: ((Int) -> Unit)?) {
        this.clickListener = clickListener
    }

}
