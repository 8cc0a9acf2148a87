/*
 * Supplies a RecyclerView with one of three card views per search result, chosen by the subtype of
 * each item's BindDataWrapper. getItemType2 picks the view type, and createViewHolder uses it to
 * decide which card to build and how wide to make it. bindItemClick then fills the card, checking
 * the view's class against the item's wrapper and payload types. keyword is passed to cards on
 * every bind, but clickCallback and matchWidth are read only when a card is created, so set them
 * before the list first lays out.
 */
package com.solrino.collect.search.item.post

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.dynamic.flow.view.bindview.BindGoodView
import com.solrino.collect.dynamic.flow.view.bindview.BindPoiView
import com.solrino.collect.dynamic.flow.view.bindview.BindRadioView
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp
import skin.support.widget.SkinCompatConstraintLayout

class SearchItemAdapter : BaseRecyclerAdapter<BindItem>() {

    /**
     * Only radio cards receive this, and it is copied when the card is created, so replacing it
     * later does not reach cards that already exist.
     */
    var clickCallback: (() -> Unit)? = null

    /**
     * Read in createViewHolder for each new card, so changing it affects only cards created
     * afterwards.
     */
    var matchWidth = false

    var keyword: String? = null

    var source: String? = null

    object ItemViewType {
        const val TYPE_POI = 0
        const val TYPE_GOODS = 1
        const val TYPE_RADIO = 2
    }

    /**
     * Poi maps to 0 and Goods to 1; any other wrapper, or a null item, falls through to the radio
     * type 2.
     */
    override fun getItemType2(position: Int): Int {
        val bindData = getItem(position)
        return when (bindData?.data) {
            is BindDataWrapper.Poi -> ItemViewType.TYPE_POI
            is BindDataWrapper.Goods -> ItemViewType.TYPE_GOODS
            else -> ItemViewType.TYPE_RADIO
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder?.itemView
        // The branch follows the card class built in createViewHolder. Data is set only when both
        // the wrapper subtype and its inner payload match that card; otherwise the card keeps what
        // it showed before.
        when (view) {
            is BindGoodView -> {
                val bindData = getItem(position)
                if (bindData?.data is BindDataWrapper.Goods) {
                    bindData.data.let {
                        if (it.data is DataGoodsProductResp) {
                            view.setData(it.data, position, keyword)
                        }
                    }
                }
            }
            is BindPoiView -> {
                val bindData = getItem(position)
                if (bindData?.data is BindDataWrapper.Poi) {
                    bindData.data.let {
                        if (it.data is DataPOISimpleResp) {
                            view.setData(it.data, position, keyword)
                        }
                    }
                }
            }
            is BindRadioView -> {
                val bindData = getItem(position)
                if (bindData?.data is BindDataWrapper.Other) {
                    bindData.data.let {
                        if (it.data is DataBindResp) {
                            // Unlike the goods and POI cards, radio cards take no position.
                            view.setData(it.data, keyword)
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val view: SkinCompatConstraintLayout = when (viewType) {
            ItemViewType.TYPE_POI -> {
                BindPoiView(context).apply {
                    this.clickCallback = {
                    }
                }
            }

            ItemViewType.TYPE_GOODS -> {
                BindGoodView(context).apply {
                    this.clickCallback = {
                        // 商品卡片点击回调
                    }
                }
            }

            else -> {
                BindRadioView(context).apply {
                    // Copies the adapter's callback as it is at this moment, not a live link to
                    // the property.
                    this.clickCallback = this@SearchItemAdapter.clickCallback
                }
            }
        }
        // 不撑满时使用固定宽度
        if (matchWidth) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }else {
            view.layoutParams = ViewGroup.LayoutParams(
                DisplayUtils.dpToPxInt(300),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseViewHolder(view)
    }
}
