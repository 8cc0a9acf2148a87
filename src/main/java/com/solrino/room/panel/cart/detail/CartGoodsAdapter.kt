/*
 * RecyclerView adapter for cart goods rows and divider rows, binding each row to a
 * CartGoodsItemView. updateRecommend and updateSaleStatus edit the items in place and notify only
 * the affected rows with a payload. The partial onBindViewHolder then refreshes just the recommend
 * style, the sale state or the number instead of rebinding the whole row.
 */
package com.solrino.room.panel.cart.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.room.view.CartGoodsItemView

/**
 * 购物车商品列表适配器.
 */
class CartGoodsAdapter(
    val context: Context,
    val isHost: Boolean,
    val callback: SaleStatusView? = null
) : BaseRecyclerAdapter<DataCartBindInfo>() {

    /**
     * Stores the flag as 1 or 0 on every item whose id matches and refreshes those rows with the
     * recommend payload.
     */
    fun updateRecommend(goodsId: Long, b: Boolean) {
        this.dataList.forEachIndexed { index, item ->
            if (item.id == goodsId) {
                item.isRecommend = if (b) 1 else 0
                notifyItemChanged(index, PAYLOAD_RECOMMEND)
            }
        }
    }

    /**
     * Sets the matching item's sale state; taking an item off sale also renumbers the rows below
     * it. Every item after the removed one has its number lowered by one. The number payload
     * covers dropPosition up to the last divider found after it, or to the list end if there is
     * none. Example: goods at indices 0 to 2, a divider at 3, and index 1 taken off sale: index 2
     * and later lose one from number, dropPosition is 2, rangeEnd is 3, so one row gets
     * PAYLOAD_NUM.
     */
    fun updateSaleStatus(goodsId: Long, b: Boolean) {
        var hasItemSoldOut = false
        var rangeEnd = dataList.size
        var dropPosition = 0
        this.dataList.forEachIndexed { index, item ->
            if (hasItemSoldOut) {
                item.number = item.number - 1
            }
            if (item.isDividingLine) {
                if (hasItemSoldOut) rangeEnd = index
            } else if (item.id == goodsId) {
                item.isOnSale = b
                notifyItemChanged(index, PAYLOAD_SALE)
                if (!b) {
                    hasItemSoldOut = true
                    dropPosition = index + 1
                }
            }
        }
        if (hasItemSoldOut) {
            // 刷新序号
            notifyItemRangeChanged(dropPosition, rangeEnd - dropPosition, PAYLOAD_NUM)
        }
    }

    companion object {
        const val VIEW_TYPE_GOODS = 1
        const val VIEW_TYPE_DIVIDER = 2

        const val PAYLOAD_RECOMMEND = "PAYLOAD_RECOMMEND"
        const val PAYLOAD_SALE = "PAYLOAD_SALE"
        const val PAYLOAD_NUM = "PAYLOAD_NUM"
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].isDividingLine) {
            VIEW_TYPE_DIVIDER
        } else {
            VIEW_TYPE_GOODS
        }
    }

    /**
     * Full bind: after the base bind, only rows whose itemView is a CartGoodsItemView get the host
     * flag, the sale callback and their item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView
        if (itemView is CartGoodsItemView) {
            itemView.setAnchor(isHost)
            itemView.callback = callback
            itemView.bind(dataList[position])
        }
    }

    /**
     * Both known view types use the same plain holder and differ only in layout; other types fall
     * back to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GOODS -> {
                CartGoodsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.live_item_cart_goods_layout,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_DIVIDER -> {
                CartGoodsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.live_item_cart_goods_dividing_line,
                        parent,
                        false
                    )
                )
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise each payload string selects one partial
     * refresh, and when one row gets several payloads, all of them are applied.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        payloads.forEach {
            if (holder.itemView is CartGoodsItemView) {
                if (it == PAYLOAD_RECOMMEND) {
                    (holder.itemView as CartGoodsItemView).setStyleInfo(dataList[position])
                }
                if (it == PAYLOAD_SALE) {
                    (holder.itemView as CartGoodsItemView).setSaleStateInfo(dataList[position])
                }
                if (it == PAYLOAD_NUM) {
                    (holder.itemView as CartGoodsItemView).setNumberInfo(dataList[position])
                }
            }
        }
    }

    class CartGoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
