/*
 * Shows a list of gift styles and keeps one of them selected. Each row's click handler moves
 * selectedPosition, has RecyclerView rebind the old and new rows, and then tells the listener.
 * Binding reads selectedPosition to pick the row background and to write isSelected onto the data
 * item. It reads isUnlock and isRandomStyle to set the icon and lock views. updateItems and
 * clearItems replace the backing list and redraw every row without changing selectedPosition.
 */
package com.solrino.gift.view.collect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.DataGoodsCollectStyle
import com.solrino.giftmodule.R

/**
 * 礼物收集玩法 款式选择列表adapter
 */
class GiftCollectStyleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 选中的位置
     */
    var selectedPosition: Int = 0

    /**
     * 款式选择监听器
     */
    var listener: OnStyleSelectListener? = null

    /**
     * 款式数据
     */
    var items: MutableList<DataGoodsCollectStyle> = mutableListOf()

    // 图片占位符参数
    private val placeholder = ImageOptions.create()
        .size(24, 24)
        .placeHolderAndError(R.drawable.rank_li_icon_regift_n)

    /**
     * The click handler is added once per holder and reads adapterPosition only at click time, so
     * it follows the holder as it is recycled to other rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_gift_collect_style_select_layout,
                parent,
                false
            )
        val viewHolder = GiftCollectStyleViewHolder(itemView)
        viewHolder.itemView.setOnClickListener { view ->
            val index = viewHolder.adapterPosition
            // Tapping the row that is already selected does nothing, so the listener is not called
            // again for the same style.
            if (index == selectedPosition) return@setOnClickListener
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no current
            // row, and this range check drops such clicks.
            if (index in 0 until itemCount) {
                val style = items[index]
                // Example: with row 0 selected, tapping row 2 sets previousIndex to 0 and
                // selectedPosition to 2, so rows 0 and 2 are rebound with their new backgrounds.
                val previousIndex = selectedPosition
                selectedPosition = index
                // notify unselected
                notifyItemChanged(previousIndex, true)
                // notify newly selected
                notifyItemChanged(selectedPosition, true)
                listener?.onStyleSelected(selectedPosition, style)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The payload passed by notifyItemChanged is not read here, so each change rebinds the whole
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftCollectStyleViewHolder) {
            val item = items[position]
            holder.nameView.text = item.styleName
            if (item.isUnlock) {
                holder.lockIconView.visibility = View.GONE
                holder.iconView.alpha = 1f
            } else {
                holder.lockIconView.visibility = View.VISIBLE
                holder.iconView.alpha = 0.4f
            }
            // A random style hides the lock icon even when it is locked, but keeps any 0.4 alpha
            // set above.
            if(item.isRandomStyle) {
                holder.lockIconView.visibility = View.GONE
                holder.iconView.visibility = View.GONE
            } else {
                holder.iconView.visibility = View.VISIBLE
            }
            // The image is loaded for every row, including random-style rows whose icon is hidden.
            ImageLoader.getInstance().load(
                holder.iconView,
                item.styleImgUrl,
                placeholder
            )

            // isSelected on the item is written only here, so it matches selectedPosition only for
            // rows bound since the last selection change.
            if (selectedPosition == position) {
                item.isSelected = true
                holder.itemBackground.setBackgroundResource(R.drawable.rect_0fff8383_w1_ff8383_c100)
            } else {
                item.isSelected = false
                holder.itemBackground.setBackgroundResource(R.drawable.rect_1fffffff_w1_1af2f2f3_c100)
            }
        }
    }

    /**
     * 清空数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * 更新款式列表
     * @param list 新的款式列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<DataGoodsCollectStyle>?) {
        // A null list leaves the current items in place.
        if (list != null) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * 礼物收集样式ViewHolder，用于承载款式选择item的视图容器
     */
    class GiftCollectStyleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * 款式名称TextView
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_gift_name)

        /**
         * 款式图标ImageView
         */
        val iconView: ShapeableImageView = itemView.findViewById(R.id.iv_gift)

        /**
         * 未解锁状态图标ImageView
         */
        val lockIconView: ShapeableImageView = itemView.findViewById(R.id.iv_gift_lock)

        /**
         * 款式item背景VIew
         */
        val itemBackground: View = itemView.findViewById(R.id.item_bg)
    }
}
