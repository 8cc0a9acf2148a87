/*
 * Shows a list of noble styles as rows with a cover image and a name, and keeps one row
 * highlighted through selectedPosition. A tap on a row moves the selection: it stores the new
 * index, asks RecyclerView to redraw the old and new rows, then reports the choice to the
 * OnStyleClickListener. Binding compares each row's position with selectedPosition to pick the
 * highlighted or plain background and to set the style's own selected flag. updateStyles and
 * clearStyles replace the list contents in place and redraw everything, but neither resets
 * selectedPosition.
 */
package com.solrino.gift.view.noble

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.noble.DataNobleStyle
import com.solrino.giftmodule.R

/**
 * 礼物面板贵族样式列表适配器
 */
class GiftNobleStyleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Public and mutable, so any change made to it outside updateStyles or clearStyles needs its
     * own notify call.
     */
    var styles: MutableList<DataNobleStyle> = mutableListOf()
    /**
     * Starts at 0, so the first row shows as selected as soon as data arrives; it is not checked
     * against the list size, so if the list shrinks below it no row is highlighted.
     */
    var selectedPosition = 0
    private var clickListener: OnStyleClickListener? = null
    
    /**
     * One set of options shared by every row: a 20x20 request with the same drawable for
     * placeholder and error.
     */
    private val imageOptions: ImageOptions = ImageOptions.create()
        .size(20, 20)
        .placeHolderAndError(R.drawable.rank_li_icon_regift_n)
    
    class GiftNobleStyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBackground: View = itemView.findViewById(R.id.item_bg)
        val coverImage: ShapeableImageView = itemView.findViewById(R.id.iv_gift)
        val nameText: TextView = itemView.findViewById(R.id.tv_gift_name)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gift_noble_style_select_layout, parent, false)
        
        val holder = GiftNobleStyleViewHolder(view)
        
        // Set once per holder; the position is read at click time, so the listener follows
        // whatever row the holder is showing then.
        holder.itemView.setOnClickListener { v: View? ->
            val position = holder.adapterPosition
            // Ignores taps on the row already selected and positions outside 0 until itemCount,
            // such as the -1 RecyclerView reports for a holder with no position.
            if (position != selectedPosition && position >= 0 && position < itemCount) {
                val newStyle = styles[position]
                // Kept before selectedPosition is overwritten, because the previously highlighted
                // row must be redrawn too.
                val oldPosition = selectedPosition
                
                selectedPosition = position
                // A non-null payload lets RecyclerView's default item animator reuse the same
                // holder for the change; since no payload-aware bind is overridden, the full
                // onBindViewHolder still runs.
                notifyItemChanged(oldPosition, true)
                notifyItemChanged(position, true)
                
                clickListener?.onStyleSelected(selectedPosition, newStyle)
            }
        }
        
        return holder
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GiftNobleStyleViewHolder -> {
                val style = styles[position]
                
                holder.nameText.text = style.name
                
                // 加载贵族样式封面图
                ImageLoader.getInstance().displayImage(
                    holder.coverImage,
                    style.giftPanelPic,
                    imageOptions
                )
                
                // 设置选中状态背景
                if (selectedPosition == position) {
                    // The selected flag on each style is only written when its row is bound.
                    style.setSelected(true)
                    holder.itemBackground.setBackgroundResource(R.drawable.rect_0fff8383_w1_ff8383_c100)
                } else {
                    style.setSelected(false)
                    holder.itemBackground.setBackgroundResource(R.drawable.rect_1fffffff_w1_1af2f2f3_c100)
                }
            }
        }
    }
    
    override fun getItemCount(): Int {
        return styles.size
    }
    
    @SuppressLint("NotifyDataSetChanged")
    fun updateStyles(newStyles: List<DataNobleStyle>?) {
        newStyles?.let {
            styles.clear()
            styles.addAll(it)
            notifyDataSetChanged()
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    fun clearStyles() {
        styles.clear()
        notifyDataSetChanged()
    }
    
    fun getOnStyleClickListener(): OnStyleClickListener? {
        return clickListener
    }
    
    fun setOnStyleClickListener(listener: OnStyleClickListener?) {
        clickListener = listener
    }
}
