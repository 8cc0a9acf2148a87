/*
 * Lays out youth-mode entries as two-column cards whose cover shape depends on the server data.
 * Rows come in through appendItems, and bindItemClickListeners receives each holder with its
 * position and fills the card. Only type 2 entries use the server width and height, which
 * getRatioLabel turns into one of three ConstraintLayout ratios. That ratio is applied to the
 * cover and also sets the size the image is requested at, while the card width comes from the
 * screen width.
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
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R

/**
 * Youth 首页列表适配器。
 */
class TeenagerHomeAdapter(
    private val context: Context,
) : BaseListRecyclerAdapter<DataTeenagerMode>() {

    /** 默认卡片边长。 */
    private val defaultSize = 180

    override fun isMiniPlayerPaddingEnabled(): Boolean = false

    override fun isFooterEnabled(): Boolean = true

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val item = getItem(position) ?: return
        // The cast holds because createItemViewHolder builds every item holder as a
        // TeenagerItemHolder.
        bindItem(holder as TeenagerItemHolder, item)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return TeenagerItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_teenager_square, parent, false)
        )
    }

    fun appendItems(list: List<DataTeenagerMode>?) {
        if (list != null) {
            // Inserting at the previous count notifies only the appended range, and a null list
            // changes nothing.
            val oldSize = dataList.size
            data.addAll(list)
            notifyItemRangeInserted(oldSize, list.size)
        }
    }

    /**
     * 绑定服务端给出的 width/height + 标签 + 底图 + 文案。
     */
    private fun bindItem(holder: TeenagerItemHolder, module: DataTeenagerMode) {
        // Other types keep 180 by 180, which always resolves to the square label.
        var width = defaultSize
        var height = defaultSize
        when (module.type) {
            2 -> {
                holder.videoTag.visibility = View.VISIBLE
                width = module.width
                height = module.height
            }
            else -> holder.videoTag.visibility = View.GONE
        }

        val ratio = getRatioLabel(width, height)
        val constraintSet = ConstraintSet()
        // Cloning the layout's current constraints before changing only the cover ratio keeps the
        // other constraints, and the leading h makes the cover height follow its width.
        constraintSet.clone(holder.contentLayout)
        constraintSet.setDimensionRatio(holder.coverImage.id, ratio)
        constraintSet.applyTo(holder.contentLayout)

        // Despite the names, imgWidth holds the height derived from the ratio and imgHeight holds
        // the card width, which is passed to resize first. Example: a 1080px screen at density 3
        // gives (1080 - 90) / 2 = 495, so 16:9 asks for 495 by 278 and 9:16 asks for 495 by 880.
        val imgWidth = computeImageWidth(context, ratio)
        val imgHeight = getCardWidth(context)
        ImageLoader.getInstance().displayImage(
            holder.coverImage,
            module.background,
            ImageOptions.create()
                .placeholder(R.color.color_f4f4f4)
                .resize(imgHeight, imgWidth),
        )
        holder.titleView.text = module.title
    }

    private fun computeImageWidth(context: Context, ratio: String): Int {
        val originalWidth = getCardWidth(context)
        return when (ratio) {
            "h,16:9" -> originalWidth * 9 / 16
            "h,9:16" -> originalWidth * 16 / 9
            else -> originalWidth
        }
    }

    /**
     * 卡片宽度（屏宽减去 30dp 间距之后两列均分）。
     */
    private fun getCardWidth(context: Context): Int {
        return (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30f)) / 2
    }

    private fun getRatioLabel(width: Int, height: Int): String {
        // 2000 by 1000 gives 2.0 and maps to h,16:9, 1000 by 2000 gives 0.5 and maps to h,9:16,
        // and 800 by 600 gives about 1.33 and stays square. A zero or negative side also falls
        // back to square.
        if (width > 0 && height > 0) {
            val radio = width.toFloat() / height.toFloat()
            if (radio >= 16f / 9f) return "h,16:9"
            if (radio <= 9f / 16f) return "h,9:16"
        }
        return "h,1:1"
    }

    class TeenagerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_content)
        val coverImage: AppCompatImageView = itemView.findViewById(R.id.iv_cover)
        val videoTag: AppCompatImageView = itemView.findViewById(R.id.iv_video_tag)
        val dramaTag: AppCompatTextView = itemView.findViewById(R.id.tv_drama_tag)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    }
}
