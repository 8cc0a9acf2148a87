/*
 * Shows a recommendation item's sets as a horizontal list of podcast cards, three sets per card,
 * and reports the sets that scrolled into view. setData splits the set list into DataPodcastCard
 * groups for a PodcastCardAdapter, and moduleInfo assignments are forwarded to that adapter. A
 * ScrollExposureTracker attached at construction calls back with the visible card range. The
 * callback joins the ids of every set in those cards into one exposure event with the current
 * moduleInfo, and pauseExposure asks the tracker to report right away.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.recommend.DataRecommendItem
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.DataPodcastCard
import com.solrino.radio.recommendv2.adapter.PodcastCardAdapter
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import skin.support.widget.SkinCompatRecyclerView

class RecommendPodcastHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    /**
     * This private property shadows the RecyclerView adapter property inside the class, so
     * setAdapter is called explicitly to install it.
     */
    private var adapter: PodcastCardAdapter? = null
    private var dataItem: DataRecommendItem? = null

    private var exposureHelper: ScrollExposureTracker? = null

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

                        // Each visible card adds all of its sets, so one card adds up to three
                        // ids. An out-of-order or out-of-bounds range adds nothing, and null cards
                        // or null set lists are skipped.
                        if (size - 1 >= last && first <= last) {
                            var i = first
                            while (true) {
                                val asp = items[i]
                                asp?.setList?.forEach {
                                    setIdBuilder.append(it.setId).append("-")
                                }
                                if (i == last) {
                                    break
                                }
                                i++
                            }
                        }

                        val eventProps: MutableMap<String, String> = HashMap(8)
                        this@RecommendPodcastHorizontalView.moduleInfo?.let {
                            eventProps["module_name"] = it.moduleName
                            eventProps["module_index"] =
                                it.moduleIndex.toString()
                            eventProps["module_id"] =
                                it.moduleId.toString()
                            eventProps["module_type"] =
                                it.moduleType.toString()
                        }
                        val eventParams: MutableMap<String, String> = HashMap(2)
                        // Example: visible cards holding sets 5, 6, 7 and set 8 build "5-6-7-8-",
                        // which is sent as "5-6-7-8". With no ids, the event goes out without a
                        // setId param.
                        if (setIdBuilder.isNotEmpty()) {
                            // Drop the trailing separator
                            if (setIdBuilder.length > 1) {
                                setIdBuilder.deleteCharAt(setIdBuilder.length - 1)
                            }
                            eventParams["setId"] =
                                setIdBuilder.toString()
                        }
                        // The page and event name here are the same ones the music list's exposure
                        // report uses, also with event type 3.
                        AnalyticsManager.getInstance()
                            .createEventBuilderForPage(
                                this@RecommendPodcastHorizontalView.context,
                                "consume",
                                "expose_music_recommend_music"
                            ).setEventType("3").setEventParams(eventParams).setModuleParams(eventProps)
                            .report()
                    }
                }
            }
        }
        exposureHelper?.attachRecyclerView(this@RecommendPodcastHorizontalView)
    }

    private fun initView() {
        setBackgroundResource(R.color.color_background)
        layoutManager = UnableScrollVerticalLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        if (itemDecorationCount == 0) {
            // The end decoration is added only when the list has no decoration yet.
            addItemDecoration(LastItemEndDecoration())
        }
        isNestedScrollingEnabled = false
        adapter = PodcastCardAdapter()
        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false

        setAdapter(adapter)
        initExposure()
    }

    fun pauseExposure() {
        exposureHelper?.reportExposure()
    }

    fun setData(item: DataRecommendItem?) {
        // A null item, or a null or empty list, clears the adapter, hides the view and forgets the
        // item; an item equal to the bound one is skipped.
        if (item == null || item.radioDramaSetList == null || item.radioDramaSetList.size == 0) {
            adapter?.clearItems()
            visibility = View.GONE
            dataItem = null
            return
        }
        if (dataItem == item) {
            return
        }
        dataItem = item
        visibility = View.VISIBLE

        // Group the sets into cards of three
        val cards = mutableListOf<DataPodcastCard>()
        var card: DataPodcastCard? = null
        // A new card is started for the first set and again whenever the current card already
        // holds three. Example: 7 sets give cards of 3, 3 and 1.
        item.radioDramaSetList.forEach {
            if (card == null || card!!.setList?.size == 3) {
                card = DataPodcastCard()
                cards.add(card!!)
            }
            // If a card's setList is null, the safe call skips the add, so that set is not placed
            // in any card.
            card?.setList?.add(it)
        }
        adapter?.setItems(cards)
    }

}
