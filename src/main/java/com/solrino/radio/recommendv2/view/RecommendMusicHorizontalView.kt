/*
 * Shows a recommendation item's music sets as a horizontal RecyclerView and reports which sets
 * scrolled into view. setData hands the item's set list to a RecommendMusicAdapter. Tapping a set
 * starts playback of the whole list from that set through RadioQuickPlayManager, using the item's
 * categoryId as the block id. A ScrollExposureTracker attached at construction calls back with the
 * visible index range, and the callback joins the ids of those sets into an exposure event with
 * the current moduleInfo. pauseExposure asks the tracker to report right away.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.recommend.DataRecommendItem
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.adapter.RecommendMusicAdapter
import com.solrino.radio.utils.RadioQuickPlayManager
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import skin.support.widget.SkinCompatRecyclerView

class RecommendMusicHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    /**
     * This private property shadows the RecyclerView adapter property inside the class, so the
     * adapter is installed with an explicit setAdapter call.
     */
    private var adapter: RecommendMusicAdapter? = null
    private var dataItem: DataRecommendItem? = null

    private var exposureHelper: ScrollExposureTracker? = null

    /**
     * Every assignment is forwarded to the adapter; the exposure callback reads this field again
     * each time it fires.
     */
    var moduleInfo: ReportModuleInfo? = null
        set(moduleInfo) {
            adapter?.moduleInfo = moduleInfo
            field = moduleInfo
        }

    init {
        initView()
    }

    private fun initExposure() {
        exposureHelper = ScrollExposureTracker().apply {
            setListener { first: Int, last: Int ->
                adapter?.run {
                    val items = getItems()
                    items?.run {
                        val setIdBuilder = StringBuilder()

                        // Ids are collected only when the range is in order and last is a valid
                        // index. Otherwise the event is still reported, just without a setId
                        // param; null items inside the range are skipped.
                        if (size - 1 >= last && first <= last) {
                            var i = first
                            while (true) {
                                val recommendItem = items[i]
                                recommendItem?.let {
                                    setIdBuilder.append(it.setId).append("-")
                                }
                                if (i == last) {
                                    break
                                }
                                i++
                            }
                        }

                        val eventProps: MutableMap<String, String> = HashMap(8)
                        this@RecommendMusicHorizontalView.moduleInfo?.let {
                            eventProps["module_name"] = it.moduleName
                            eventProps["module_index"] =
                                it.moduleIndex.toString()
                            eventProps["module_id"] =
                                it.moduleId.toString()
                            eventProps["module_type"] =
                                it.moduleType.toString()
                        }
                        val eventParams: MutableMap<String, String> = HashMap(2)
                        // Example: visible sets 10, 11 and 12 build "10-11-12-", which is trimmed
                        // to "10-11-12" before it is sent.
                        if (setIdBuilder.isNotEmpty()) {
                            // Drop the trailing separator
                            if (setIdBuilder.length > 1) {
                                setIdBuilder.deleteCharAt(setIdBuilder.length - 1)
                            }
                            eventParams["setId"] =
                                setIdBuilder.toString()
                        }
                        AnalyticsManager.getInstance()
                            .createEventBuilderForPage(
                                this@RecommendMusicHorizontalView.context,
                                "consume",
                                "expose_music_recommend_music"
                            ).setEventType("3").setEventParams(eventParams).setModuleParams(eventProps)
                            .report()
                    }
                }
            }
        }
        exposureHelper?.attachRecyclerView(this@RecommendMusicHorizontalView)
    }

    private fun initView() {
        setBackgroundResource(R.color.color_background)
        layoutManager = UnableScrollVerticalLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        // With nested scrolling off, this list does not pass its scroll deltas on to a
        // nested-scrolling parent.
        isNestedScrollingEnabled = false
        if (itemDecorationCount == 0) {
            addItemDecoration(FirstLastItemDecoration())
        }
        adapter = RecommendMusicAdapter().apply {
            // The position argument is unused. Playback gets the tapped set plus the full list of
            // the item bound at tap time, and nothing happens after setData has cleared the item.
            setMusicClickListener { position: Int, models: DataRadioDramaSet? ->
                dataItem?.run {
                    RadioQuickPlayManager.getInstance().playWithList(
                        this@RecommendMusicHorizontalView.context,
                        blockId = categoryId,
                        currentSet = models,
                        dataSetList = radioDramaSetList
                    )
                }
            }
        }
        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false

        setAdapter(adapter)
        // This runs after setAdapter, and the listener looks up items through the adapter each
        // time it fires, so it always sees the current list.
        initExposure()
    }

    fun pauseExposure() {
        exposureHelper?.reportExposure()
    }

    fun setData(item: DataRecommendItem?) {
        // A null item or null list clears the adapter, hides the view and forgets the item, so
        // binding that item again later repopulates it. An empty but non-null list is still shown.
        if (item == null || item.radioDramaSetList == null) {
            adapter?.clearItems()
            visibility = View.GONE
            dataItem = null
            return
        }
        // An item equal to the bound one is ignored, so the adapter is not handed the same list
        // again.
        if (dataItem == item) {
            return
        }
        dataItem = item
        visibility = View.VISIBLE
        adapter?.setItems(item.radioDramaSetList)
    }

}
