/*
 * Shows a timeline item's pictures either as a grid of equal square cells, three per row, or as
 * one picture sized from its own aspect ratio. setImageList stores the item, trims the list to
 * imgLimitCount, computes cell sizes, reuses cached child views or creates new ones, binds each
 * one and then requests layout. onMeasure recomputes cellWidth and cellHeight from the width spec,
 * and onLayout places children at those sizes. The cell fields are therefore shared state: binding
 * and measuring write them, and layout and image loading read them. Tapping a cell opens a preview
 * of the untrimmed list and reports the click.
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
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.CardSizeHelper
import com.solrino.data.publish.ImgInfo
import com.solrino.sharedbox.analytics.ExposureReporter
import com.solrino.sharedbox.dynamic.DynamicStatReporter
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineItemClickListener
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import ui.click.DebouncedClickListener

/**
 * 动态列表九宫格显示控件
 */
class DynamicGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {
    val TAG: String = "DynamicGridLayout"

    /**
     * Size of one cell in pixels. In single-image mode it is the whole picture; in grid mode every
     * child gets this same square size.
     */
    private var cellWidth: Double = 0.0
    private var cellHeight: Double = 0.0

    private var imgList: List<ImgInfo>? = null //用于存储经过裁剪的imgList
    /**
     * The preview opened on click gets this full list, so pictures cut off by the limit can still
     * be reached there.
     */
    private var allImgList: List<ImgInfo>? = null //用于存储包含被裁减的列表
    private var cardCallback: DynamicStatReporter? = null
    private var timelineCardClickListener: TimelineItemClickListener? = null
    private var timelineItem: TimelineItemResp? = null
    private var sourcePage: String? = null

    /**
     * Used as a square side when the single picture is square or has no usable width or height.
     */
    private var defaultImageSize: Int

    // 小图 & 大图尺寸
    private val smallImageSize: Int
    private val largeImageSize: Int

    // 1:1 方图尺寸
    private val squareSize: Int

    // 竖图宽高比：最大约 140:209，最小 1:3
    var SIGNAL_VERTICAL_MAX_RATIO: Float = 0.6698565f
    var SIGNAL_VERTICAL_MIN_RATIO: Float = 1f / 3

    // 横图最大比例 3:1
    var SIGNAL_HORIZONTAL_MAX_RATIO: Float = 3f
    // 总的横向宽度

    private val maxTotalWidth: Double

    /**
     * Starts as the screen width minus 12dp on each side. It can be replaced by setTotalWidth, or
     * by a positive measured width in single-image mode.
     */
    private var totalWidth: Double

    //子view的间距
    private var gap: Int

    /**
     * Cache of every child created so far, indexed by position. Views detached from the layout
     * stay here, and addItemView reattaches them when a later item needs that many cells.
     */
    private val itemViews: MutableList<View> = ArrayList()

    // 图片裁减的边长
    private var screenCellSize: Float = 200f

    /**
     * A value of zero or less turns trimming off. A positive value caps imgList and enables the
     * "+N" overlay on the last visible cell.
     */
    private var imgLimitCount: Int = -1 //控制显示的图片数量
    /**
     * Click handlers are only attached when this is non-null at the moment a view is created.
     */
    private var itemClickHelper: ImagePreviewHelper? = ImagePreviewHelper()

    /**
     * All sizes are pixels taken from the application context. For example, on a 1080px-wide
     * screen at density 3, maxTotalWidth is 1080 - 2*36 = 1008 and gap is 18.
     */
    init {
        //默认单图边长 130dp
        defaultImageSize = DensityUtils.dpToPx(AppResources.getInstance().context, 130f)
        smallImageSize = DensityUtils.dpToPx(AppResources.getInstance().context, 140f)
        largeImageSize = DensityUtils.dpToPx(AppResources.getInstance().context, 209f)

        // squareSize is both the height of a landscape single picture and the threshold that
        // decides whether a wide picture fills totalWidth.
        squareSize = smallImageSize

        maxTotalWidth =
            (AppResources.getInstance().context.resources.displayMetrics.widthPixels - 2 * DensityUtils.dpToPx(
                AppResources.getInstance().context,
                12f
            )).toDouble()

        totalWidth = maxTotalWidth

        gap = DensityUtils.dpToPx(AppResources.getInstance().context, 6f)
    }

