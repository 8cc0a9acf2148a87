/*
 * Adapter for a row of mixed search attachments (BindItem), each shown as a goods, POI or radio
 * card. getViewType maps the wrapper type to a view type, createItemViewHolder builds and sizes
 * the matching card, and bindItemClickListeners fills it with data and keyword. fullWidth and
 * clickCallback are read when holders are created, so set them before the list first lays out.
 * keyword is read on each bind. Only radio cards receive the adapter's clickCallback; the other
 * two cards get an empty lambda.
 */
package com.solrino.collect.search.item.post

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.dynamic.flow.view.bindview.BindGoodView
import com.solrino.collect.dynamic.flow.view.bindview.BindPoiView
import com.solrino.collect.dynamic.flow.view.bindview.BindRadioView
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp

class SearchPostHorizontalAdapter : BaseListRecyclerAdapter<BindItem>() {
    
    /**
     * getViewType returns these values and createItemViewHolder switches on them, so the two must
     * stay in step.
     */
    object ViewType {
        const val TYPE_POI: Int = 0
        const val TYPE_GOODS: Int = 1
        const val TYPE_RADIO: Int = 2
    }

    var keyword: String? = null
    var searchType: String? = null
    var fullWidth: Boolean = false
    var clickCallback: (() -> Unit)? = null

    override fun getViewType(position: Int): Int {
        val data = getItem(position)
        val type = data?.type
        // Any type that is neither Poi nor Goods, including a null item or type, maps to the radio
        // card.
        return when (type) {
            is BindDataWrapper.Poi -> ViewType.TYPE_POI
            is BindDataWrapper.Goods -> ViewType.TYPE_GOODS
            else -> ViewType.TYPE_RADIO
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        super.bindItemClickListeners(holder, position, type)
        val itemView = holder?.itemView
        // Dispatch is on the card's class, and each branch also checks the wrapper and payload
        // type. If they don't match, for example a radio card whose item is not
        // BindDataWrapper.Other holding a DataBindResp, setData is not called and the card keeps
        // whatever it showed before.
        when (itemView) {
            is BindGoodView -> {
                val data = getItem(position)
                val bindType = data?.type
                if (bindType is BindDataWrapper.Goods) {
                    val entry = bindType.data
                    if (entry is DataGoodsProductResp) {
                        itemView.setData(entry, position, keyword)
                    }
                }
            }
            is BindPoiView -> {
                val data = getItem(position)
                val bindType = data?.type
                if (bindType is BindDataWrapper.Poi) {
                    val entry = bindType.data
                    if (entry is DataPOISimpleResp) {
                        itemView.setData(entry, position, keyword)
                    }
                }
            }
            is BindRadioView -> {
                val data = getItem(position)
                val bindType = data?.type
                if (bindType is BindDataWrapper.Other) {
                    val entry = bindType.data
                    if (entry is DataBindResp) {
                        itemView.setData(entry, keyword)
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = when (viewType) {
            ViewType.TYPE_GOODS -> {
                BindGoodView(parent.context).apply {
                    // no extra handling on click
                    clickCallback = { }
                }
            }
            ViewType.TYPE_POI -> {
                BindPoiView(parent.context).apply {
                    // no extra handling on click
                    clickCallback = { }
                }
            }
            else -> {
                BindRadioView(parent.context).apply {
                    // The callback's current value is copied into the card when it is created, so
                    // later changes to the adapter's clickCallback do not reach cards that already
                    // exist.
                    clickCallback = this@SearchPostHorizontalAdapter.clickCallback
                }
            }
        }
        
        // Width is fixed when the holder is created, so changing fullWidth later only affects
        // newly created cards.
        val layoutParams = if (fullWidth) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // When not full width, each card gets the width from DensityUtils.dp2px(300) and wraps
            // its content height.
            val width = DensityUtils.dp2px(300)
            ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        itemView.layoutParams = layoutParams
        return BaseViewHolder(itemView)
    }
}
