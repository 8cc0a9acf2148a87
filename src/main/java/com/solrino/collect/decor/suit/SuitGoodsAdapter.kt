/*
 * Adapter for the suit detail grid. Items whose tabId is 7 render as a full-width
 * SuitDetailTopView header, and all others as one-span SuitDecorView cells. The same tabId test
 * drives both getItemViewType and the span lookup installed on attach, so view type and width
 * agree. Clicks on decor cells reach the registered ItemClickListener with the holder's current
 * position. A partial bind with an Int payload updates only a cell's dressed state without a full
 * rebind.
 */
package com.solrino.collect.decor.suit

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.decor.suit.view.SuitDecorView
import com.solrino.collect.decor.suit.view.SuitDetailTopView
import com.solrino.data.person.DataDecorCenterData

class SuitGoodsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 列表数据
     */
    private var items: List<DataDecorCenterData>? = null

    /**
     * Item点击事件
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Zero until setData receives a non-empty list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Out-of-range positions fall back to the base type, which is 0, and so get a plain View in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        //设置item样式
        val data = getItemData(position)
        data?.let{
            return if (it.tabId == 7L) {
                TYPE_TOP
            } else {
                TYPE_DECOR
            }
        }
        return super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        //顶部样式占满整行
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val gridLayoutManager = manager
            // Header rows span SPAN_FULL (3) columns, and everything else, including unknown
            // positions, spans 1. A header fills a row when the grid has 3 columns.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return getItemData(position)?.let {
                        if (it.tabId == 7L) {
                            SPAN_FULL
                        } else{
                            1
                        }
                    } ?: 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = getItemData(position)
        // Dispatches on the concrete view class rather than the view type, so plain fallback views
        // are left unbound.
        when (holder.itemView) {
            //加载详情页顶部
            is SuitDetailTopView -> (holder.itemView as SuitDetailTopView).setData(itemData)
            // 加载商品
            is SuitDecorView -> (holder.itemView as SuitDecorView).setData(itemData)
        }
    }

    /**
     * 局部刷新商品装扮状态
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read as
        // an Int, where 1 means dressed. It is applied only to decor cells, with the item's tabId
        // passed as an Int.
        if (payloads.size == 0) {
            onBindViewHolder(holder, position)
            return
        }
        val itemData = getItemData(position)
        val isDressedState = payloads[0] as Int
        if (itemData != null && holder.itemView is SuitDecorView) {
            val suitDecorView = holder.itemView as SuitDecorView
            suitDecorView.updateDressState(itemData.tabId.toInt(), isDressedState == 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var baseViewHolder: BaseViewHolder?
        when (viewType) {
            TYPE_TOP -> baseViewHolder = BaseViewHolder(SuitDetailTopView(parent.context))
            TYPE_DECOR -> {
                // 装扮商品
                val suitDecorView = SuitDecorView(parent.context)
                baseViewHolder = BaseViewHolder(suitDecorView)
                val viewHolder = baseViewHolder
                // 商品点击
                suitDecorView.setViewClickListener { view -> itemClickListener?.onItemClick(view,viewHolder.adapterPosition) }
            }
            else -> baseViewHolder = BaseViewHolder(View(parent.context))
        }

        return baseViewHolder
    }

    /**
     * 获取 position 对应的数据
     */
    fun getItemData(position: Int): DataDecorCenterData? {
        val list = items
        // Bounds-checked lookup that returns null for a missing list or any out-of-range position,
        // so the span lookup and binders never index past the list.
        return if (list != null && position >= 0 && position < list.size) {
            list[position]
        } else null
    }

    fun getDataList(): List<DataDecorCenterData>? {
        return items
    }

    /**
     * 设置 Item 点击事件
     */
    fun setItemClickListener(onDecorItemClickListener: ItemClickListener) {
        this.itemClickListener = onDecorItemClickListener
    }

    /**
     * 设置 Item 渲染数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<DataDecorCenterData>?) {
        // Null or empty lists are ignored and the previous data stays on screen. A non-empty list
        // replaces it and redraws every row.
        if (items == null || items.size == 0) {
            return
        }
        this.items = items
        notifyDataSetChanged()
    }


    interface ItemClickListener {
        /**
         * Item 点击事件
         *
         * @param view     :被点击的View
         * @param position : 被点击的位置
         */
        fun onItemClick(view: View, position: Int)
    }

    // 装扮列表渲染各类型Item
    companion object {

        /**
         * 默认Item样式类型
         */
        const val TYPE_DEFAULT = 1

        /**
         * 详情页顶部View样式类型
         */
        const val TYPE_TOP = 1

        // 装扮样式
        const val TYPE_DECOR = 2

        // 样式占满
        const val SPAN_FULL = 3

    }

}