    /**
     * Reattaches the cached view for this position if one exists; otherwise it inflates, wires and
     * caches a new one. In both cases the view is appended, so positions must be added in
     * ascending order after the current children.
     */
    private fun addItemView(position: Int) {
        var itemView: View

        if (position < itemViews.size) itemView = itemViews[position]
        else {
            itemView = this.newItemView
            if (itemClickHelper != null) {
                // The handler captures the position from when the view was created. Cached views
                // are always reattached at the same index, so the captured index matches the
                // cell's slot.
                itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        cardCallback?.reportViewGraphClick()
                        if (itemClickHelper != null) {
                            itemClickHelper!!.showImagePreview(
                                v,
                                position,
                                allImgList,
                                timelineItem?.dataLogin?.nickname
                            )
                        }
                        //report
                        timelineItem?.let {
                            ExposureReporter.reportExposure("contentconsume_click",sourcePage,it)
                        }
                        // The listener is notified after the preview and report, whether or not a
                        // preview helper exists.
                        timelineCardClickListener?.onItemClick(v, timelineItem)
                    }
                })
            }
            itemViews.add(itemView)
        }
        addView(itemView)
    }

    /**
     * 计算item的宽度与高度
     */
    private fun computeItemSizes() {
        //减去间距后平分
        cellWidth = (totalWidth - 2 * gap) / 3f
        // Cells are square. For example, totalWidth 1008 and gap 18 give (1008 - 36) / 3 = 324 px
        // per cell.
        cellHeight = cellWidth
        // This uses the smaller screen side, so the image request size does not change with
        // orientation. bindItemView uses it as the crop size for grid cells.
        screenCellSize = (DisplayUtils.getMinScreenSide() - 2 * gap) / 3f
    }

    /**
     * 计算单张图片大小。
     *此时宽度可能会小于等于0，需要用帮定时计算的总宽度重新进行计算
     * @param currentWidth 当前测量宽度
     */
    private fun computeSingleImageSize(currentWidth: Int) {
        if (imgList == null || imgList!!.isEmpty()) {
            return
        }
        val imgInfo = imgList!![0] ?: return
        val width = imgInfo.width
        val height = imgInfo.height
        // 使用当前测量宽度更新总宽度
        if (currentWidth > 0 && totalWidth != currentWidth.toDouble()) {
            // A positive measured width replaces totalWidth for all later binds and measures.
            // setImageList passes 0 here, so the stored width is kept.
            totalWidth = currentWidth.toDouble()
        }
        if (width <= 0 || height <= 0 || width == height) {
            //图片尺寸缺失或为方图时，按默认尺寸显示
            cellHeight = defaultImageSize.toDouble()
            cellWidth = cellHeight
            return
        }
        //否则，按照图片的原始比例来显示
        val signal = width * 1.0f / height
        //竖图显示逻辑
        if (width < height) {

            // Ratios are width/height. At density 3, a 300x1200 picture has ratio 0.25, which is
            // below 1/3, so its height is 627 px and its width 209 px. A 600x800 picture has ratio
            // 0.75, above the maximum, so its width is 420 px and its height 560 px.
            if (signal < SIGNAL_VERTICAL_MIN_RATIO) {
                //宽度按照最小值显示，高度按照最大值显示，否则图片显示过于纤细
                cellHeight = largeImageSize.toDouble()
                cellWidth = cellHeight * SIGNAL_VERTICAL_MIN_RATIO
            } else if (signal > SIGNAL_VERTICAL_MAX_RATIO) {
                cellWidth = smallImageSize.toDouble()
                //按照比例计算高度
                cellHeight = cellWidth / signal
            } else {
                //高度按照最高值显示
                cellHeight = largeImageSize.toDouble()
                //宽度根据比例实时计算
                cellWidth = cellHeight * signal
            }
        } else {
            //横图显示逻辑，3/1
            if (signal > SIGNAL_HORIZONTAL_MAX_RATIO) {
                // Pictures wider than 3:1 fill totalWidth at a height of totalWidth / 3, for
                // example 1008 x 336.
                cellWidth = totalWidth
                cellHeight = cellWidth / SIGNAL_HORIZONTAL_MAX_RATIO
            } else if (signal > (totalWidth / squareSize)) {
                cellWidth = totalWidth
                cellHeight = cellWidth / signal
            } else {
                // Otherwise the height stays at squareSize and the width follows the ratio; ratio
                // 1.5 gives 630 x 420.
                cellHeight = squareSize.toDouble()
                cellWidth = cellHeight * signal
            }
        }
    }

    private fun isListEmpty(imgs: List<ImgInfo>?): Boolean {
        return imgs == null || imgs.isEmpty()
    }

    /**
     * Checks the trimmed list, so a picture count above the limit never counts as single.
     */
    private fun hasSingleImage(): Boolean {
        return imgList != null && imgList!!.size == 1
    }

    /**
     * 获取新的item显示View
     */
    protected val newItemView: View
        get() {
            // Each read inflates a new view with no parent. bindItemView expects its root to be a
            // FrameLayout whose first three children are the picture, the GIF badge and the count
            // text.
            val photoView: View = LayoutInflater.from(context)
                .inflate(R.layout.dynamic_nine_grid_item, null, false)
            val frameLayout: View = photoView.findViewById(R.id.fl_nine_grid)

            // Children are drawn only inside the frame's outline.
            frameLayout.clipToOutline = true

            return photoView
        }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        // A lone child sits at the origin with the size computed in single-image mode.
        if (childCount == 1) {
            getChildAt(0).layout(
                0,
                0,
                cellWidth.toInt(),
                cellHeight.toInt()
            )
            return
        } else if (childCount <= 1) {//没有子布局
            return
        }

        // Placement is row by row. Index 4 goes to row 1, column 1, so with cell 324 and gap 18
        // its left and top are both 342.
        for (i in 0..<childCount) {
            val childView = getChildAt(i)
            //行号
            val row = i / 3
            //列号
            val col = i % 3

            val startLeft = col * (cellWidth + gap)
            val startTop = row * (cellHeight + gap)
            childView.layout(
                startLeft.toInt(),
                startTop.toInt(),
                (startLeft + cellWidth).toInt(),
                (startTop + cellHeight).toInt()
            )
        }
    }

    /**
     * The branch follows the trimmed list. An empty list falls back to the default size handling
     * of the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isListEmpty(imgList)) {
            // 如果只有一张图
            if (imgList != null && hasSingleImage()) {
                // 进行动态范围的测量工作
                val currentWidth = MeasureSpec.getSize(widthMeasureSpec)
                // Under UNSPECIFIED the size can be 0, in which case computeSingleImageSize keeps
                // the stored totalWidth.
                measureSingleImage(currentWidth)
            } else {  // 多张图片的情况
                measureMultiImages(widthMeasureSpec, 3)
            }
        } else {  // 列表为空时，直接设置宽高
            setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec)
            )
        }
    }

    /*测量单图模式*/
    private fun measureSingleImage(currentWidth: Int) {
        computeSingleImageSize(currentWidth)
        val view = getChildAt(0)
        view?.measure(
            MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
        )
        //设置自己的尺寸,宽高使用自己按照规则实时计算的数据
        setMeasuredDimension(cellWidth.toInt(), cellHeight.toInt())
    }

    /**
     * 测量多图模式
     *
     * @param widthMeasureSpec onMeasure提供的宽度测量规则
     * @param maxCountPerRow   最大的列数
     */
    private fun measureMultiImages(widthMeasureSpec: Int, maxCountPerRow: Int) {
        // 多图模式下，每张图片都是一样的大小
        //多张图片等分宽度
        //如果测量模式为Exactly，也就是需要固定宽度，设置了宽度才有效
        val currentWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            //直接获取宽度值
            MeasureSpec.getSize(widthMeasureSpec).toDouble()
        } else totalWidth

        // The EXACTLY width is used only for this measure pass; it does not replace totalWidth.
        val width =
            (currentWidth - 2 * gap) / 3f

        cellHeight = width
        cellWidth = cellHeight

        val imgCount = imgList!!.size

        // This is ceiling division: 4 pictures in 3 columns give (4-1)/3+1 = 2 rows, and 3
        // pictures give 1 row.
        val rowCount = (imgCount - 1) / maxCountPerRow + 1

        var tempColCount = maxCountPerRow
        // Two pictures make a layout two cells wide rather than a full row.
        if (imgCount < maxCountPerRow) {
            tempColCount = imgCount
        }

        //计算自己的一对宽高
        val parentWidth = width * tempColCount + (tempColCount - 1) * gap

        // For example, 5 pictures with cell 324 and gap 18 give a width of 3*324 + 36 = 1008 and a
        // height of 2*324 + 18 = 666.
        val parentHeight = width * rowCount + (rowCount - 1) * gap

        for (i in 0..<imgCount) {
            val childView = getChildAt(i) ?: continue

            childView.measure(
                MeasureSpec.makeMeasureSpec(
                    cellWidth.toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    cellHeight.toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }

        setMeasuredDimension(parentWidth.toInt(), parentHeight.toInt())
    }


    /**
     * Binds with hiddenCount 0, so the "+N" text is never shown.
     */
    protected fun bindImage(view: View?, imgInfo: ImgInfo, position: Int) {
        bindItemView(view, imgInfo, position, 0)
    }

    protected fun bindItemView(
        itemView: View?,
        imgInfo: ImgInfo,
        position: Int,
        hiddenCount: Int
    ) {
        if (itemView is FrameLayout) {

            val view = itemView.getChildAt(0)
            val gif = itemView.getChildAt(1)
            val gifCount = itemView.getChildAt(2) as TextView

            if (view is ImageView && gif is ImageView) {
                view.id = position
                val url = imgInfo.url
                if (imgLimitCount > 0) {
                    // Only the last visible cell, index imgLimitCount-1, shows the "+N" text
                    // instead of the GIF badge. For example, 12 pictures with limit 9 give
                    // hiddenCount 3 on the cell at index 8.
                    if (hiddenCount > 0 && position == imgLimitCount - 1) {
                        // "+" 字体
                        val textFormat =
                            context.resources.getString(R.string.base_nine_grid_count)
                        gifCount.text = String.format(textFormat, hiddenCount)
                        gifCount.visibility = VISIBLE
                        gif.visibility = GONE
                    } else {
                        gif.visibility = if (DensityUtils.isGif(url)) VISIBLE else GONE
                        gifCount.visibility = GONE
                    }
                } else {
                    // With no limit, the count text's visibility is left as it was.
                    gif.visibility = if (DensityUtils.isGif(url)) VISIBLE else GONE
                }

                // If sizes were never computed, the loader gets a fixed request size instead of a
                // resize size.
                if (cellWidth <= 0.0 || cellHeight <= 0.0) {
                    UxinImageLoader.getInstance().displayWithSize(
                        view,
                        url,
                        R.drawable.bg_placeholder_160_222, 600, 238
                    )
                } else {

                    //图片的裁剪尺寸
                    var cropImageWidth = 0
                    var cropImageHeight = 0

                    // 单图模式
                    if (hasSingleImage()) {
                        // A single picture gets its request size from CardSizeHelper. That size is
                        // used only when the result has at least two entries and neither is zero.
                        val cardCalculator = CardSizeHelper.instance
                        val computeResult =
                            cardCalculator.computeThumbnailSize(
                                context,
                                imgInfo.width,
                                imgInfo.height
                            )
                        if (computeResult.size > 1) {
                            cropImageWidth = computeResult[0]
                            cropImageHeight = computeResult[1]
                        }
                    }
                    //多图模式或获取数据为0，统一被裁剪成等大小的正方形
                    if (cropImageWidth == 0 || cropImageHeight == 0) {
                        // 等于0则按照调整后的边长显示图片
                        cropImageWidth = screenCellSize.toInt()
                        cropImageHeight = screenCellSize.toInt()
                    }

                    // The resize size is in pixels, matching the cell computations.
                    UxinImageLoader.getInstance().displayWithOptions(
                        view, url, ImageLoadOptions.create().setResizeSizePx(
                            cropImageWidth,
                            cropImageHeight
                        )
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                    )
                }
            }
        }
    }

    /**
     * Overload that binds without a stat reporter.
     */
    fun setImageList(item: TimelineItemResp, sourcePage: String?) {
        setImageList(item, sourcePage, null)
    }

    fun setImageList(
        item: TimelineItemResp?,
        sourcePage: String?,
        imgCallback: DynamicStatReporter? = null,
    ) {
        this.timelineItem = item
        this.sourcePage = sourcePage
        this.cardCallback = imgCallback

        val imgInfoList: List<ImgInfo> = item?.imgTxtResp?.imgList ?: ArrayList()
        if (isListEmpty(imgInfoList)) {
            // Returns before touching children, so previously bound views stay attached while the
            // layout is hidden.
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        allImgList = imgInfoList

        var hiddenCount = 0

        //判断图片数量是否超过限制数量
        imgList = if (imgLimitCount > 0 && imgInfoList.size > imgLimitCount) {
            hiddenCount = imgInfoList.size - imgLimitCount
            // subList returns a view backed by the item's list, not a copy.
            imgInfoList.subList(0, imgLimitCount)
        } else {
            imgInfoList
        }

        //重新计算子view的尺寸
        if (imgList!!.size == 1) {
            // Passing 0 computes the single-picture size from the stored totalWidth, because no
            // measured width exists yet.
            computeSingleImageSize(0)
        } else {
            computeItemSizes()
        }

        val imgListSize = imgList!!.size
        val childCount = childCount

        // With more pictures than children, missing positions are appended in order, so
        // getChildAt(position) finds each one. With fewer, the surplus children are detached but
        // stay in itemViews for reuse.
        if (imgListSize >= childCount) {
            for (position in 0..<imgListSize) {
                if (position >= childCount) {  //如果Item数量不够，则新增
                    addItemView(position)
                }

                val itemView = getChildAt(position)

                bindItemView(itemView, imgList!![position], position, hiddenCount)

            }
        } else {
            for (position in 0..<childCount) {
                //如果列表中不存在，则移除View
                if (position < imgListSize) {
                    val itemView = getChildAt(position)
                    bindItemView(itemView, imgList!![position], position, hiddenCount)
                } else {
                    val itemView = itemViews[position]
                    val parent = itemView.parent as ViewGroup
                    parent.removeView(itemView)
                }
            }
        }


        // Triggers onMeasure, which recomputes the cell sizes from the actual width spec.
        requestLayout() //主动刷新View
    }

    /**
     * Takes effect at the next size computation; it does not request layout by itself.
     */
    fun setGap(gap: Int) {
        this.gap = gap
    }

    /**
     * Only affects trimming and the overlay at the next setImageList call.
     */
    fun setImgLimitCount(imgLimitCount: Int) {
        this.imgLimitCount = imgLimitCount
    }

    fun setTimelineCardClickListener(listener: TimelineItemClickListener?) {
        timelineCardClickListener = listener
    }

    /**
     * Single-image measuring can overwrite this value later with a positive measured width.
     */
    fun setTotalWidth(width: Int) {
        this.totalWidth = width.toDouble()
    }
}
