package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatRecyclerView

/**
 * The discover page's tag module (item types -20000..-10000): the module's tags in a horizontally
 * scrolling staggered grid of showLineCount rows. Tag cells report their own clicks; the row keeps
 * no exposure of its own.
 */
class StaggeredGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private val gridAdapter = StaggeredGridViewAdapter(context)
    private val gridLayoutManager =
        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
    private var packageItem: DataPackageDiscoverItem? = null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, DisplayUtils.dpToPxInt(12), 0, 0)
        }
        isNestedScrollingEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = gridLayoutManager
        addItemDecoration(StaggeredGridViewDecoration())
        adapter = gridAdapter
    }

    /**
     * Same module by id, as the other discover rows compare their package.
     */
    fun isSameModule(item: DataPackageDiscoverItem?): Boolean {
        return packageItem?.id == item?.id
    }

    /**
     * The page pauses its rows' exposure when it leaves the screen. Nothing is counted here, so
     * there is nothing to hold.
     */
    fun pauseExposure() {
    }

    /**
     * A missing or non-positive line count lays the tags out in one row.
     */
    fun setData(lineCount: Int?, list: List<TimelineItemResp>?, item: DataPackageDiscoverItem?) {
        packageItem = item
        gridLayoutManager.spanCount = if (lineCount != null && lineCount > 0) lineCount else 1
        gridAdapter.moduleId = item?.id
        gridAdapter.moduleType = item?.type
        gridAdapter.setItems(list)
    }
}
