/*
 * Turns a flat list of DataMoreGroupItem rows into three kinds of views, chosen by each row's
 * itemType: classification headings, group cells and "view more" rows. Any other type gets an
 * empty placeholder view. createViewHolder inflates the layout for a type and gives each "view
 * more" holder one debounced listener on tv_more. bindItemClick then fills the views and stores
 * the row's item in that holder, so a tap reports whichever item the reused holder currently
 * shows. Taps are passed to clickListener, which the owner assigns after construction.
 */
package com.solrino.group.more.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.group.R
import com.solrino.group.more.data.DataMoreGroupItem
import com.solrino.group.more.view.MoreGroupDetailView
import com.solrino.sharedbox.utils.DisplayUtils

class MoreGroupAdapter : BaseRecyclerAdapter<DataMoreGroupItem>() {

    var clickListener: OnItemClickListener? = null

    val titleBottomPadding: Int

    val titleTopPadding: Int

    init {
        titleBottomPadding = DisplayUtils.dpToPxInt(10)
        titleTopPadding = DisplayUtils.dpToPxInt(15)
    }

    override fun getItemType2(position: Int): Int {
        // Falls back to 0 when the list or the row's itemType is null. No branch in bindItemClick
        // matches 0, and createViewHolder gives it a BlankViewHolder.
        return items?.get(position)?.itemType ?: 0
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(viewHolder, position, dataPosition)
        // BlankViewHolder is not a BaseViewHolder, so placeholder rows are skipped here.
        if (viewHolder !is BaseViewHolder) {
            return
        }
        val item = getItem(position)
        when (getItemType2(position)) {
            MoreGroupPresenter.TYPE_CLASSIFICATION -> {
                val classificationName = viewHolder.getView2(R.id.tv_title) as TextView?
                classificationName?.text = item?.classificationName
                // Only a heading at the very top of the list gets the extra top padding, while
                // every heading keeps titleBottomPadding below it.
                val paddingTop = if (position == 0) titleTopPadding else 0
                classificationName?.setPadding(0, paddingTop, 0, titleBottomPadding)
            }
            MoreGroupPresenter.TYPE_GROUP -> {
                val moreGroupDetailView = viewHolder.getView2(R.id.item_view) as MoreGroupDetailView?
                moreGroupDetailView?.setData(item)
            }
            // “查看更多”的item
            3 -> {
                if (viewHolder is MoreViewHolder) {
                    // Holders are reused, so the item must be reset on every bind or the tv_more
                    // listener would report the row this holder showed before.
                    viewHolder.setBoundItem(item)
                }
            }
        }
    }

    override fun createViewHolder(layoutInflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Without a context nothing can be inflated here, so the base adapter builds the holder.
        if (parent.context == null) {
            return super.createViewHolder(layoutInflater, parent, viewType)
        }
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MoreGroupPresenter.TYPE_GROUP -> BaseViewHolder(
                inflater.inflate(R.layout.group_item_more_group_group, parent, false),
                this, viewType
            )
            MoreGroupPresenter.TYPE_CLASSIFICATION -> BaseViewHolder(
                inflater.inflate(R.layout.group_item_more_group_title, parent, false),
                this, viewType
            )
            3 -> {
                val itemMoreGroup = inflater.inflate(R.layout.group_item_more_group_more, parent, false)
                MoreViewHolder(itemMoreGroup, this, viewType).apply {
                    val tvMore = getView2(R.id.tv_more) as TextView?
                    tvMore?.setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            // Reads the bound item at tap time rather than capturing one when the
                            // holder is created. With no clickListener set, the tap does nothing.
                            clickListener?.onItemClick(getBoundItem())
                        }
                    })
                }
            }
            else -> BlankViewHolder(View(parent.context))
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: DataMoreGroupItem?)
    }

    internal class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class MoreViewHolder constructor(
        itemView: View,
        adapter: BaseRecyclerAdapter<DataMoreGroupItem>, itemType: Int
    ) : BaseViewHolder(itemView, adapter, itemType) {

        /**
         * Written only by bindItemClick, and null until the first bind.
         */
        private var boundItem: DataMoreGroupItem? = null

        fun getBoundItem(): DataMoreGroupItem? {
            return boundItem
        }

        fun setBoundItem(boundItem: DataMoreGroupItem?) {
            this.boundItem = boundItem
        }
    }
}
