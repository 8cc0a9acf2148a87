/*
 * Lists purchasable episode sets with a price and an optional tag, and keeps exactly one row
 * selected. The selection starts at position 0 and moves when a row is tapped. Only the old and
 * new rows are refreshed, and the listener is told the chosen bean and position. setData replaces
 * the list, resets the selection to the first row and redraws everything. While the selection is
 * still at the first row, each bind reports it to the listener, so the caller learns the default
 * choice without a tap.
 */
package com.solrino.video.dialog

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
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayLetBuyBean

/**
 * @Description: 购买集数列表
 */
class PlayLetDramaSetBuyAdapter(context: Context?) : RecyclerView.Adapter<PlayLetDramaSetBuyAdapter.SetBuyViewHolder>() {

    private var context: Context? = null
    private lateinit var inflater: LayoutInflater

    /**
     * Holds the caller's list reference as given; setData ignores null, so the list is never
     * cleared through it.
     */
    private var dataList: List<DataPlayLetBuyBean>? = ArrayList()
    private var selectedPosition = DEFAULT_POSITION      //首先默认选中

    var listener: OnSetSelectListener? = null
    
    init {
        this.context = context
        inflater = LayoutInflater.from(context)

    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: SetBuyViewHolder, position: Int) {
        // This runs on every bind, for any row, while the first row is selected, so the listener
        // can be called several times with the same default.
        if(selectedPosition == DEFAULT_POSITION){     //默认选择
            listener?.onSelected(dataList?.get(selectedPosition), selectedPosition)
        }
        holder.bgView.isSelected = (position == selectedPosition)
        holder.tagView.isSelected = (position == selectedPosition)

        dataList?.get(position)?.let {
            holder.tagView.text = it.iconText
            // The tag row is hidden for an empty iconText, so a bean without a label takes no
            // space for it.
            holder.tagView.visibility = if(it.iconText.isNotEmpty()) View.VISIBLE else View.GONE
            holder.discountPriceView.text = String.format(ResourceUtils.getString(R.string.video_balance),
                NumberFormatUtils.formatNumber(it.price))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetBuyViewHolder {
        val view: View = inflater.inflate(R.layout.video_item_buy_play_let_set, parent, false)
        val holder = SetBuyViewHolder(view)
        holder.itemView.setOnClickListener({
            val previousSelect = selectedPosition
            // The position is read when the click happens, not when the holder is created, so it
            // follows later inserts and moves.
            selectedPosition = holder.adapterPosition
            //刷新之前的选项
            notifyItemChanged(previousSelect)
            // 刷新当前点击选项
            notifyItemChanged(selectedPosition)
            listener?.onSelected(dataList?.get(selectedPosition)?:null, selectedPosition)
        })
        return holder
    }

    inner class SetBuyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView!!) {
        var tagView: AppCompatTextView
        var bgView: AppCompatImageView
        var discountPriceView: AppCompatTextView
        var originalPriceView: AppCompatTextView

        init {
            tagView = itemView.findViewById(R.id.tv_tag_buy_set)
            bgView = itemView.findViewById(R.id.bg_selector_buy_set)
            discountPriceView = itemView.findViewById(R.id.tv_discount_price_buy_set)
            originalPriceView = itemView.findViewById(R.id.tv_original_price_buy_set)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<DataPlayLetBuyBean>?) {
        if (dataList != null) {
            // New data always starts with the first row selected, even if an earlier selection
            // index would still fit.
            selectedPosition = DEFAULT_POSITION      //首先默认选中

            this.dataList = dataList
            notifyDataSetChanged()
        }
    }


    interface OnSetSelectListener {
        fun onSelected(dataPlayLetBuyBean: DataPlayLetBuyBean?, position: Int)
    }

    companion object{
        const val DEFAULT_POSITION  = 0
    }
}
