/*
 * Shows a mixed list of bound items as a POI card, a goods card or a radio view, chosen from the
 * wrapper type each BindItem holds. getViewType picks the type code, and createItemViewHolder
 * builds the matching view and wires its click. bindItemClickListeners fills a view only when the
 * wrapper and its payload have the expected types. POI and goods clicks return through
 * dispatchPoiClick and dispatchGoodsClick, which look the item up again and pass the typed payload
 * to bindItemCallback; radio clicks go straight to radioClickCallback.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp
import skin.support.widget.SkinCompatConstraintLayout

class DynamicListAdapter : BaseListRecyclerAdapter<BindItem>() {

    /**
     * Codes returned by getViewType and read by createItemViewHolder; for items [Poi, Goods,
     * Other] the types are 0, 1 and 2.
     */
    object ViewType {
        const val TYPE_POI = 0
        const val TYPE_GOODS = 1
        const val TYPE_RADIO = 2
    }

    var fullWidth = false

    var radioClickCallback: (() -> Unit)? = null

    var bindItemCallback: BindItemListener? = null

    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        // A missing item, or any wrapper other than Poi or Goods, falls through to TYPE_RADIO.
        return when(item?.data) {
            is BindDataWrapper.Poi -> ViewType.TYPE_POI
            is BindDataWrapper.Goods -> ViewType.TYPE_GOODS
            else -> ViewType.TYPE_RADIO
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val view = holder?.itemView
        // Dispatch is by the view's class, not the type code; when the payload does not have the
        // expected type, setData is skipped and the view keeps whatever it showed before.
        when {
            view is BindGoodView -> {
                val d = getItem(position)?.data
                if (d is BindDataWrapper.Goods && d.data is DataGoodsProductResp) {
                    view.setData(d.data, position)
                }
            }
            view is BindPoiView -> {
                val d = getItem(position)?.data
                if (d is BindDataWrapper.Poi && d.data is DataPOISimpleResp) {
                    view.setData(d.data, position)
                }
            }
            view is BindRadioView -> {
                val d = getItem(position)?.data
                // The radio view binds only for BindDataWrapper.Other carrying a DataBindResp. No
                // position is passed, since its click callback takes none.
                if (d is BindDataWrapper.Other && d.data is DataBindResp) {
                    view.setData(d.data)
                }
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // All three views are typed as SkinCompatConstraintLayout, so the single layout-params
        // step below serves every kind.
        val view: SkinCompatConstraintLayout = when (type) {
            ViewType.TYPE_POI -> BindPoiView(parent.context)
                .also { it.clickCallback = { position ->
                    dispatchPoiClick(position)
                } }
            ViewType.TYPE_GOODS -> BindGoodView(parent.context)
                .also { it.clickCallback = { position -> dispatchGoodsClick(position) } }
            else -> BindRadioView(parent.context).also { it.clickCallback = radioClickCallback }
        }
        val params = if (fullWidth) {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            ViewGroup.LayoutParams(
                DensityUtils.dpToPx(300),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        view.layoutParams = params
        return BaseViewHolder(view)
    }

    /**
     * Looks the item up again at click time; the click is dropped if that item is not a Poi
     * holding a DataPOISimpleResp, or if no listener is set.
     */
    private fun dispatchPoiClick(position: Int) {
        val bind = getItem(position)?.data
        if (bind is BindDataWrapper.Poi && bind.data is DataPOISimpleResp) {
            bindItemCallback?.onPoiItemClick(bind.data, position)
        }
    }

    private fun dispatchGoodsClick(position: Int) {
        val bind = getItem(position)?.data
        if (bind is BindDataWrapper.Goods && bind.data is DataGoodsProductResp) {
            bindItemCallback?.onGoodsItemClick(bind.data, position)
        }
    }

    interface BindItemListener {

        fun onGoodsItemClick(item: DataGoodsProductResp, position: Int)

        fun onPoiItemClick(item: DataPOISimpleResp, position: Int)
    }
}
