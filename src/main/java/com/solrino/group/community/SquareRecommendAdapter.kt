/*
 * Adapter for the recommendation row of the community square. Each card shows a group's name and
 * cover and reports a debounced tap to listener. The compact flag picks one of two size sets in
 * init, and in compact mode every bind also divides the screen width among the items. Card width
 * and height are written into each item's layout params on bind rather than taken from the layout.
 */
package com.solrino.group.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * 圈子广场-推荐区列表
 * */
class SquareRecommendAdapter(
    val compact: Boolean
) : BaseRecyclerAdapter<DataGroupRecommendation>() {

    /**
     * Pixel sizes converted from dp in init; calculateItemWidth can later replace coverWidth.
     */
    private var coverWidth: Int
    private var itemHeight: Int
    private var imageWidth: Int
    private var imageHeight: Int

    var listener: GroupRecommendationView? = null

    init {
        if (compact) {
            coverWidth = DisplayUtils.dpToPxInt(78)
            itemHeight = DisplayUtils.dpToPxInt(110)
            imageWidth = DisplayUtils.dpToPxInt(66)
            imageHeight = DisplayUtils.dpToPxInt(80)
        } else {
            coverWidth = DisplayUtils.dpToPxInt(52)
            itemHeight = DisplayUtils.dpToPxInt(80)
            imageWidth = DisplayUtils.dpToPxInt(44)
            imageHeight = DisplayUtils.dpToPxInt(60)
        }
    }

    /**
     * In compact mode with items, the width is screen width divided by item count, minus 5 dp. For
     * example, a 1080 px screen with 4 items at density 3 gives 270 - 15 = 255 px. The result is
     * stored, so it stays in use if the list later becomes empty; otherwise the init value is
     * returned.
     */
    private fun calculateItemWidth(context: Context): Int {
        if (compact && itemCount > 0) {
            coverWidth = (DensityUtils.getScreenWidth(context) / itemCount) - DisplayUtils.dpToPxInt(5)
        }
        return coverWidth
    }

    @Suppress("SameParameterValue")
    private fun measureTextWidth(textView: TextView?): Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView?.measure(widthMeasureSpec, heightMeasureSpec)
        return textView?.measuredWidth ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val recommendData: DataGroupRecommendation = getItem(position)
        // Only RecommendCardViewHolder is filled here; other holder types get only what the base
        // class binds.
        if (holder is RecommendCardViewHolder) {
            holder.titleText.text = recommendData.name

            UxinImageLoader.getInstance().displayWithOptions(
                holder.coverImage,
                recommendData.coverPic,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_72_98)
                    .setResizeSizeDp(imageWidth, imageHeight)
            )

            // Set on every bind because a recycled view keeps the layout params from the item it
            // showed before.
            holder.itemView.layoutParams.width = calculateItemWidth(holder.itemView.context)
            holder.itemView.layoutParams.height = itemHeight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.group_community_square_recommend,
                parent,
                false
            )
        ).apply {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The position is read at tap time, so the current item is reported; if
                    // getItem gives null, the tap is ignored.
                    val groupData =
                        this@SquareRecommendAdapter.getItem(adapterPosition) ?: return
                    listener?.showGroupRecommendation(groupData)
                }
            })
        }
    }

    class RecommendCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView = itemView.findViewById(R.id.iv_bg_group_recommend)
        var titleText: TextView = itemView.findViewById(R.id.tv_title_group_recommend)
    }
}
