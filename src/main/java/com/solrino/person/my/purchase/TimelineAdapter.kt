/*
 * Adapts TimelineItemResp items to RecyclerView rows, using each item's itemType as the view type.
 * createViewHolder maps type codes to card holders, most of which share one common item layout.
 * The CH_NOVEL type gets its own book layout, and unknown types fall back to a plain
 * BaseViewHolder. bindItemClick binds each item to its holder by class and sets the bottom padding
 * that leaves room for the mini player on the last row.
 */
package com.solrino.person.my.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeline.cards.BoughtNovelViewHolder
import app.timeline.cards.CategoryViewHolder
import app.timeline.cards.LiveRoomViewHolder
import app.timeline.cards.NovelViewHolder
import app.timeline.cards.RadioDramaViewHolder
import app.timeline.cards.VideoViewHolder
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

class TimelineAdapter : BaseRecyclerAdapter<TimelineItemResp>() {

    /**
     * Read only when a RadioDramaViewHolder is created, so it must be set before rows are created
     * for it to reach them.
     */
    var onItemClickListener: ((pos: Int) -> Unit)? = null
    var onItemActionListener: ((pos: Int) -> Unit)? = null
    /**
     * When true, the last row is padded by the mini player's default height.
     */
    var hasBottomPadding = false

    override fun getItemType2(i: Int): Int {
        // An item that is missing or has a null itemType becomes -1, which goes to the fallback
        // holder unless a BizType code happens to equal -1.
        return getItem(i)?.itemType ?: -1
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // The common layout is inflated for every type, including CH_NOVEL, which inflates its own
        // layout and does not use this one.
        val layout = layoutInflater.inflate(R.layout.person_item_my_common, viewGroup, false)
        // RADIO_DRAMA and RECORD share one holder, which is the only holder wired to the click and
        // action listeners.
        if (i == BizType.RADIO_DRAMA.code || i == BizType.RECORD.code) {
            holder = RadioDramaViewHolder(layout)
            holder.onReturnClick = onItemClickListener
            holder.onSecondaryClick = onItemActionListener
        } else if (i == BizType.ROOM.code) {
            holder = LiveRoomViewHolder(layout)
        } else if (i == BizType.YOU_DU.code) {
            holder = NovelViewHolder(layout)
        } else if (i == BizType.CATEGORY.code) {
            holder = CategoryViewHolder(layout)
        } else if (i == BizType.SMALL_VIDEO.code) {
            holder = VideoViewHolder(layout)
        } else if (i == BizType.CH_NOVEL.code) {
            val view: View
            view =
                layoutInflater.inflate(R.layout.person_item_history_book, viewGroup, false)
            holder = BoughtNovelViewHolder(view)
        } else {
            // Any unmatched type gets a plain holder that the bind step below never fills with
            // data.
            holder = BaseViewHolder(layout)
        }
        return holder
    }

    override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, i: Int, i1: Int) {
        super.bindItemClick(viewHolder, i, i1)

        val data = getItem(i)
        // Only the listed holder classes receive their item; a plain BaseViewHolder is left
        // unbound.
        when (viewHolder) {
            is RadioDramaViewHolder -> viewHolder.bind(data)
            is LiveRoomViewHolder -> viewHolder.bind(data)
            is NovelViewHolder -> viewHolder.bind(data)
            is CategoryViewHolder -> viewHolder.bind(data)
            is VideoViewHolder -> viewHolder.bind(data)
            is BoughtNovelViewHolder -> viewHolder.bind(data)
        }
        // For example, with 10 items only position 9 gets the mini player padding, and only when
        // hasBottomPadding is set.
        if (i == itemCount - 1 && hasBottomPadding) {
            viewHolder?.itemView?.setPadding(
                0, 0, 0,
                MiniPlayerManager.getInstance().defaultHeight
            )
        } else {
            // The padding is reset on every other row because recycled holders may still carry
            // padding from an earlier last position.
            viewHolder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }
}
