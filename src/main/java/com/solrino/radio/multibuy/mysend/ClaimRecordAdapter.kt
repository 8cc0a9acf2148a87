/*
 * Shows a list of gift-link claim records and swaps in a single fixed-height empty row when there
 * are no records. getDataCount reports one row for an empty list, getItemType2 maps that row to
 * the empty type, and createViewHolder builds either the inflated empty layout or a
 * RadioClaimRecordView holder. Content rows open RadioClaimRecordActivity for the bound record on
 * a debounced click, and the "no more" footer is offered only while records exist.
 */
package com.solrino.radio.multibuy.mysend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.multibuy.mysend.record.RadioClaimRecordActivity
import com.solrino.radio.multibuy.view.RadioClaimRecordView
import com.solrino.radio.network.data.DataDramaGiftLinkResp
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.ext.dpToPxInt
import ui.click.DebouncedClickListener

/**
 * 领取记录列表adapter，无数据时显示空视图
 */
class ClaimRecordAdapter : BaseRecyclerAdapter<DataDramaGiftLinkResp>() {

    override fun getDataCount(): Int {
        // A null or empty list still reports one row so the empty view has a slot: size 0 gives 1,
        // size 5 gives 5.
        return (itemList?.size ?: 0).takeIf { it != 0 } ?: 1
    }

    /**
     * The type depends on list size, not on position: with no data the lone row is the empty type,
     * otherwise every row is content.
     */
    override fun getItemType2(position: Int): Int {
        val size = itemList?.size ?: 0
        return if (size == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_CONTENT
    }

    override fun getFooterDescResId(): Int {
        return R.string.radio_claim_record_nomore
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.radio_item_claim_record_nomore
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Load-more and its footer are off while the list is empty, so nothing is drawn beneath
        // the empty view.
        val size = itemList?.size ?: 0
        return size != 0
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        if (holder is ClaimRecordViewHolder) {
            super.bindItemClick(holder, position, dataPosition)
            // When getItem gives null, the holder keeps the item it was last bound to, and a click
            // opens that record.
            getItem(position)?.let {
                holder.bind(it)
            }
        } else if (holder is EmptyViewHolder) {
            //do nothing
        }
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_EMPTY) {
            val view = layoutInflater.inflate(R.layout.include_empty_view, parent, false)
            view.findViewById<TextView>(R.id.empty_tv).text =
                ResourceUtils.getString(R.string.radio_claim_no_data)
            // The empty view gets a fixed 220dp height instead of the parent's height.
            val layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(220))
            view.layoutParams = layoutParams
            show(view)
            holder = EmptyViewHolder(view)

        } else {
            val context = parent.context
            val view = RadioClaimRecordView(context)
            holder = ClaimRecordViewHolder(view)
            // The listener is attached once, at creation; it reads item at click time, so a
            // recycled holder opens whatever record it currently shows.
            holder.bindClickListener()
        }
        return holder
    }

    class ClaimRecordViewHolder(private val claimRecordView: RadioClaimRecordView) :
        RecyclerView.ViewHolder(claimRecordView) {
        var item: DataDramaGiftLinkResp? = null

        fun bindClickListener() {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // Before any bind, item is null and 0L is passed as the link id.
                    RadioClaimRecordActivity.start(itemView.context, item?.linkId ?: 0L)
                }

            })
        }

        fun bind(item: DataDramaGiftLinkResp) {
            this.item = item
            claimRecordView.setData(item, true)
        }

    }

    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_CONTENT = 0

        private const val VIEW_TYPE_EMPTY = 1
    }
}
