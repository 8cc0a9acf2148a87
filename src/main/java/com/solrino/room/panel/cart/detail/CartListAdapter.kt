/*
 * Lists cart goods split by dividing-line rows and refreshes single fields through RecyclerView
 * payloads instead of rebinding whole rows. updateRecommend and updateOnSale change items in
 * dataList and post a payload tag. The payload overload of onBindViewHolder turns each tag into
 * one refresh call on the CartGoodsItemView. A full bind sets the anchor flag and callback before
 * bindData, so recycled views pick up the current settings.
 */
package com.solrino.room.panel.cart.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.room.view.CartGoodsItemView

class CartListAdapter(
    val context: Context,
    isAnchor: Boolean,
    val callback: CartGoodsCallback? = null
) : BaseRecyclerViewAdapter<DataCartBindInfo>() {

    val isAnchor = isAnchor

    companion object{
         /**
          * getItemViewType returns this for rows whose isDividingLine is false, and
          * onCreateViewHolder inflates the goods layout for it.
          */
         const val VIEW_TYPE_GOODS = 1// 内容

         const val VIEW_TYPE_DIVIDING_LINE = 2// 分割线

         /**
          * The payload bind matches these tags by equality, and each tag selects one refresh
          * method.
          */
         const val PAYLOAD_RECOMMEND = "PAYLOAD_RECOMMEND"

         const val PAYLOAD_SALE = "PAYLOAD_SALE"

         const val PAYLOAD_NUM = "PAYLOAD_NUM"
    }



    /**
     * Every item whose id matches is updated, not only the first, and recommend is stored as 1 or
     * 0.
     */
    fun updateRecommend(cartId: Long, isRecommend: Boolean) {
        dataList.forEachIndexed { index, dataCartBindInfo ->
            if (dataCartBindInfo.id == cartId) {
                dataCartBindInfo.recommend = if (isRecommend) {
                    1
                } else {
                    0
                }
                notifyItemChanged(index, PAYLOAD_RECOMMEND)
            }
        }

    }

    fun updateOnSale(cartId: Long, onSale: Boolean) {

        // When an item goes off sale, the number of every later item is lowered by one. The
        // refreshed range runs from the item after it up to the last dividing line met after it,
        // or to the list end if there is none. Example: goods at 0–2, a divider at 3 and goods at
        // 4. Taking item 1 off sale lowers items 2, 3 and 4 and posts PAYLOAD_NUM for start 2,
        // count 1.
        var until = dataList.size
        var needUpdateAfter = false
        var startNum = 0

        dataList.forEachIndexed { index, dataCartBindInfo ->
            if (needUpdateAfter) {
                dataCartBindInfo.number = dataCartBindInfo.number - 1
            }

            //找到分割线，记录刷新范围的终点并跳过该条目
            if(dataCartBindInfo.isDividingLine) {
                if (needUpdateAfter) {
                    until = index
                }
                // Returning here skips the id check, so a dividing line is never taken as the
                // target.
                return@forEachIndexed
            }

            if (dataCartBindInfo.id == cartId) {
                dataCartBindInfo.onSale = onSale
                notifyItemChanged(index, PAYLOAD_SALE)
                // Putting an item back on sale refreshes only that row. Numbers shift only when an
                // item goes off sale.
                if(!onSale){
                    needUpdateAfter = true
                    startNum = index + 1
                }
            }
        }
        if(needUpdateAfter) {
            notifyItemRangeChanged(startNum  , until - startNum , PAYLOAD_NUM)
        }
    }

    override fun getItemViewType(position: Int): Int {
        dataList[position].let {
            return if (it.isDividingLine) {
                VIEW_TYPE_DIVIDING_LINE
            }else {
                VIEW_TYPE_GOODS
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.itemView as? CartGoodsItemView)?.apply {
            setAnchor(isAnchor)
            setCallback(callback)
            bindData(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
              VIEW_TYPE_GOODS -> {
                    CartViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                        R.layout.live_item_cart_goods_layout,
                        parent,
                        false
                        )
                    )
                }

              VIEW_TYPE_DIVIDING_LINE -> {
                   CartViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                        R.layout.live_item_cart_goods_dividing_line,
                        parent,
                        false
                   )
                   )
                }

            else -> {
                // Unknown view types fall back to the base adapter's holder.
                super.onCreateViewHolder(parent, viewType)
            }
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list, which RecyclerView sends for notifications without a payload,
        // means a full rebind.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position)
            return
        }
        // RecyclerView may merge several pending payloads into one list, so each tag is applied in
        // turn.
        payloads.forEach {
            (holder.itemView as? CartGoodsItemView)?.apply {
                if(it == PAYLOAD_RECOMMEND) {
                    refreshRecommend(dataList[position])
                }
                if(it == PAYLOAD_SALE) {
                    refreshOnSale(dataList[position])
                }
                if(it == PAYLOAD_NUM) {
                    refreshNumber(dataList[position])
                }
            }
        }
    }


     class CartViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
