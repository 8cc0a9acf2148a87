/*
 * RecyclerView adapter that shows a row per noble style, with a name and an image, and marks one
 * row as selected by giving it a different background. The choice is held as one index,
 * selectedPosition. A click moves that index, redraws the old and new rows, and reports the new
 * index and item to the listener. Binding writes each item's isSelected flag from that index, so
 * the flags follow the adapter rather than the other way round. The list is replaced as a whole
 * through updateData or clearData, and each of these redraws every row.
 */
package com.solrino.gift.view.noble

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.noble.DataNobleStyle
import com.solrino.giftmodule.R

class GiftNobleStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row, starting at the first row; the hosting list view also assigns
     * it directly, and neither clearData nor updateData resets it.
     */
    var selectedPosition: Int = 0

    private val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(20, 20)
        .placeHolderAndError(R.drawable.rank_li_icon_regift_n)

    var listener: NobleStyleListener? = null
    var styles: MutableList<DataNobleStyle> = mutableListOf()

    private fun onItemClick(holder: GiftNobleStyleViewHolder, view: View) {
        val adapterPosition = holder.adapterPosition
        // Clicks on the row that is already selected are ignored, as are clicks while the holder
        // has no position (adapterPosition is -1 during a pending layout) or an index past the end
        // of the list.
        if (adapterPosition != selectedPosition && adapterPosition >= 0 && adapterPosition < itemCount) {
            val data = styles[adapterPosition]
            val oldPosition = selectedPosition
            selectedPosition = adapterPosition
            // The three-argument onBindViewHolder is not overridden, so the payload is ignored and
            // both rows go through a full bind below.
            notifyItemChanged(oldPosition, true)
            notifyItemChanged(selectedPosition, true)
            listener?.onNobleStyleSelected(selectedPosition, data)
        }
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftNobleStyleViewHolder) {
            val item = styles[position]
            holder.nameView.text = item.name
            // The flag is written back into the shared data object here, so a click moving the
            // selection from row 0 to row 2 leaves item 0 false and item 2 true once both rows
            // rebind.
            val isSelected = selectedPosition == position
            UxinImageLoader.getInstance().displayWithOptions(
                holder.giftImage,
                item.giftPanelPic,
                imageOptions,
            )
            if (isSelected) {
                item.isSelected = true
                val bgRes = R.drawable.rect_0fff8383_w1_ff8383_c100
                holder.itemBg.setBackgroundResource(bgRes)
            } else {
                item.isSelected = false
                val unselectedBgRes = R.drawable.rect_1fffffff_w1_1af2f2f3_c100
                holder.itemBg.setBackgroundResource(unselectedBgRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_gift_noble_style_select_layout,
                parent,
                false,
            )
        val holder = GiftNobleStyleViewHolder(view)
        // The click listener is attached once per holder, so the position is looked up at click
        // time because a recycled holder shows different rows.
        holder.itemView.setOnClickListener {
            onItemClick(holder, it)
        }
        return holder
    }

    class GiftNobleStyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBg: View = itemView.findViewById(R.id.item_bg)
        val giftImage: ShapeableImageView = itemView.findViewById(R.id.iv_gift)
        val nameView: TextView = itemView.findViewById(R.id.tv_gift_name)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        styles.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<DataNobleStyle>?) {
        // A null list is ignored and the current rows stay as they are; use clearData to empty the
        // list.
        if (newData != null) {
            styles.clear()
            styles.addAll(newData)
            notifyDataSetChanged()
        }
    }
}
