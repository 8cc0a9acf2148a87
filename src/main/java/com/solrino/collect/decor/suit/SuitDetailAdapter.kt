/*
 * Shows a suit's items in a RecyclerView grid, where an item whose tabId is 7 becomes a
 * SuitDetailTopView and every other item becomes a SuitDecorView. The list is supplied through
 * setDataList, and each index-based lookup goes through getDataItem, which returns null when the
 * position is out of range. A SpanSizeLookup, installed when the adapter is attached, makes
 * tabId-7 items take three spans. Clicks on decor cells are forwarded to the registered
 * OnDecorItemClickListener. An Int payload refreshes only the dressed state of a decor cell.
 */
package com.solrino.collect.decor.suit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.decor.suit.view.SuitDecorView
import com.solrino.collect.decor.suit.view.SuitDetailTopView
import com.solrino.data.person.DataDecorCenterData

class SuitDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setDataList receives a non-empty list, so getItemCount reports 0 until
     * then.
     */
    private var dataList: List<DataDecorCenterData>? = null

    private var itemClickListener: OnDecorItemClickListener? = null

    companion object {
        const val ITEM_TYPE_TOP = 1
        const val ITEM_TYPE_DECOR = 2
        const val WIDE_SPAN = 3
        const val NORMAL_SPAN = 1
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * A null item falls back to the default view type, which onCreateViewHolder turns into an
     * empty placeholder View.
     */
    override fun getItemViewType(position: Int): Int {
        val dataItem = getDataItem(position)

        return if (dataItem != null) {
            if (dataItem.tabId == 7L) {
                ITEM_TYPE_TOP
            } else {
                ITEM_TYPE_DECOR
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The wide span is only applied if the layout manager is already a GridLayoutManager when
        // the adapter is attached; other layout managers keep their own sizing.
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val dataItem = getDataItem(position)
                    return if (dataItem != null) {
                        if (dataItem.tabId == 7L) WIDE_SPAN else NORMAL_SPAN
                    } else NORMAL_SPAN
                }
            }
        }
    }

    /**
     * The view class, not the view type, picks the binding, so the placeholder View is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = getDataItem(position)
        val itemView = holder.itemView
        when (itemView) {
            is SuitDetailTopView -> {
                itemView.setData(dataItem)
            }
            is SuitDecorView -> {
                itemView.setData(dataItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (ITEM_TYPE_TOP == viewType) {
            val topView = SuitDetailTopView(parent.context)
            holder = BaseViewHolder(topView)
        } else if (ITEM_TYPE_DECOR == viewType) {
            val decorView = SuitDecorView(parent.context)
            holder = BaseViewHolder(decorView)

            // The position is read from adapterPosition at click time, so a cell that has moved
            // reports its current index, or RecyclerView.NO_POSITION if it is no longer bound.
            decorView.setViewClickListener(object : SuitDecorView.ViewClickListener {

                override fun onViewClick(view: View) {
                    // The listener field is read at click time, so a listener set after the
                    // holders were created still receives clicks.
                    itemClickListener?.onItemClick(view, holder.adapterPosition)

                }

            })
        } else {
            holder = BaseViewHolder(View(parent.context))
        }

        return holder
    }

    fun getDataItem(position: Int): DataDecorCenterData? {
        dataList?.let {
            if (position >= 0 && position < it.size)
                return it[position]
        }

        return null
    }

    fun getDataList() = dataList

    fun setOnDecorItemClickListener(onDecorItemClickListener: OnDecorItemClickListener) {
        itemClickListener = onDecorItemClickListener
    }

    /**
     * A null or empty list is ignored, so the previous list stays shown and cannot be cleared
     * through this method.
     */
    fun setDataList(data: List<DataDecorCenterData>?) {
        if (data == null || data.isEmpty()) {
            return
        }

        dataList = data

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the item is fully rebound through the two-argument overload.
        if (payloads.size == 0) {
            onBindViewHolder(holder, position)
            return
        }

        val decor = getDataItem(position)

        // Only the first payload is read, and it must be an Int; a value of 1 marks the item as
        // dressed, and any other value marks it as not dressed.
        val status = payloads[0] as Int
        if (decor != null) {
            val itemView = holder.itemView
            // Top views ignore the payload.
            if (itemView is SuitDecorView) {
                itemView.updateDressState(decor.tabId.toInt(), status == 1)
            }
        }
    }

    interface OnDecorItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
