/*
 * Lays out recommended topics as a horizontal RecyclerView of cards, each card a group of topics,
 * and reports which topics were shown. setData splits the flat topic list into DataTopicCard pages
 * and hands them to RecommendTopicAdapter. A ScrollExposureTracker, attached at construction,
 * calls reportExposure with the visible card range. reportExposure sends an analytics event and
 * uploads the topic ids to the server. moduleInfo is handed to the adapter and also goes into the
 * exposure event's extras.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.recommend.DataRecommendItem
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import app.network.ApiClient
import skin.support.widget.SkinCompatRecyclerView
import decoration.SpaceItemDecoration

class RecommendTopicHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {
    /**
     * 设置上报模块数据类
     */
    var moduleInfo: ReportModuleInfo? = null
        set(value) {
            // The value is forwarded to the adapter created in init, so a value set at any later
            // time reaches it.
            adapter?.reportModuleInfo = value
            field = value
        }

    private var adapter: RecommendTopicAdapter? = null

    private var exposureTracker: ScrollExposureTracker? = null

    /**
     * Holds the last list accepted by setData. The next list is compared against it so an equal
     * list is not regrouped, and it is reset to null when an empty list arrives.
     */
    private var topicList: List<DataPartyInfo>? = null

    /**
     * Card size used by the setData(DataRecommendItem) overload.
     */
    private var itemsPerCard = DEFAULT_ITEMS_PER_CARD

    companion object {
        const val TAG = "Android_RecommendTopicHorizontalView"
        const val DEFAULT_ITEMS_PER_CARD = 5

        /**
         * 曝光上报
         */
        private fun RecommendTopicHorizontalView.reportExposure(
            positionStart: Int,
            positionEnd: Int,
        ) {
            val list = adapter?.items ?: return
            val share = StringBuilder()
            val topicList: MutableList<Long> = ArrayList()
            // Ids are gathered only when the range lies inside the item list. With three cards,
            // range 1..2 collects cards 1 and 2, while 1..3 collects nothing but still sends the
            // event below without a topic parameter.
            if (list.size - 1 >= positionEnd) {
                if (positionStart <= positionEnd) {
                    for (index in positionStart..positionEnd) {
                        list[index]?.dataList?.also { topicCards ->
                            for (topic in topicCards) {
                                // Ids are joined with dashes for the event, giving 11-12-13 once
                                // the trailing dash is removed. They are also collected separately
                                // for the comma-joined server upload.
                                share.append(topic.id).append("-")
                                topicList.add(topic.id)
                            }
                        }
                    }
                }
            }
            val extraMap = HashMap<String, String>(8)
            moduleInfo?.let {
                extraMap["module_name"] = it.moduleName
                extraMap["module_index"] = it.moduleIndex.toString()
                extraMap["module_id"] = it.moduleId.toString()
                extraMap["module_type"] = it.moduleType.toString()
            }
            val params = HashMap<String, String>(2)
            if (share.isNotEmpty()) {
                if (share.length > 1) {
                    share.deleteCharAt(share.length - 1)
                }
                params["topic"] = share.toString()
            }
            uploadTopicIds(topicList)
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "consume", "community_topic_show"
            ).setPosition("3").setParams(params).setExtras(extraMap).send()
        }
    }

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        layoutManager =
            UnableScrollVerticalLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)

        if (itemDecorationCount == 0) {
            // Spacing defaults to 12dp, and the item_margin XML attribute overrides it. The same
            // value is passed as three of the decoration's six arguments.
            var space = DisplayUtils.dpToPxInt(12)
            attrs?.let {
                val a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.RecommendTopicHorizontalView
                )
                space = a.getDimensionPixelOffset(
                    R.styleable.RecommendTopicHorizontalView_item_margin,
                    DisplayUtils.dpToPxInt(12)
                )
                // The TypedArray goes back to the framework after this call and must not be read
                // afterwards.
                a.recycle()
            }
            addItemDecoration(SpaceItemDecoration(space, 0, space, 0, space, 0))
        }
        // Turning off nested scrolling stops this strip from passing its scrolls to an enclosing
        // scrolling parent.
        this.isNestedScrollingEnabled = false

        adapter = RecommendTopicAdapter()

        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
        setAdapter(adapter)
        setupExposure()
    }

    private fun setupExposure() {
        exposureTracker = ScrollExposureTracker().apply {
            setListener { positionStart, positionEnd ->
                reportExposure(positionStart, positionEnd)
            }
        }
        exposureTracker?.attachRecyclerView(this)
    }

    /**
     * An empty list skips the network call. Otherwise the ids are sent comma-joined, so [11, 12]
     * becomes 11,12, tagged with TAG.
     */
    private fun uploadTopicIds(topicList: MutableList<Long>) {
        if (topicList.isEmpty()) return
        val builder = StringBuilder()
        for (id in topicList) {
            builder.append(id.toString()).append(",")
        }
        if (builder.isNotEmpty() && builder.length > 1) {
            val ids = builder.toString()
            ApiClient.getInstance().reportGroupActivityExposure(
                TAG,
                ids.substring(0, ids.length - 1),
                null
            )
        }
    }

    fun resetExposure() {
        // 手动触发曝光上报
        exposureTracker?.reportExposure()
    }

    /**
     * Rebinds every card from the current pages without regrouping topicList.
     */
    fun refreshData() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the default of five topics per card.
     */
    fun setData(model: DataRecommendItem?) {
        setData(itemsPerCard, model?.topicList)
    }

    fun setData(itemCountInCard: Int, data: List<DataPartyInfo>?) {
        // Clearing topicList here means the same list can be shown again after an empty one,
        // instead of being skipped by the equality check below.
        if (data.isNullOrEmpty()) {
            adapter?.clearItems()
            this.visibility = View.GONE
            topicList = null
            return
        }

        // Kotlin's list == compares elements in order. An equal list therefore returns early, and
        // neither the pages nor rowCount are updated.
        if (topicList == data) {
            return
        }

        adapter?.rowCount = itemCountInCard
        topicList = data

        visibility = VISIBLE

        val pageList: MutableList<DataTopicCard> = ArrayList()
        // 处理分页问题
        var page: DataTopicCard? = null
        // A new page starts whenever the current one holds itemCountInCard topics. For example,
        // seven topics at three per card give pages of 3, 3 and 1.
        topicList?.forEach {
            if (page == null || page?.dataList?.size == itemCountInCard) {
                page = DataTopicCard()
                pageList.add(page)
            }
            page.dataList?.add(it)
        }
        adapter?.setItems(pageList)

        // Asks the tracker to report the newly set cards.
        exposureTracker?.scheduleReport()
    }
}
