/*
 * Lists purchased items of several business types in one RecyclerView. Each item's itemType serves
 * as its view type. createItemViewHolder maps that code to a holder class, inflating the book
 * layout for CH_NOVEL and the common layout for the rest, with a plain BaseViewHolder for
 * unmatched codes. Data binding happens in bindItemClickListeners, which dispatches on the holder
 * class and then sets bottom padding. callback reaches only radio and record holders, and only
 * those created after it is assigned.
 */
package com.solrino.person.my.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.purchase.viewholder.MyPurchaseBookItemViewHolder
import com.solrino.person.my.purchase.viewholder.MyPurchaseChannelItemViewHolder
import com.solrino.person.my.purchase.viewholder.MyPurchaseNovelItemViewHolder
import com.solrino.person.my.purchase.viewholder.MyPurchasePlayLetItemViewHolder
import com.solrino.person.my.purchase.viewholder.MyPurchaseRadioItemViewHolder
import com.solrino.person.my.purchase.viewholder.MyPurchaseRoomItemViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyPurchaseAdapter : BaseListRecyclerAdapter<TimelineItemResp>() {
    /**
     * 最后一个item是否需要较大的底部间距
     */
    var extraBottomPadding = false
    /**
     * This is handed to radio and record holders when they are created; assigning it later does
     * not reach holders that already exist.
     */
    var callback: ((Int) -> Unit)? = null

    /**
     * A missing item yields -1, which lands in the BaseViewHolder branch unless some BizType code
     * is -1.
     */
    override fun getViewType(position: Int) = getItem(position)?.itemType ?: -1

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        val item: TimelineItemResp? = getItem(position)
        // Holders of any other class, including BaseViewHolder, receive no item data here.
        when (holder) {
            is MyPurchaseRadioItemViewHolder -> holder.bindItem(item)
            is MyPurchaseRoomItemViewHolder -> holder.bindItem(item)
            is MyPurchaseNovelItemViewHolder -> holder.bindItem(item)
            is MyPurchaseChannelItemViewHolder -> holder.bindItem(item)
            is MyPurchasePlayLetItemViewHolder -> holder.bindItem(item)
            is MyPurchaseBookItemViewHolder -> holder.bindItem(item)
        }
        // Only the last position gets a bottom padding equal to the mini player height, and only
        // when extraBottomPadding is set; for example, with 10 items, position 9 is padded. Every
        // other bind resets all four paddings to zero, so a recycled view does not keep the extra
        // space.
        if (position == itemCount - 1 && extraBottomPadding) {
            holder?.itemView?.setPadding(0, 0, 0, MiniPlayerManager.getInstance().playerHeight)
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.person_item_my_common, parent, false)
        return when (viewType) {
            // Radio drama and record items share one holder class, and only these holders get the
            // click callback.
            BizType.RADIO_DRAMA.code, BizType.RECORD.code -> {
                val qixiViewHolder = MyPurchaseRadioItemViewHolder(view)
                qixiViewHolder.setItemClickListener(callback)
                qixiViewHolder
            }
            BizType.ROOM.code -> MyPurchaseRoomItemViewHolder(view)
            BizType.YOU_DU.code -> MyPurchaseNovelItemViewHolder(view)
            BizType.CATEGORY.code -> MyPurchaseChannelItemViewHolder(view)
            BizType.SMALL_VIDEO.code -> MyPurchasePlayLetItemViewHolder(view)
            BizType.CH_NOVEL.code -> {
                // CH_NOVEL items use the separate book layout rather than the common view inflated
                // above.
                val bookView = inflater.inflate(R.layout.person_item_history_book, parent, false)
                MyPurchaseBookItemViewHolder(bookView)
            }
            else -> BaseViewHolder(view)
        }
    }
}
