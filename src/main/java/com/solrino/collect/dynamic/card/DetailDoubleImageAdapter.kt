/*
 * Shows a timeline item's images, sizing each image view from the image's own dimensions and the
 * configured item box. Each bind stores the item's position in the view tag, resizes the
 * ImageView, and loads the image through ImageLoader using the shared loadOptions. A click reads
 * that tag and opens the image preview at that index, with every image in the list and the
 * nickname from the timeline item.
 */
package com.solrino.collect.dynamic.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.ImageSizeCalculator
import com.solrino.data.publish.ImgInfo
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import listener.ClickListener
import chat.JumpServiceLocator

class DetailDoubleImageAdapter : BaseListRecyclerAdapter<ImgInfo>() {

    private var timelineItem: TimelineItemResp? = null
    private var loadOptions: ImageOptions? = null

    /**
     * The item box defaults to the full screen width and 200dp in height; setItemSize replaces
     * both values.
     */
    private var itemWidth: Int = DensityUtils.getScreenWidth()

    private var itemHeight: Int = DensityUtils.dp2px(200)

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(viewHolder, position, viewType)
        val itemView = viewHolder?.itemView
        val imgInfo = getItem(position)
        if (imgInfo == null)
            return
        // The click handler in createItemViewHolder reads this tag as the preview start index.
        itemView?.tag = position

        if (viewHolder is BaseViewHolder) {
            val ivImg = viewHolder.getView(R.id.iv_dynamic_image) as ImageView
            val layoutParams = ivImg.layoutParams

            val imgWidth = imgInfo.width
            val imgHeight = imgInfo.height

            // If either dimension of the box is not positive, the inflated layout params are kept
            // unchanged and are also used as the load size.
            if (itemWidth > 0 && itemHeight > 0) {
                val imageSizes = ImageSizeCalculator.getInstance().calculateSize(
                    imgWidth, imgHeight,
                    itemWidth, itemHeight
                )

                // A non-positive size from the calculator falls back to the full box size.
                if (imageSizes[0] > 0 && imageSizes[1] > 0) {
                    layoutParams.width = imageSizes[0]
                    layoutParams.height = imageSizes[1]
                } else {
                    layoutParams.width = itemWidth
                    layoutParams.height = itemHeight
                }
                ivImg.layoutParams = layoutParams
            }

            // The shared options are resized just before each load, so each load uses the size of
            // the view being bound.
            loadOptions?.apply {
                setSize(layoutParams.width, layoutParams.height)
            }
            ImageLoader.getInstance().loadImage(ivImg, imgInfo.url, loadOptions)
        }

    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The options are rebuilt each time a holder is created and are shared by all holders, so
        // the most recent instance is the one used by later binds.
        loadOptions = ImageOptions.create().setDefaultSize(110, 50).setPlaceholder(R.color.color_f4f4f4)

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dynamic_detail_double_item_image, parent, false)
        view.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View?) {
                //跳转到图片预览页面
                val tag = v?.tag
                // The tag is only an Int after a bind, so a click before binding does nothing.
                if (tag is Int) {
                    JumpServiceLocator.getInstance().appJumpService.openImagePreview(
                        parent.context, buildPreviewList(), tag,
                        timelineItem?.dataLogin?.nickname
                    )
                }
            }
        })

        return BaseViewHolder(view)
    }

    /**
     * Returns null when the adapter has no data; otherwise it copies the url and size of each
     * image, in list order.
     */
    private fun buildPreviewList(): ArrayList<ImagePreviewData>? {
        //构建预览列表
        val dataList = dataList ?: return null

        val list = ArrayList<ImagePreviewData>()
        val itemCount = dataList.size
        for (i in 0 until itemCount) {
            val imgInfo = dataList[i]
            list.add(ImagePreviewData(imgInfo.url, imgInfo.width, imgInfo.height))
        }

        return list
    }

    fun setData(
        timelineItemResp: TimelineItemResp?,
        dataList: List<ImgInfo>? = null
    ) {
        this.timelineItem = timelineItemResp
        setData2(dataList)

    }

    /**
     * Triggers a full rebind so that every view is resized to the new box.
     */
    fun setItemSize(width:Int,height:Int) {
        this.itemWidth = width
        this.itemHeight = height
        notifyDataSetChanged()
    }
}
