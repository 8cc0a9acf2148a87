/*
 * Lays out up to nine timeline images as a grid of cells. setImageList trims the list, picks a
 * cell size, reuses or inflates cell views cached in cellViews, binds each cell to an image and
 * requests layout. onMeasure and onLayout then place one image at its own computed size, four
 * images two by two, and any other count in three columns. cellWidth and cellHeight are shared:
 * setImageList and measuring write them, while onLayout and bindItemView read them. Setters such
 * as setImgLimitCount, setGap and setLowRAMPhoneFlag therefore need to run before setImageList to
 * affect binding.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.data.publish.ImgInfo
import com.solrino.sharedbox.analytics.ExposureReporter
import com.solrino.sharedbox.dynamic.DynamicStatReporter
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineItemClickListener
import com.solrino.unitydata.TimelineItemResp
import app.appinit.AppResources
import kotlin.math.min
import ui.click.DebouncedClickListener

/**
 * 九宫格图片布局
 *
 * 单图尺寸规则:
 *
 * 宽 >= 高: 宽 [mSignalImageLength]，高 [mSignalImageLength] / min([mSignalCriticalRatio], 宽高比)
 * 高 > 宽: 宽 [mSignalImageLength] / min([mSignalCriticalRatio], 高宽比)，高 [mSignalImageLength]
 */
class SquareGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val TAG = SquareGridLayout::class.java.simpleName

    /**
     * Fixed for each instance from the display width minus twice dip2px(12), not from the width
     * the parent offers; onMeasure uses it whenever the width is not EXACTLY.
     */
    private val contentWidth: Double =
        (AppResources.getInstance().context.resources.displayMetrics.widthPixels -
                2 * DensityUtils.dip2px(AppResources.getInstance().context, 12f)).toDouble() // 可允许的内容宽度
    /**
     * Base length for the longer side of a single image; for a contentWidth of 1000 px it is 700
     * px.
     */
    var mSignalImageLength = contentWidth * 0.7
    /**
     * With 1.5, the shorter side of a single image is never less than mSignalImageLength / 1.5,
     * however long the image is.
     */
    var mSignalCriticalRatio = 1.5 // 九宫格单个图片的宽高临界值
    private var gap = DensityUtils.dip2px(AppResources.getInstance().context, 6f)
    /**
     * Every cell ever inflated, indexed by grid position. Cells removed from the layout stay here
     * so addChildView can reattach them, with their click listener, when a later list is longer.
     */
    private val cellViews = mutableListOf<View>()// 子view
    private var cellWidth = 0.0
    private var cellHeight = 0.0
    private var imageList: List<ImgInfo>? = null

    private var imgLimitCount: Int = -1 // 图片展示的数量，大于 0 时，达到限制之后，最后一张图片显示为剩余数量的蒙层
    /**
     * If this is null when a cell is first inflated, that cell never gets a click listener, even
     * if one is set later.
     */
    private var itemClickListener: ImagePreviewHelper? = ImagePreviewHelper()
    /**
     * The list after the nine-item cut but before the imgLimitCount cut, so the preview can open
     * images that have no cell.
     */
    private var displayedImages: List<ImgInfo>? = null
    private var timelineItem: TimelineItemResp? = null
    private var analyticsPage: String? = null
    private var cardCallback: DynamicStatReporter? = null
    private var mClickListener: TimelineItemClickListener? = null
    private var lowRAMPhone = false

    fun setItemOnClickListener(itemClickListener: ImagePreviewHelper?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Reattaches the cached cell for this index, or inflates, wires and caches a new one. Cached
     * cells past childCount have been detached by setImageList's removal branch, which lets
     * addView accept them again.
     */
    private fun addChildView(index:Int) {
        val cellView = if (index < cellViews.size) {
            cellViews[index]
        } else {
            getNewItemView().apply {
                itemClickListener?.let {
                    setOnClickListener(object : DebouncedClickListener() {
                        // Runs in this order: stat report, preview, exposure event, then the
                        // timeline listener. It reads the fields at click time, so a reused cell
                        // acts on the item bound most recently.
                        override fun onDebouncedClick(v: View) {
                            cardCallback?.reportViewGraphClick()
                            itemClickListener?.showImagePreview(
                                v,
                                index,
                                displayedImages,
                                timelineItem?.dataLogin?.nickname
                            )
                            timelineItem?.apply {
                                ExposureReporter.reportExposure(
                                    "contentconsume_click",
                                    analyticsPage,
                                    this
                                )
                            }
                            mClickListener?.onItemClick(v, timelineItem)
                        }
                    })
                }
                cellViews.add(this)
            }
        }
        addView(cellView)
    }

    fun setGap(gap: Int) {
        this.gap = gap
    }

    fun setSignalImageLength(length: Double) {
        mSignalImageLength = length
    }

    fun setSignalCriticalRatio(criticalRatio: Double) {
        mSignalCriticalRatio = criticalRatio
    }

    /**
     * 设置九宫格图片
     */
    fun setImageList(item: TimelineItemResp, analyticsPage: String?) {
        // Same as the three-argument form with no stat reporter, so cell clicks skip
        // reportViewGraphClick.
        setImageList(item, analyticsPage, null)
    }

    /**
     * 设置九宫格需要显示的图片数量，达到限制之后，最后一张图片显示为剩余数量的蒙层
     */
    /**
     * On a low-RAM phone the cell images are decoded in RGB565.
     */
    fun setLowRAMPhoneFlag(lowRAMPhone: Boolean) {
        this.lowRAMPhone = lowRAMPhone
    }

    fun setImgLimitCount(imgLimitCount: Int) {
        this.imgLimitCount = imgLimitCount
    }

    /**
     * Stores the item, page and reporter before anything else, because cell click handlers read
     * them later.
     */
    fun setImageList(timelineItem: TimelineItemResp?, analyticsPage: String?, callback: DynamicStatReporter?) {
        this.timelineItem = timelineItem
        this.analyticsPage = analyticsPage
        this.cardCallback = callback

        var list: List<ImgInfo>? = null
        timelineItem?.imgTxtResp?.imgList?.let {
            list = it
        }

        // A null item, a null image list or an empty one hides the grid and returns, so sizing and
        // binding below run only with at least one image.
        if (isNullOrEmpty(list)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // 最大数量不能超过九宫格
        list = list!!.takeIf { it.size > 9 }?.subList(0, 9) ?: list
        // Clamps the field itself, so a limit of 12 stays 9 for later calls too.
        if (imgLimitCount > 9) {
            imgLimitCount = 9
        }
        displayedImages = list

        // 如果有限制显示的数量，设置应该展示的图片
        var maxCount = 0
        // With 9 images and a limit of 6, maxCount is 3 and the list is cut to 6, so the sixth
        // cell shows a count of 3. A limit of 0 or below leaves the list whole with maxCount 0.
        if (imgLimitCount > 0 && list!!.size > imgLimitCount) {
            maxCount = list!!.size - imgLimitCount
            list = list!!.subList(0, imgLimitCount)
        }
        // Must be set before the size update below, because updateSingleImageSize reads imageList.
        imageList = list

        if (list!!.size == 1) {
            // 根据预设图片尺寸设置长宽
            updateSingleImageSize()
        } else {
            updateCellSize()
        }

        val newViewCount = list!!.size
        val existViewCount = childCount

        // Missing cells are added before getChildAt(i), so every index from 0 to newViewCount
        // finds a child to bind.
        if (newViewCount >= existViewCount) {
            for (i in 0 until newViewCount) {
                if (i >= existViewCount) {
                    addChildView(i)
                }
                val child: View? = getChildAt(i)
                bindItemView(child, list!![i], i, maxCount)
            }
        } else {
            for (i in 0 until existViewCount) {
                if (i < newViewCount) {
                    val child: View? = getChildAt(i)
                    bindItemView(child, list!![i], i, maxCount)
                } else {
                    // The extra cell is taken from cellViews instead of getChildAt, because each
                    // removal shifts the child indexes.
                    val child: View = cellViews[i]
                    (child.parent as ViewGroup).removeView(child)
                }
            }
        }

        // trigger layout
        requestLayout()
    }

    private fun updateCellSize() {
        // Three equal cells and two gaps fill contentWidth: with 1000 px and a 18 px gap, each
        // cell is (1000 - 36) / 3, about 321.3 px.
        cellWidth = (contentWidth - gap * 2) / 3.0f.toDouble()
        cellHeight = cellWidth
    }

    /**
     * Swaps the sides of a tall image so that w is always the longer one. Then width / height is
     * capped at mSignalCriticalRatio. For a 1200 by 400 image with length 700 and ratio 1.5, the
     * ratio 3 is capped to 1.5, giving 700 by about 466.7. The clamp then cuts the height to 400.
     * A missing or non-positive size is treated as a square of mSignalImageLength.
     */
    private fun updateSingleImageSize() {
        if (imageList != null && imageList!!.isNotEmpty()) {
            val imgInfo = imageList!![0]
            if (imgInfo == null) return
            var w = imgInfo.width.toDouble()
            var h = imgInfo.height.toDouble()
            if (w <= 0 || h <= 0) {
                // 使用默认的单图尺寸
                w = mSignalImageLength
                h = mSignalImageLength
            }
            // 对于如 1x4 的超长图进行临界处理
            val isVertical = (w < h)
            if (isVertical) {
                val temp = w
                w = h
                h = temp
            }
            // 横向长图
            val ratio = w / h
            // 判断是否 > 临界值
            val conditionRatio = min(mSignalCriticalRatio, ratio)
            // 根据长度和等比缩小比例设置 cell 长宽
            val singleLength = mSignalImageLength / conditionRatio
            if (isVertical) {
                // 纵向长图
                cellWidth = singleLength
                cellHeight = mSignalImageLength.toDouble()
            } else {
                cellWidth = mSignalImageLength.toDouble()
                cellHeight = singleLength
            }
            // 不允许大于原有图片的长宽
            clampCellSizeToImage(imgInfo)
        }
    }

    /**
     * Only images at least 200 px on both sides are clamped, so a 150 by 1000 image keeps its
     * computed cell size even when that is larger than the image.
     */
    private fun clampCellSizeToImage(imgInfo: ImgInfo?) {
        if (imgInfo == null) return
        val guardWidth = 200
        val guardHeight = 200
        val imageWidth = imgInfo.width
        val imageHeight = imgInfo.height
        if (!(imageWidth < guardWidth || imageHeight < guardHeight)) {

            // 不允许大于原有图片的宽度
            if (cellWidth > imageWidth) {
                cellWidth = imageWidth.toDouble()
            }
            // 不允许大于原有图片的高度
            if (cellHeight > imageHeight) {
                cellHeight = imageHeight.toDouble()
            }
        }
    }

    /**
     * Count of images.
     *
     * @return Negative integer if failed.
     */
    private val imageCount: Int
        get() = imageList?.size ?: -1

    private fun isNullOrEmpty(list: List<ImgInfo>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * The choice goes by the image count, while onLayout goes by childCount. An empty list falls
     * back to the minimum size the measure specs allow.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isNullOrEmpty(imageList)) {
            when (imageCount) {
                1 -> measureSingleImage()
                4 -> measureMultiGrid(widthMeasureSpec, 2)
                else -> measureMultiGrid(widthMeasureSpec, 3)
            }
        } else {
            val desiredWidth = suggestedMinimumWidth
            val desiredHeight = suggestedMinimumHeight
            setMeasuredDimension(
                getDefaultSize(desiredWidth, widthMeasureSpec),
                getDefaultSize(desiredHeight, heightMeasureSpec)
            )
        }
    }

    /**
     * Recomputes the size so that setters called after setImageList take effect. It ignores the
     * parent's specs and sets exactly the cell size.
     */
    private fun measureSingleImage() {
        updateSingleImageSize()
        val child: View? = getChildAt(0)
        child?.measure(
            MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(cellWidth.toInt(), cellHeight.toInt())
    }

    /**
     * The cell is always a third of the width less two gaps, even with two columns, so a 2 by 2
     * grid is narrower than a full row. For 5 images in 3 columns, rows = (5 - 1) / 3 + 1 = 2, so
     * the height is two cells and one gap and the width is three cells and two gaps. It overwrites
     * the cell size that onLayout reads.
     */
    private fun measureMultiGrid(widthMeasureSpec: Int, column: Int) {
        val desiredWidth: Double = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec).toDouble()
        } else {
            contentWidth
        }
        val cellSize = (desiredWidth - gap * 2) / 3.0f.toDouble()
        cellHeight = cellSize
        cellWidth = cellSize

        val count = imageCount
        val row = ((count - 1) / column + 1).toDouble()
        val columns = if (count < column) count else column
        val actualHeight = row * cellSize + gap * (row.toInt() - 1)
        val actualWidth = cellSize * columns + gap * (columns.toDouble() - 1)

        for (i in 0 until count) {
            val child: View? = getChildAt(i)
            child?.measure(
                MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
            )
        }

        setMeasuredDimension(actualWidth.toInt(), actualHeight.toInt())
    }

    /**
     * Positions are relative to this view and ignore padding. In the three-column case, index 4 is
     * row 1, column 1, so its left and top are both cellWidth + gap.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count == 1) {
            getChildAt(0).layout(0, 0, cellWidth.toInt(), cellHeight.toInt())
        } else if (count == 4) {
            for (i in 0 until count) {
                val child: View = getChildAt(i)
                val j = i / 2
                val k = i % 2
                val left = k * (cellWidth + gap)
                val top = j * (cellHeight + gap)
                val right = left + cellWidth
                val bottom = top + cellHeight

                child.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            }
        } else if (count > 1) { // default 3 grid
            for (i in 0 until count) {
                val child: View = getChildAt(i)
                val j = i / 3
                val k = i % 3
                val left: Double = k * (cellWidth + gap)
                val top: Double = j * (cellHeight + gap)
                val right = left + cellWidth
                val bottom = top + cellHeight

                child.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            }
        }
    }

    /**
     * Inflates a new grid cell view.
     *
     * @return Returns the new cell view.
     */
    protected fun getNewItemView(): View {
        // Inflating with no root means the layout's root attributes give no layout params;
        // onMeasure measures cells with exact specs anyway.
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.layout_nine_grid_item,
            null, false
        )
        // Clips the content of fl_nine_grid to its outline, which only changes the drawing when
        // that view has an outline.
        itemView.findViewById<View>(R.id.fl_nine_grid).clipToOutline = true
        return itemView
    }

    /**
     * Binds a view at the specified position in the grid to item data.
     *
     * @param view Grid cell in right position to bind.
     * @param img Image information in this cell.
     * @param position Position in the cell.
     * @param maxCount Count of images that are not shown.
     */
    protected fun bindItemView(view: View?, img: ImgInfo, position: Int, maxCount: Int) {
        // Expects the image as child 0, the badge as child 1 and the count text as child 2. Cells
        // of any other shape are left unbound.
        if (view !is FrameLayout) {
            return
        }
        // 拿到 img view
        val iv: View? = view.getChildAt(0)
        // 拿到角标 iv
        val ivLongIc: View? = view.getChildAt(1)
        // 拿到展示剩余数量的 tv
        val tvRemain: TextView = view.getChildAt(2) as TextView
        if (iv !is ImageView || ivLongIc !is ImageView) {
            return
        }

        val tag = position
        // The image view's id is replaced with its grid position.
        iv.setId(tag)
        val url = img.url

        // When a limit is set, only the last allowed cell shows the hidden count, and only when
        // something is hidden. The other cells show the badge when isGifUrl is true for their URL.
        if (imgLimitCount > 0) {
            // 到了限制展示的数量
            if (maxCount > 0 && position == imgLimitCount - 1) {
                val f = context.resources.getString(R.string.base_nine_grid_count)
                val remain = String.format(f, maxCount)
                tvRemain.text = remain
                tvRemain.visibility = VISIBLE

                ivLongIc.visibility = GONE
            } else {
                ivLongIc.visibility =
                    if (DensityUtils.isGifUrl(url)) VISIBLE else GONE
                tvRemain.visibility = GONE
            }
        } else {
            ivLongIc.visibility =
                if (DensityUtils.isGifUrl(url)) VISIBLE else GONE
        }

        // Loads at the current cell size in pixels; when that size is not positive, it uses
        // displayWithSize with fixed values instead.
        if (cellWidth > 0 && cellHeight > 0) {
            UxinImageLoader.getInstance().displayWithOptions(
                iv, url,
                ImageLoadOptions.create()
                    .setResizeSizePx(cellWidth.toInt(), cellHeight.toInt())
                    .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                    .setLowRamPhone(lowRAMPhone)
            )
        } else {
            UxinImageLoader.getInstance().displayWithSize(iv, url, R.color.color_f4f4f4, 600, 238)
        }
    }

    /**
     * This listener is called last in a cell click, after the preview and the exposure report.
     */
    fun setTimelineCardClickListener(listener: TimelineItemClickListener?) {
        mClickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(
            v: View?,
            newPosition: Int,
            imgList: List<ImgInfo>?,
            nickName: String?
        )
    }
}
