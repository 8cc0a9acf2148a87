/*
 * Backs a horizontal single-choice list of hot-card styles. replaceItems copies a list into items.
 * onBindViewHolder gives the row at selectedPosition the highlighted background and every other
 * row the plain one. A debounced tap on a row moves selectedPosition, rebinds the old and new rows
 * to swap their backgrounds, then reports the tapped position and item to callback. Setting
 * selectedPosition before replaceItems makes the first full bind already show the default choice.
 */
package com.solrino.gift.view.hotcard

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.ViewUtils
import ui.click.DebouncedClickListener

class GiftHotCardStyleAdapter : RecyclerView.Adapter<GiftHotCardStyleAdapter.StyleViewHolder>() {
    /**
     * Built once on first use and shared by every row: icons are resized to 18x15 dp, with one
     * drawable serving as both placeholder and error image.
     */
    private val imageOptions by lazy {
        ImageLoadOptions.create().setResizeSizeDp(18, 15).setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
    }

    // 用于保存当前选择位置
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * replaceItems clears and refills this list instead of keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter.
     */
    var items: MutableList<DataWarmPackResp> = ArrayList()

    var callback: HotCardClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(list: List<DataWarmPackResp>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        // A full rebind is used because the whole list changed, and it reapplies the selection
        // background to every row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        // isSelected is set on every bind so a recycled row drops a highlight left over from an
        // earlier position.
        holder.itemView.isSelected = position == selectedPosition

        // 更新选中样式
        if (holder.itemView.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.rect_0fff8383_w1_ff8383_c100)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.rect_1fffffff_w1_1af2f2f3_c100)
        }
        // getOrNull gives null for a position past the list, and bindItem then hides that row.
        holder.bindItem(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val view = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.gift_item_hot_recommend_style_select, parent, false)
        return StyleViewHolder(view)
    }

    inner class StyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconImage: ImageView? = itemView.findViewById(R.id.iv_gift)
        private val nameText: TextView? = itemView.findViewById(R.id.tv_gift_name)

        init {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    val pos = adapterPosition
                    // Tapping the row that is already selected is ignored, so no rebind or
                    // callback happens.
                    if (selectedPosition == pos) {
                        return
                    }

                    // 更新选中位置
                    val oldPosition = selectedPosition
                    selectedPosition = pos

                    // 刷新旧的和新的选中项
                    if (oldPosition >= 0 && oldPosition < items.size) {
                        notifyItemChanged(oldPosition)
                    }
                    notifyItemChanged(selectedPosition)
                    // A tap is a user's choice: fromUser is true (the list view passes false when
                    // it selects the default card itself).
                    callback?.onItemClick(true, pos, items.getOrNull(pos))
                }
            })
        }

        fun bindItem(item: DataWarmPackResp?) {
            if (item != null) {
                ViewUtils.show(itemView)
                // A missing durationName is shown as empty text.
                nameText?.text = item.durationName ?: ""
                ImageLoader.getInstance().displayWithOptions(iconImage, item.pic, imageOptions)
            } else {
                // A row without an item is hidden so it does not show a name and icon left over
                // from recycling.
                ViewUtils.hide(itemView)
            }
        }
    }
}
