/*
 * Shows a list of ImgInfo images in a RecyclerView, sizes each image view to fit a container box
 * by the image's aspect ratio, and opens an image gallery when an image is tapped. bindTimeline
 * supplies the image list and the timeline item, and setContainerSize changes the box and rebinds
 * every row. bindItemClick stores each row's position as its item view tag, and ImageClickListener
 * reads that tag back to pick the gallery's starting image. A single loadOptions object is shared
 * by all holders, so its resize size must be set immediately before each display call.
 */
package com.solrino.collect.dynamic.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.CardSizeHelper
import com.solrino.data.publish.ImgInfo
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import ui.click.DebouncedClickListener

/**
 * 动态图片适配器
 */
class DynamicImageAdapter : BaseRecyclerAdapter<ImgInfo>() {

    /**
     * One options object is shared by all holders. It is replaced on every createItemViewHolder,
     * and its resize size is rewritten on every bind.
     */
    private var loadOptions: ImageLoadOptions? = null
    /**
     * Set by bindTimeline; only its dataLogin nickname is read, and it is passed to the gallery.
     */
    private var timelineItem: TimelineItemResp? = null

    /** 容器宽度，用于按宽高比缩放图片，0 表示未设置 */
    private var containerWidth: Int = DisplayUtils.getMinScreenSide()

    /** 容器高度 */
    private var containerHeight: Int = DisplayUtils.dpToPxInt(200)

    /**
     * Takes the parent so the gallery can be opened with the RecyclerView's context.
     */
    inner class ImageClickListener(private val parent: ViewGroup) :
        DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            val tag = v?.tag
            // A tag that is not an Int, for example one never set by bindItemClick, is ignored and
            // no gallery opens.
            if (tag is Int) {
                // Passes the full preview list and the tapped index, so the gallery opens on the
                // tapped image.
                JumpServiceLocator.getInstance().appJumpService.openImageGallery(
                    parent.context,
                    buildPreviewList(),
                    tag,
                    timelineItem?.dataLogin?.nickname
                )
            }
        }
    }

    /**
     * 构建图片预览列表
     */
    private fun buildPreviewList(): ArrayList<ImagePreviewData>? {
        // Returns null when the adapter has no list; otherwise it builds one preview per image,
        // keeping the items' order.
        val imgInfoList = items ?: return null
        val result = ArrayList<ImagePreviewData>()
        for (info in imgInfoList) {
            result.add(
                ImagePreviewData(
                    info.url,
                    info.width,
                    info.height
                )
            )
        }
        return result
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder?.itemView
        // Returns before the tag is set when there is no item at this position.
        val imageInfo = getItem(position) ?: return
        view?.tag = position
        if (holder is BaseViewHolder) {
            val imageView = holder.getView(R.id.iv_dynamic_image) as ImageView
            val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
            val imgW = imageInfo.width
            val imgH = imageInfo.height
            // 按图片宽高比计算容器内最优尺寸，无缝隙填满容器
            if (containerWidth > 0 && containerHeight > 0) {
                val dimens = CardSizeHelper.instance
                    .computeScaledSize(imgW, imgH, containerWidth, containerHeight)
                // A result of two positive values is applied as is; anything else makes the image
                // fill the whole container, e.g. 1080×600 when the container is 1080×600.
                if (dimens[0] > 0 && dimens[1] > 0) {
                    layoutParams.width = dimens[0]
                    layoutParams.height = dimens[1]
                } else {
                    layoutParams.width = containerWidth
                    layoutParams.height = containerHeight
                }
                imageView.layoutParams = layoutParams
            }
            // If the container size is not positive, these are the layout's own values and may be
            // Android's negative MATCH_PARENT or WRAP_CONTENT constants.
            val width = layoutParams.width
            val height = layoutParams.height
            // The resize size follows the size just applied to this image view.
            loadOptions?.setResizeSizePx(width, height)
            // Because loadOptions is shared, the resize size set just above must come before this
            // call.
            UxinImageLoader.getInstance()
                .displayWithOptions(imageView, imageInfo.url, loadOptions)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        loadOptions = ImageLoadOptions.create()
            .setResizeSizeDp(110, 50)
            .setCornerRadiusDp(R.color.color_f4f4f4)

        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(
            R.layout.dynamic_detail_double_item_image,
            parent,
            false
        )
        view.setOnClickListener(ImageClickListener(parent))
        return BaseViewHolder(view)
    }

    /**
     * 绑定动态数据和图片列表
     */
    fun bindTimeline(timelineItem: TimelineItemResp?, list: List<ImgInfo>? = null) {
        this.timelineItem = timelineItem
        // The timeline item is stored before the list changes, so later taps pass the new
        // nickname.
        setItems(list)
    }

    /**
     * 设置容器尺寸，用于按宽高比缩放图片
     */
    fun setContainerSize(width: Int, height: Int) {
        containerWidth = width
        containerHeight = height
        // Rebinds every row so the new box size is applied.
        notifyDataSetChanged()
    }
}
