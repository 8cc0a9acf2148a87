/*
 * Shows history rows of several kinds, choosing a holder for each row from the item's itemType:
 * getViewType reports the type, createItemViewHolder maps it to a holder class and layout, and
 * bindItemClickListeners fills that holder after the base class does its own binding. getItemKey
 * reads the id from the nested response that matches the type, giving AbsEditModeAdapter a key per
 * row. isEditMode2 is set from outside and only controls a bottom gap on the last row.
 */
package com.solrino.person.my.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.adapter.AbsEditModeAdapter
import com.solrino.person.my.history.viewholder.MyHistoryAudioItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryBookItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryNovelItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryRadioItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryRoomItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryVideoItemViewHolder
import com.solrino.person.my.history.viewholder.MyHistoryVoiceItemViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyHistoryAdapter : AbsEditModeAdapter<TimelineItemResp>() {

    /**
     * Separate from isEditMode(). The book holder's shelf button follows isEditMode() instead.
     */
    var isEditMode2: Boolean = false

    override fun getViewType(position: Int): Int {
        // A missing item reports -1. createItemViewHolder sends any type it does not list to the
        // plain BaseViewHolder.
        return getItem(position)?.itemType ?: -1
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClickListeners(holder, position, realPosition)
        val item = getItem(realPosition)
        // Holders expose either bindData or bindItem, so each class is matched by type. An
        // unmatched holder such as BaseViewHolder gets no data.
        if (holder is MyHistoryRadioItemViewHolder) {
            holder.bindData(item)
        } else if (holder is MyHistoryVideoItemViewHolder) {
            holder.bindItem(item)
        } else if (holder is MyHistoryRoomItemViewHolder) {
            holder.bindItem(item)
        } else if (holder is MyHistoryNovelItemViewHolder) {
            holder.bindData(item)
        } else if (holder is MyHistoryAudioItemViewHolder) {
            holder.bindData(item)
        } else if (holder is MyHistoryVoiceItemViewHolder) {
            holder.bindItem(item)
        } else if (holder is MyHistoryBookItemViewHolder) {
            holder.bindData(item)
            holder.updateButtonVisibility(isEditMode())
        }

        // 标记开启时最后一项底部留出播放器间隙
        if (position == itemCount - 1 && isEditMode2) {
            holder?.itemView?.setPadding(
                0,
                0,
                0,
                MiniPlayerManager.getInstance().getMiniPlayerHeight()
            )
        } else {
            // Holders are recycled, so a view that once carried the player gap must be reset here,
            // or it would keep the extra padding at another position.
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This common row layout is used by every type except VOICE and CH_NOVEL, which inflate
        // their own layouts below.
        val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
        return when (viewType) {
            // RADIO_DRAMA and RECORD_SET share one holder, which then varies the row by the item's
            // isItemTypeSingle and isItemTypeVoice flags. SMALL_VIDEO and ANIME likewise share the
            // video holder.
            BizType.RADIO_DRAMA.code,
            BizType.RECORD_SET.code -> {
                MyHistoryRadioItemViewHolder(view)
            }

            BizType.SMALL_VIDEO.code,
            BizType.ANIME.code -> {
                MyHistoryVideoItemViewHolder(view)
            }

            BizType.ROOM.code -> {
                MyHistoryRoomItemViewHolder(view)
            }

            BizType.YOU_DU.code -> {
                MyHistoryNovelItemViewHolder(view)
            }

            BizType.AUDIO.code -> {
                MyHistoryAudioItemViewHolder(view)
            }

            BizType.VOICE.code -> {
                val v = inflater.inflate(R.layout.person_item_history_voice, parent, false)
                MyHistoryVoiceItemViewHolder(v)
            }

            BizType.CH_NOVEL.code -> {
                val v = inflater.inflate(R.layout.person_item_history_book, parent, false)
                MyHistoryBookItemViewHolder(v)
            }

            else -> {
                BaseViewHolder(view)
            }
        }
    }

    override fun getItemKeyAt(position: Int): Long? {
        return getItemKey(dataList, position)
    }

    override fun getItemKey(dataList: List<TimelineItemResp>?, position: Int): Long? {
        var itemKey: Long? = null
        // get throws for an index outside the list. A null list gives a null resp and so a null
        // key.
        val resp = dataList?.get(position)
        when (getItemViewType(position)) {
            BizType.RADIO_DRAMA.code,
            BizType.RECORD_SET.code,
            BizType.VOICE.code -> {
                itemKey = resp?.radioDramaSetResp?.setId
            }

            BizType.SMALL_VIDEO.code,
            BizType.ANIME.code -> {
                itemKey = resp?.videoResp?.id
            }

            BizType.ROOM.code -> {
                itemKey = resp?.roomResp?.id
            }

            BizType.YOU_DU.code -> {
                itemKey = resp?.novelResp?.id
            }

            BizType.CH_NOVEL.code -> {
                itemKey = resp?.novelV2Resp?.novel_id
            }
        }
        // Types without a branch, such as AUDIO, return null, and so do rows whose matching nested
        // response is missing.
        return itemKey
    }
}
