package com.solrino.group.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listener.ClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation
import com.solrino.sharedbox.utils.DensityUtils

/**
 * Lists recommended groups as cards with a cover and a title, using one of two size presets chosen
 * by fillWidth. Binding sets the cover image at the preset cover size, sets the card height to the
 * preset height, and sets the card width to a fixed preset or, with fillWidth, to screen width
 * divided by item count minus 5dp. Each holder gets one click listener when it is created; the
 * listener looks up the item at the holder's current position and passes it to clickListener.
 */
class NewGroupRecommendAdapter(val fillWidth: Boolean) :
    BaseRecyclerViewAdapter<DataGroupRecommendation>() {

    var clickListener: OnRecommendClickListener? = null
    private var itemWidth = 0
    private var itemHeight = 0
    private var coverWidth = 0
    private var coverHeight = 0

    /**
     * The fillWidth preset is larger: a 78x110dp card with a 66x80dp cover, against 52x80dp with a
     * 44x60dp cover otherwise.
     */
    init {
        if (fillWidth) {
            itemWidth = DensityUtils.dpToPx(78)
            itemHeight = DensityUtils.dpToPx(110)
            coverWidth = DensityUtils.dpToPx(66)
            coverHeight = DensityUtils.dpToPx(80)
        } else {
            itemWidth = DensityUtils.dpToPx(52)
            itemHeight = DensityUtils.dpToPx(80)
            coverWidth = DensityUtils.dpToPx(44)
            coverHeight = DensityUtils.dpToPx(60)
        }
    }

    /**
     * Example: a 1080px screen, 5 items and 3px per dp give 1080 / 5 - 15 = 201px, which replaces
     * the preset width in itemWidth.
     */
    private fun calculateItemWidth(context: Context): Int {
        if (fillWidth && itemCount > 0) {
            itemWidth = DensityUtils.getScreenWidth(context) / itemCount -
                    DensityUtils.dpToPx(5)
        }
        return itemWidth
    }


    /**
     * Measures the view with unspecified width and height, so the result is the text's natural
     * width; a null view gives 0.
     */
    private fun measureTextWidth(textView: TextView?): Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView?.measure(widthMeasureSpec, heightMeasureSpec)
        return textView?.measuredWidth ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Despite its name, this holds the data item for the row.
        val groupHolder: DataGroupRecommendation = getItem(position)

        if (holder is GroupHolder) {
            holder.titleView.text = groupHolder.name
            ImageLoader.getInstance().displayImage(
                holder.coverView, groupHolder.coverPic,
                ImageOptions.create().placeHolderAndError(R.drawable.bg_placeholder_72_98)
                    .size(coverWidth, coverHeight)
            )

            // Both sizes are written into the item's existing layout params object.
            holder.itemView.layoutParams.width = calculateItemWidth(holder.itemView.context)
            holder.itemView.layoutParams.height = itemHeight
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = GroupHolder(
            LayoutInflater.from(parent.context).
            inflate(R.layout.group_community_square_recommend, parent, false)
        )
        holder.itemView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // The position is read at click time, so the click reports the item the holder
                // shows now.
                val data = getItem(holder.adapterPosition)
                if (data != null)
                    clickListener?.onRecommendClick(data)
            }
        })
        return holder
    }

    class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverView: ImageView = itemView.findViewById(R.id.iv_bg_group_recommend)
        var titleView: TextView = itemView.findViewById(R.id.tv_title_group_recommend)
    }
}
