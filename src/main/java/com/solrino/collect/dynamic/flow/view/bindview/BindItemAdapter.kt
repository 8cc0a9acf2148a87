/*
 * Shows a mixed list of bind items, using a POI, goods or radio row view chosen by the kind of
 * wrapper each item carries. getItemType2 picks the view type, createViewHolder builds the view
 * and wires its click callback, and bindItemClick puts the item's payload into that view. POI and
 * goods clicks come back as a position, which is looked up again and passed to the
 * ItemClickListener with the typed payload, while radio clicks go straight to clickCallback.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp

class BindItemAdapter(
    val poiStyle: Int? = null,
    val goodsStyle: Int? = null,
    val radioStyle: Int? = null,
) : BaseRecyclerAdapter<BindItem>() {

    object ViewType {
        const val VIEW_TYPE_POI = 0
        const val VIEW_TYPE_GOODS = 1
        const val VIEW_TYPE_RADIO = 2
    }

    /**
     * A missing item, or any wrapper that is neither Poi nor Goods, maps to the radio type.
     */
    override fun getItemType2(position: Int): Int {
        val data = getItem(position)?.data
        return when(data) {
            is BindDataWrapper.Poi -> ViewType.VIEW_TYPE_POI
            is BindDataWrapper.Goods -> ViewType.VIEW_TYPE_GOODS
            else -> ViewType.VIEW_TYPE_RADIO
        }
    }

    /**
     * Fills the row view with its item's payload after the base class runs; if the wrapper or
     * payload type does not match the view's class, nothing is set and the view keeps its earlier
     * content.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        when(val view = holder?.itemView) {
            is BindGoodView -> {
                val data = getItem(position)?.data
                if (data is BindDataWrapper.Goods && data.data is DataGoodsProductResp) view.setData(data.data, position)
            }
            is BindPoiView -> {
                val data = getItem(position)?.data
                if (data is BindDataWrapper.Poi && data.data is DataPOISimpleResp) view.setData(data.data, position)
            }
            is BindRadioView -> {
                val data = getItem(position)?.data
                if (data is BindDataWrapper.Other && data.data is DataBindResp) view.setData(data.data)
            }
        }
    }

    var clickCallback: Function0<Unit>? = null

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        type: Int,
    ): RecyclerView.ViewHolder {
        val view = when (type) {
            ViewType.VIEW_TYPE_POI -> BindPoiView(parent.context, layoutRes = poiStyle)
                .apply {
                    clickCallback = { index -> dispatchPoi(index) }
                }
            ViewType.VIEW_TYPE_GOODS -> BindGoodView(parent.context, layoutRes = goodsStyle)
                .apply {
                    clickCallback = { index -> dispatchGoods(index) }
                }
            else -> {
                BindRadioView(parent.context, layoutRes = radioStyle)
                    .apply {
                        // The adapter's callback is copied when the view is created, so it must be
                        // assigned before rows are built; a later change reaches only radio views
                        // created after it.
                        clickCallback = this@BindItemAdapter.clickCallback
                    }
            }
        }.apply {
            // useFullWidth is also read only at creation: when set, a row stretches to the
            // parent's width, otherwise each row is a fixed 300dp wide.
            layoutParams = if (useFullWidth) {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else ViewGroup.LayoutParams(DisplayUtils.dpToPxInt(300), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder(view)
    }

    var listener: ItemClickListener? = null
        private set

    var useFullWidth: Boolean = false

    /**
     * Looks the item up again by the position the view was bound with; the listener is called only
     * for a Poi wrapper holding a DataPOISimpleResp.
     */
    private fun dispatchPoi(index: Int) {
        val data = getItem(index)?.data
        if (data is BindDataWrapper.Poi && data.data is DataPOISimpleResp) listener?.onPoiClick(data.data, index)
    }

    private fun dispatchGoods(index: Int) {
        val data = getItem(index)?.data
        if (data is BindDataWrapper.Goods && data.data is DataGoodsProductResp) listener?.onGoodsClick(data.data, index)
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    interface ItemClickListener {
        fun onPoiClick(data: DataPOISimpleResp, position: Int)
        fun onGoodsClick(data: DataGoodsProductResp, position: Int)
    }
}
