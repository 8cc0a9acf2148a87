/*
 * Binds teen-mode feed items into a two-column staggered grid and sizes each cover from the item's
 * own dimensions. bindItem picks a width and height by item type. getAspectRatio turns them into
 * one of three ConstraintLayout ratio strings. That string sets the cover's ratio and, through
 * calcItemWidth, the pixel size requested from the image loader. appendData adds later pages after
 * the current items.
 */
package com.solrino.person.youth

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R

class TeenagerAdapter(private val context: Context) : BaseRecyclerAdapter<DataTeenagerMode>() {

    private val spanCount = 1
    /**
     * Used as both width and height for any type other than 2, so those items always fall through
     * to the square ratio.
     */
    private val defaultWidth = 180

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_teenager_square, parent, false)
        return TeenagerViewHolder(view)
    }

    override fun isLoadMoreEnabled(): Boolean = true
    override fun shouldShowMiniPlayer(): Boolean = false
    /**
     * The start position is read before addAll so the notified range begins at the old end: with
     * 10 items and 5 new ones it reports (10, 5). A null list is ignored.
     */
    fun appendData(list: List<DataTeenagerMode>?) {
        if (list != null) {
            val position = items.size
            items.addAll(list)
            notifyItemRangeInserted(position, list.size)
        }
    }

    /**
     * Cover holders take one column of the staggered grid, and any other holder the base adapter
     * binds is stretched across the full width.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (holder is TeenagerViewHolder) {
                layoutParams.isFullSpan = false
            } else {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Cover, ratio and title are bound here, after the base click wiring, for cover holders whose
     * position resolves to an item.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is TeenagerViewHolder) {
            getItem(position)?.let {
                bindItem(holder, it)
            }
        }
    }

    /**
     * Type 105 hides the video tag and keeps the 180x180 default, so it is square. Type 2 shows
     * the tag and uses the item's own size. Other types leave the tag as it was and stay square.
     */
    private fun bindItem(holder: TeenagerViewHolder, modeData: DataTeenagerMode) {
        var width = defaultWidth
        var height = defaultWidth

        when (modeData.type) {
            105 -> {
                holder.videoTagImage.visibility = View.GONE
            }

            2 -> {
                holder.videoTagImage.visibility = View.VISIBLE
                width = modeData.width
                height = modeData.height
            }
        }
        val aspectRatio = getAspectRatio(width, height)
        // The layout's constraints are cloned, changed and re-applied so a recycled holder does
        // not keep the previous item's ratio.
        val set = ConstraintSet()
        set.clone(holder.contentLayout)
        set.setDimensionRatio(holder.coverImage.id, aspectRatio)
        set.applyTo(holder.contentLayout)

        // These two values are the width and height passed to setResizeSizePx, so the crop matches
        // the ratio set above.
        val columnWidth = getScreenColumnWidth(context)
        val itemWidth = calcItemWidth(context, aspectRatio)
        UxinImageLoader.getInstance().displayWithOptions(
            holder.coverImage, modeData.background, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(
                R.color.color_f4f4f4
            ).setResizeSizePx(columnWidth, itemWidth)
        )
        holder.titleView.text = modeData.title
    }

    /**
     * 根据图片视频设定的宽高比，获取 item 的高度
     */
    private fun calcItemWidth(context: Context, aspectRatio: String): Int {
        val itemWidth1To1 = getScreenColumnWidth(context)

        // For a 500 px column, "h,16:9" gives 500 * 9 / 16 = 281 (integer division), "h,9:16"
        // gives 8000 / 9 = 888, and anything else returns 500.
        return when (aspectRatio) {
            "h,16:9" -> {
                itemWidth1To1 * 9 / 16
            }

            "h,9:16" -> {
                itemWidth1To1 * 16 / 9
            }

            else -> {
                // "h,1:1"
                itemWidth1To1
            }
        }
    }

    private fun getScreenColumnWidth(context: Context): Int {
        // 30 dp is taken off for spacing and the rest is halved: on a 1080 px screen where 30 dp
        // is 90 px, (1080 - 90) / 2 = 495.
        val screenWidth = DensityUtils.getScreenWidth(context)
        val padding = DensityUtils.dpToPx(context, 30f)
        val columnWidth = (screenWidth - padding) / 2
        return columnWidth
    }

    /**
     * 根据宽高，获得要裁成的宽高比
     */
    private fun getAspectRatio(width: Int, height: Int): String {
        // Float division keeps the fraction: 2000x1000 gives 2.0 and crops to 16:9, 500x1000 gives
        // 0.5 and crops to 9:16, and 1000x1000 or a zero side gives square. The "h" prefix makes
        // ConstraintLayout derive height from width.
        if (width > 0 && height > 0) {
            val videoRatio = width / height.toFloat()
            if (videoRatio >= 16f / 9) {
                // 裁成 16:9 宽屏
                return "h,16:9"
            }
            if (videoRatio <= 9f / 16) {
                // 裁成 9:16
                return "h,9:16"
            }
        }
        // 裁成正方形
        return "h,1:1"
    }

    fun getSpanCount(): Int = spanCount

    /**
     * Looks up each item view once per inflated layout, so binding needs no further lookups.
     */
    class TeenagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_content)
        val coverImage: AppCompatImageView = itemView.findViewById(R.id.iv_cover)
        val videoTagImage: AppCompatImageView = itemView.findViewById(R.id.iv_video_tag)
        val dramaTagView: AppCompatTextView = itemView.findViewById(R.id.tv_drama_tag)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    }
}
