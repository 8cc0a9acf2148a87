/*
 * Shows purchase options as selectable cards in a RecyclerView, with one card highlighted at a
 * time. `selectedPosition` is the shared state: a click moves it and rebinds the old and new rows,
 * and `setData` resets it to the first item. Binding sets the highlight from `selectedPosition`
 * and picks one of three price layouts from the `showVipPrice` and `isVipUser` flags. The listener
 * hears about the selection both on clicks and on binds, while the selection still sits at the
 * default index.
 */
package com.solrino.radio.play.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioDramaSetBuyResp

class RadioDramaSetBuyAdapter(private var context: Context?) :
    RecyclerView.Adapter<RadioDramaSetBuyAdapter.SetBuyViewHolder>() {
    companion object {
        // 默认选中第一个，索引为 0
        const val DEFAULT_POSITION = 0
    }

    /**
     * Built once from the constructor's context and reused for every row this adapter inflates.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var dataList: List<DataRadioDramaSetBuyResp?>? = ArrayList()
    private var listener: OnItemClickListener? = null
    /**
     * Index into `dataList` of the highlighted card; `setData` moves it back to
     * `DEFAULT_POSITION`.
     */
    private var selectedPosition = DEFAULT_POSITION
    /**
     * When true, rows show both the regular and member price; when false, they show one price plus
     * optional promotion text.
     */
    private var showVipPrice = false
    /**
     * Only read when `showVipPrice` is true; it decides which of the two prices goes on the upper
     * line.
     */
    private var isVipUser = false

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SetBuyViewHolder {
        val view: View =
            inflater.inflate(R.layout.radio_item_buy_radio_set, parent, false)
        val holder = SetBuyViewHolder(view)
        // The click handler is attached once per holder, so it reads `holder.adapterPosition` at
        // click time rather than capturing a bind-time position.
        holder.itemView.setOnClickListener { view1: View ->
            // 记录当前选中的位置
            val pos = selectedPosition
            selectedPosition = holder.adapterPosition
            // 通知布局，刷新更新的position
            notifyItemChanged(pos)
            notifyItemChanged(selectedPosition)
            // 调用回调
            listener?.onItemSelected(
                dataList?.get(
                    selectedPosition
                ), selectedPosition
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: SetBuyViewHolder, position: Int) {
        // While the selection is at index 0, every row bind reports item 0 to the listener, so the
        // initial selection reaches it without a click.
        if (selectedPosition == DEFAULT_POSITION) {
            listener?.onItemSelected(
                dataList?.get(selectedPosition),
                selectedPosition
            )
        }
        // 判断是否选中状态
        holder.backgroundView.isSelected = (position == selectedPosition)
        holder.tagView.isSelected = (position == selectedPosition)

        // 设置数据
        val resp = dataList?.get(position)
        if (resp != null) {
            holder.tagView.text = resp.iconText
            holder.tagView.visibility =
                if (resp.iconText.isNotEmpty()) View.VISIBLE else View.GONE

            // In VIP-price mode the upper line is always visible and carries the price the user is
            // not paying, while the lower line carries the one they are.
            if (showVipPrice) {
                holder.originalPriceView.visibility = View.VISIBLE
                if (isVipUser) { // 是 vip 用户,上划线显示常规价格，下面显示vip价
                    holder.originalPriceView.text = String.format(
                        ResourceUtils.getString(
                            R.string.radio_buy_set_vip_user_price
                        ), NumberFormatUtils.formatPrice(resp.price)
                    )
                    holder.discountPriceView.text = String.format(
                        ResourceUtils.getString(
                            R.string.radio_balance
                        ), NumberFormatUtils.formatPrice(resp.memberPrice)
                    )
                } else { // 不是 vip 用户,上划线显示vip价，下面显示常规价
                    holder.originalPriceView.text = String.format(
                        ResourceUtils.getString(
                            R.string.radio_buy_set_common_user_price
                        ), NumberFormatUtils.formatPrice(resp.memberPrice)
                    )
                    holder.discountPriceView.text = String.format(
                        ResourceUtils.getString(
                            R.string.radio_balance
                        ), NumberFormatUtils.formatPrice(resp.price)
                    )
                }
            } else {
                // Outside VIP-price mode, the upper line appears only when promotion text exists
                // and is hidden with empty text otherwise.
                if (resp.promotionText.isNullOrEmpty()) {
                    holder.originalPriceView.text = ""
                    holder.originalPriceView.visibility = View.GONE
                } else {
                    holder.originalPriceView.text = resp.promotionText
                    holder.originalPriceView.visibility = View.VISIBLE
                }
                // The single price here goes through `formatBalance`, while the VIP branches use
                // `formatPrice`.
                holder.discountPriceView.text = String.format(
                    ResourceUtils.getString(
                        R.string.radio_balance
                    ), NumberFormatUtils.formatBalance(resp.price)
                )
            }
        }
    }

    fun getSelectedItem(): DataRadioDramaSetBuyResp? {
        // Looks up the list at `selectedPosition`, which is 0 until a click or which `setData`
        // moved back to 0.
        return dataList?.let { it[selectedPosition] }
    }

    fun getListener(): OnItemClickListener? {
        return listener
    }

    inner class SetBuyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tagView: AppCompatTextView = itemView.findViewById(R.id.tv_tag_buy_set)
        var backgroundView: AppCompatImageView = itemView.findViewById(R.id.bg_selector_buy_set)
        var discountPriceView: AppCompatTextView = itemView.findViewById(R.id.tv_discount_price_buy_set)
        var originalPriceView: AppCompatTextView = itemView.findViewById(R.id.tv_original_price_buy_set)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        data: List<DataRadioDramaSetBuyResp?>?,
        showVipPrice: Boolean? = false,
        isVipUser: Boolean? = false
    ) {
        // A null list is ignored entirely, keeping the previous list, flags and selection; null
        // flags are treated as false.
        if (data != null) {
            selectedPosition = DEFAULT_POSITION // 重置选中位置
            dataList = data
            this.showVipPrice = showVipPrice ?: false
            this.isVipUser = isVipUser ?: false
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    // 定义回调接口
    interface OnItemClickListener {
        /**
         * Receives the item and its index; it may be called repeatedly for index 0 during binding,
         * not only on a click.
         */
        fun onItemSelected(
            data: DataRadioDramaSetBuyResp?,
            position: Int
        )
    }
}
