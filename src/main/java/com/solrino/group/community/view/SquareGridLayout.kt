/*
 * Lays out a timeline item's images in one of three ways: a single resized image, a 2×2 grid for
 * exactly four images, or a three-column grid for any other count, with at most nine shown.
 * setImageList stores the item, trims the list, computes the cell size, creates or reuses child
 * views, binds each image and then requests layout. onMeasure picks single or grid measurement
 * from the displayed count, and onLayout places children by the child count. itemWidth and
 * itemHeight are shared by binding, measuring and layout. The setters for length, ratio, limit,
 * gap and click handler only take effect on the next setImageList or measure pass.
 */
package com.solrino.group.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ScreenUtils
import com.solrino.data.publish.ImgInfo
import com.solrino.group.R
import com.solrino.sharedbox.analytics.AnalyticsTracker
import com.solrino.sharedbox.dynamic.CardClickListener
import com.solrino.sharedbox.dynamic.ImageClickHandler
import com.solrino.sharedbox.dynamic.TimelineActionListener
import com.solrino.unitydata.TimelineItemResp
import listener.ViewClickListener

class SquareGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    val TAG: String = SquareGridLayout::class.java.simpleName

    /**
     * 单张图片长边
     */
    @Suppress("ktlint:standard:property-naming")
    var mSignalImageLength: Double
    /**
     * Caps the long-to-short side ratio of a single image: the short side is never drawn smaller
     * than mSignalImageLength divided by this value.
     */
    var mSignalCriticalRatio: Double

    //图片固定宽度，默认为屏宽减去两端的距离
    private val availableWidth: Double
    /**
     * Current cell or single-image size in pixels. It is written by setImageList and the measure
     * pass, then read by binding for image resizing and by onLayout for placement.
     */
    private var itemWidth = 0.0
    private var itemHeight = 0.0
    private var gap: Int
    /**
     * Cache of every cell view ever created, indexed like the children. Views removed from the
     * layout stay here so ensureItemView can add them back later instead of inflating new ones.
     */
    private val itemViews: MutableList<View> = mutableListOf()

    /**
     * -1 means no limit. A positive value limits how many cells are shown, and the last shown cell
     * then displays how many images were left out.
     */
    private var imgLimitCount: Int
    private var itemOnClickListener: ImageClickHandler? = null
    /**
     * The images actually bound to cells; these can be fewer than imageList when a limit applies.
     */
    private var displayImages: List<ImgInfo>? = null
    /**
     * Up to nine images, passed whole to the click handler so it receives images beyond the shown
     * limit too.
     */
    private var imageList: List<ImgInfo>? = null
    private var timelineCardClickListener: TimelineActionListener? = null
    private var timelineItem: TimelineItemResp? = null
    private var pageSource: String? = null // 点击内容页面来源

    private var clickCallback: CardClickListener? = null

    init {
        // Screen metrics come from the application-wide context, not the constructor's context.
        val context = AppResources.getInstance().context
        // Example: a 1080 px wide screen at density 3 has 12 dp = 36 px, giving 1080 − 72 = 1008
        // px. The single image's long side is then 0.7 × 1008 = 705.6 px, and the gap is 6 dp = 18
        // px.
        availableWidth =
            ((context.resources.displayMetrics.widthPixels - ScreenUtils.dp2px(context, 12f) * 2).toDouble())
        mSignalImageLength = availableWidth * 0.7
        mSignalCriticalRatio = 1.5f.toDouble()
        gap = ScreenUtils.dp2px(context, 6f)
        imgLimitCount = -1
        itemOnClickListener = ImageClickHandler()
    }

    /**
     * 确保children(位置==index) 是  itemViews.size+1 ，因为children的数量取决于使用者对list的子集的需求
     *
     * @param index
     */
    private fun ensureItemView(index: Int) {
        // Reuses a cached view when one exists for this index; otherwise it inflates a new view
        // and wires its click handling once.
        val v = if (index < itemViews.size) {
            itemViews[index]
        } else {
            val itemView = newItemView
            // The click listener is only attached if a handler is set when the view is created.
            // Setting a handler later does not add a listener to views that already exist.
            if (itemOnClickListener != null) {
                // The listener captures this index, so the handler gets the cell's position and
                // the full imageList.
                itemView.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        // Order on each click: card callback, image handler, analytics event (only
                        // if an item is set), then the timeline listener.
                        clickCallback?.onCardClick()
                        itemOnClickListener?.let {
                            it.onItemClick(
                                v,
                                index,
                                imageList,
                                timelineItem?.dataLogin?.nickname
                            )
                        }
                        if (timelineItem != null) {
                            run {
                                AnalyticsTracker.trackEvent(
                                    "contentconsume_click",
                                    pageSource,
                                    timelineItem
                                )
                            }
                        }
                        timelineCardClickListener?.onTimelineClick(v, timelineItem)
                    }
                })
            }
            itemViews.add(itemView)
            itemView
        }
        // addView appends, so callers must ask for indexes in increasing order. Then the child
        // position matches the index in itemViews.
        addView(v)
    }

    private fun updateGridCellSize() {
        // Three cells and two gaps fill the width. Example: (1008 − 2 × 18) / 3 = 324 px square
        // cells.
        itemWidth = ((availableWidth - gap * 2) / 3f).toDouble() //固定宽度
        itemHeight = itemWidth
    }

    /**
     * 单张图片大小
     */
    private fun updateSingleImageSize() {
        // Does nothing when there is no image. Otherwise it computes itemWidth and itemHeight from
        // the first image's pixel size.
        displayImages?.let {
            if (it.isEmpty()) {
                return
            }
            val info = it[0] ?: return
            var width = info.width.toDouble()
            var height = info.height.toDouble()

            // An image with unknown or zero size is treated as a square at mSignalImageLength.
            if (width <= 0 || height <= 0) {
                width = mSignalImageLength
                height = mSignalImageLength
            }
            // Swaps the sides of a tall image so the ratio is always long side over short side,
            // which is at least 1.
            val isTallImage = width < height
            if (isTallImage) {
                val temp = width
                width = height
                height = temp
            }
            val ratio = width / height
            // Example: an 800×1600 image swaps to 1600/800, a ratio of 2, capped to 1.5. Because
            // it is tall, it is drawn 705.6 / 1.5 = 470.4 px wide and 705.6 px high.
            val limitRatio = mSignalCriticalRatio.coerceAtMost(ratio)

            if (isTallImage) {
                itemWidth = mSignalImageLength / limitRatio
                itemHeight = mSignalImageLength
            } else {
                itemWidth = mSignalImageLength
                itemHeight = mSignalImageLength / limitRatio
            }
            // 限制图片大小不能比原始分辨率更大
            clampSingleImageSize(info)
        }
    }

    private fun clampSingleImageSize(info: ImgInfo?) {
        if (info == null) {
            return
        }
        // If either side of the original is under 200 px, the computed size is kept even when it
        // is larger than the original.
        if (info.width < 200 || info.height < 200) {
            // 若原图宽高小于一定范围，则使用固定的大小
            return
        }
        if (itemWidth > info.width) {
            itemWidth = info.width.toDouble()
        }
        if (itemHeight > info.height) {
            itemHeight = info.height.toDouble()
        }
    }

    /**
     * gird view 宽度固定，高度为3个格子等宽时候的高度
     *
     * @param columns
     */
    private fun measureGrid(
        widthMeasureSpec: Int,
        columns: Int
    ) {
        // 当宽度模式为精确时
        var wSize = availableWidth
        // An exact width from the parent replaces the screen-derived width when computing cell
        // size.
        if (View.MeasureSpec.getMode(widthMeasureSpec) ==
            View.MeasureSpec.EXACTLY
        ) {
            wSize = View.MeasureSpec.getSize(widthMeasureSpec)
                .toDouble()
        }
        //计算出格子大小
        val w = ((wSize - gap * 2) / 3f).toDouble()
        val h = w
        itemHeight = h
        itemWidth = h
        val childCount = displayImages!!.size
        // Rounds the row count up. Example: 7 images in 3 columns gives (6 / 3) + 1 = 3 rows, so 3
        // × 324 + 2 × 18 = 1008 px high.
        val rowCount = (childCount - 1) / columns + 1
        val allHeight = rowCount * h + (rowCount - 1) * gap
        // Fewer images than columns shrinks the width. Two images give 2 × 324 + 18 = 666 px.
        val columnCount = if (childCount < columns) childCount else columns
        val allWidth = columnCount * w + (columnCount - 1) * gap
        for (i in 0 until childCount) {
            // Children are looked up by display index; a missing child is skipped rather than
            // measured.
            val childView = getChildAt(i)
            childView?.measure(
                MeasureSpec.makeMeasureSpec(
                    itemWidth.toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    itemHeight.toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
        setMeasuredDimension(allWidth.toInt(), allHeight.toInt())
    }

    private fun measureSingle() {
        // The whole view is exactly the single image's computed size.
        updateSingleImageSize()
        val childView = getChildAt(0)
        childView?.measure(
            MeasureSpec.makeMeasureSpec(
                itemWidth.toInt(),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                itemHeight.toInt(),
                MeasureSpec.EXACTLY
            )
        )
        setMeasuredDimension(
            itemWidth.toInt(),
            itemHeight.toInt()
        )
    }

    protected val newItemView: View
        /**
         * 获取新的item view
         *
         * @return
         */
        get() = LayoutInflater.from(context).inflate(
            R.layout.layout_nine_grid_item,
            null,
            false
        ).apply {
            // The layout is inflated without a parent. bindItemView relies on its root being a
            // FrameLayout whose children are, in order, the image, the play marker and the count
            // text.
            findViewById<View>(R.id.fl_nine_grid).apply {
                clipToOutline = true
            }

        }

    protected fun bindItemView(
        itemView: View?,
        imgInfo: ImgInfo,
        index: Int,
        extraCount: Int
    ) {
        // Roots that are not a FrameLayout are left unbound.
        if (itemView is FrameLayout) {
            val mContainerStartView =
                itemView.getChildAt(0)
            val playView = itemView.getChildAt(1)
            val moreView = itemView.getChildAt(2)
            val countTextView = moreView as TextView
            if (mContainerStartView is ImageView && playView is ImageView) {
                // The image view's id is set to its cell index.
                mContainerStartView.id = index
                val imgUrl = imgInfo.url
                if (imgLimitCount > 0) {
                    // With a limit, only the last shown cell shows the "remaining" count, and its
                    // play marker is hidden. Example: 7 images with a limit of 3 gives 4, shown on
                    // cell 2.
                    if (extraCount > 0 && index == imgLimitCount - 1) {
                        val string = context.resources.getString(R.string.base_nine_grid_count)
                        val format = String.format(string, extraCount)
                        countTextView.text = format
                        countTextView.visibility = View.VISIBLE
                        playView.visibility = View.GONE
                    } else {
                        // The play marker shows only when ScreenUtils.isGif reports the url as a
                        // GIF.
                        playView.visibility =
                            if (ScreenUtils.isGif(imgUrl)) View.VISIBLE else View.GONE
                        countTextView.visibility = View.GONE
                    }
                } else {
                    playView.visibility =
                        if (ScreenUtils.isGif(imgUrl)) View.VISIBLE else View.GONE
                }
                // With a known cell size, the loader resizes to it. Otherwise it falls back to the
                // placeholder call with fixed numbers.
                if (itemWidth > 0 && itemHeight > 0) {
                    ImageLoader.getInstance().loadImage(
                        mContainerStartView, imgUrl,
                        ImageOptions
                            .create()
                            .resize(itemWidth.toInt(), itemHeight.toInt())
                            .placeholder(R.color.color_f4f4f4)
                    )
                } else {
                    ImageLoader.getInstance().loadImageWithPlaceholder(
                        mContainerStartView, imgUrl, R.color.color_f4f4f4, 600, 238
                    )
                }
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val childCount = childCount
        // A single child sits at the origin and uses the single-image size.
        if (childCount == 1) {
            //单个占宽
            getChildAt(0).layout(
                0, 0, itemWidth.toInt(),
                itemHeight.toInt()
            )
            return
        }
        if (childCount == 4) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // Four children form a 2×2 grid. Example: child 3 is at row 1, column 1, so left =
                // top = 324 + 18 = 342 px.
                val row = if (i == 0 || i == 1) 0 else 1
                val colume = i % 2
                val left = colume * (itemWidth + gap)
                val top = row * (itemHeight + gap)
                view.layout(
                    left.toInt(),
                    top.toInt(),
                    (left + itemWidth).toInt(),
                    (top + itemHeight).toInt()
                )
            }
            return
        }
        if (childCount > 1) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // Three columns. Example: child 5 is at row 1, column 2, so left = 2 × 342 = 684
                // px and top = 342 px.
                val row = i / 3
                val colume = i % 3
                val left = colume * (itemWidth + gap)
                val top = row * (itemHeight + gap)
                view.layout(
                    left.toInt(),
                    top.toInt(),
                    (left + itemWidth).toInt(),
                    (top + itemHeight).toInt()
                )
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // No images gives the framework's default size. Otherwise the branch count (1, 4, other)
        // matches the placement used in onLayout.
        if (isListEmpty(displayImages)) {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
        } else {
            val size = displayImages!!.size
            when (size) {
                1 -> measureSingle()
                4 -> measureGrid(widthMeasureSpec, 2)
                else -> measureGrid(widthMeasureSpec, 3)
            }
        }
    }

    /**
     * The same as the full overload, with no card callback.
     */
    fun setImageList(item: TimelineItemResp, pageSource: String?) {
        setImageList(item, pageSource, null)
    }

    fun setImageList(
        item: TimelineItemResp?,
        pageSource: String?,
        callback: CardClickListener?
    ) {
        // The item, source and callback are stored before the empty check, so click handling
        // always reads the latest values.
        timelineItem = item
        this.pageSource = pageSource
        clickCallback = callback
        val imageList = item?.imgTxtResp?.imgList
        // An empty or missing list hides the view and leaves its children and cached sizes
        // untouched.
        if (isListEmpty(imageList)) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        var displayList: List<ImgInfo> = imageList!!
        if (displayList.size > 9) displayList = displayList.subList(0, 9)
        // A limit above nine is lowered to nine, matching the nine-image cap above.
        if (imgLimitCount > 9) {
            imgLimitCount = 9
        }
        this@SquareGridLayout.imageList = displayList

        // 是否超出限制数目
        var extraCount = 0
        // The limit only cuts the list when more images than the limit are present. A limit of -1
        // or 0 shows all images, up to nine.
        if (imgLimitCount > 0 &&
            displayList.size > imgLimitCount
        ) {
            extraCount = displayList.size - imgLimitCount
            displayList = displayList.subList(0, imgLimitCount)
        }
        displayImages = displayList

        // 更新图片宽高显示
        if (displayList.size == 1) {
            // The size is computed here so binding can resize images before measuring. measureGrid
            // may recompute the grid size from an exact width later.
            updateSingleImageSize()
        } else {
            updateGridCellSize()
        }
        val size = displayImages!!.size
        val childCount = childCount
        // Growing or equal: missing children are added in index order, then every displayed cell
        // is rebound.
        if (size >= childCount) {
            for (i in 0 until size) {
                if (i >= childCount) {
                    ensureItemView(i)
                }
                val itemView = getChildAt(i)
                bindItemView(
                    itemView,
                    displayList[i],
                    i,
                    if (extraCount > 0) extraCount else 0
                )
            }
        } else {
            // Shrinking: the first cells are rebound and the extra children are detached. The
            // itemViews entry at an index is the child at that index because views were appended
            // in order.
            for (i in 0 until childCount) {
                if (i < size) {
                    val itemView = getChildAt(i)
                    bindItemView(
                        itemView,
                        displayList[i],
                        i,
                        if (extraCount > 0) extraCount else 0
                    )
                } else {
                    val itemView = itemViews[i]
                    val parent = itemView.parent as ViewGroup
                    parent.removeView(itemView)
                }
            }
        }
        // The child count and sizes may have changed, so a new measure and layout pass is needed.
        requestLayout()
    }

    private fun isListEmpty(list: List<ImgInfo>?): Boolean {
        return list == null || list.isEmpty()
    }

    fun setTimelineCardClickListener(timelineCardClickListener: TimelineActionListener?) {
        this.timelineCardClickListener = timelineCardClickListener
    }

    fun setSignalImageLength(signalImageLength: Double) {
        mSignalImageLength = signalImageLength
    }

    fun setSignalCriticalRatio(signalCriticalRatio: Double) {
        mSignalCriticalRatio = signalCriticalRatio
    }

    /**
     * Takes effect on the next setImageList. The value is clamped to nine there.
     */
    fun setImgLimitCount(limit: Int) {
        imgLimitCount = limit
    }

    /**
     * Only affects views created after this call, because ensureItemView attaches listeners only
     * when a handler is present at creation time.
     */
    fun setItemOnClickListener(listener: ImageClickHandler?) {
        itemOnClickListener = listener
    }

    /**
     * Changes spacing for the next size computation and layout. Cells already sized keep their old
     * size until setImageList or a measure pass runs again.
     */
    fun setGap(gap: Int) {
        this.gap = gap
    }

    interface ItemClickListener {
        /**
         * 点击，
         * 当展示张数超出限制数目限制条件，提示“剩余张数”
         *
         * @param view
         * @param pos        点击的item下标
         * @param dataList   图片对象集合
         * @param senderName 发布者昵称
         */
        fun onItemClick(
            view: View?,
            pos: Int,
            dataList: List<ImgInfo>?,
            senderName: String?
        )
    }
}
