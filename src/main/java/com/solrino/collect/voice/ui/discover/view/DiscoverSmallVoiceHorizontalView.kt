/*
 * Shows a discover package's entries as horizontal cards of up to three entries each and reports
 * the visible entries grouped by biz type. setData splits itemRespList into DataVoiceCard objects,
 * and the adapter holds those cards. The tracker's listener walks the visible card range and
 * flattens each card's entries into numbered DataAnalysisRadioDramaSet records. It then buckets
 * the records by biz type and sends one "expose_music_recommend_music" event per bucket through
 * reportMusicExposure, which adds the package's module fields. setData schedules no report itself,
 * so callers trigger reports through refreshExposure.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.ui.discover.adapter.DataVoiceCard
import com.solrino.collect.voice.ui.discover.adapter.DiscoverSmallVoiceCardAdapter
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import skin.support.widget.SkinCompatRecyclerView

class DiscoverSmallVoiceHorizontalView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private val mIntTopMargin = DisplayUtils.dpToPxInt(TOP_MARGIN_DP)

    private val mIntBottomMargin = DisplayUtils.dpToPxInt(BOTTOM_MARGIN_DP)

    private var adapter: DiscoverSmallVoiceCardAdapter? = null

    private var packageItem: DataPackageDiscoverItem? = null

    private var exposureTracker: ScrollExposureTracker? = null

    // Layout manager and adapter are in place before the tracker is attached to this view.
    init {
        setupRecyclerView()
        initExposure()
    }

    private fun initExposure() {
        exposureTracker = ScrollExposureTracker().apply {
            setScrollState(3)
            setListener { firstIdx, lastIdx ->
                val adapter = adapter ?: return@setListener
                val data = adapter.itemList ?: return@setListener
                val size = data.size
                // Records are keyed by biz type, and an entry without one falls under 0.
                val resultMap = mutableMapOf<Int?, ArrayList<DataAnalysisRadioDramaSet>>()
                // Positions run across all visible cards and are not reset per bucket. With cards
                // of 3 and 2 entries, where entries 2 and 4 have biz type 1, bucket 0 gets
                // locations 1, 3, 5 and bucket 1 gets 2, 4.
                var location = 1
                for (i in firstIdx..lastIdx) {
                    if (size <= i) continue
                    val item = adapter.getItem(i) as? DataVoiceCard
                    val dataList = item?.dataList

                    if (dataList != null) {
                        for (dataPackageDiscoverTimeline in dataList) {
                            val bizType =
                                dataPackageDiscoverTimeline.radioDramaSetResp?.bizType ?: 0
                            // Gets the bucket for this biz type, creating and storing it on first
                            // sight.
                            val list = resultMap[bizType] ?: arrayListOf<DataAnalysisRadioDramaSet>().apply {
                                resultMap[bizType] = this
                            }
                            val set = DataAnalysisRadioDramaSet()
                            // An entry without a set id is recorded as 0.
                            set.radiosetId = dataPackageDiscoverTimeline.radioDramaSetResp?.setId ?: 0L
                            set.biz_type = bizType
                            set.location = location++
                            list.add(set)
                        }
                    }
                }

                // One event per bucket. mutableMapOf keeps insertion order, so buckets are sent in
                // the order their biz type first appeared.
                for (entry in resultMap.entries) {
                    val it = entry.value
                    reportMusicExposure(
                        GsonUtil.toJsonWithClass(
                            DataAnalysisRadioDramaSetList(it),
                            DataAnalysisRadioDramaSetList::class.java,
                        ),
                    )
                }
            }
        }

        exposureTracker?.attachRecyclerView(this)
    }

    private fun setupRecyclerView() {
        // Fixed height rather than wrap content, so rows keep a constant size whatever cards they
        // hold.
        val layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPxInt(VOICE_CARD_ITEM_HEIGHT_DP),
        )
        layoutParams.setMargins(0, mIntTopMargin, 0, mIntBottomMargin)
        setLayoutParams(layoutParams)

        isNestedScrollingEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        setLayoutManager(UnableScrollVerticalLinearLayoutManager(context, HORIZONTAL, false))

        if (itemDecorationCount == 0) {
            addItemDecoration(DiscoverBigVoiceHorizontalDecor())
        }
        adapter = DiscoverSmallVoiceCardAdapter()
        setAdapter(adapter)
    }

    fun isCurrentItem(dataPackageDiscoverItem: DataPackageDiscoverItem?): Boolean {
        return packageItem == dataPackageDiscoverItem
    }

    fun refreshExposure() {
        exposureTracker?.scheduleReport()
    }

    fun setData(dataPackageDiscoverItem: DataPackageDiscoverItem?) {

        // Same null handling as the creator strip: clear, hide and forget the package so an equal
        // package later rebinds.
        if (dataPackageDiscoverItem?.itemRespList == null) {
            adapter?.clearItems()
            visibility = GONE
            packageItem = null
            return
        }

        if (packageItem == dataPackageDiscoverItem) {
            return
        }

        packageItem = dataPackageDiscoverItem

        visibility = VISIBLE

        var voiceCard: DataVoiceCard? = null

        val list = mutableListOf<DataVoiceCard>()
        val itemRespList = dataPackageDiscoverItem.itemRespList
        if (itemRespList != null) {
            for (bean in itemRespList) {
                // A card is started when there is none yet or the current one already holds
                // VOICE_CARD_SIZE entries. When each new card's list starts empty, 7 entries give
                // cards of 3, 3 and 1.
                if (voiceCard == null || (voiceCard.dataList?.size == VOICE_CARD_SIZE)) {
                    voiceCard = DataVoiceCard()
                    // Each card keeps the whole package, which DiscoverSmallVoiceCardView passes
                    // to every entry view it builds.
                    voiceCard.contentData = dataPackageDiscoverItem
                    list.add(voiceCard)
                }
                voiceCard?.dataList?.add(bean)
            }
        }
        adapter?.setItems(list)
    }

    // setList is the JSON of one bucket. Module id and type go in as extra params, and member type
    // and module location go in as common params.
    private fun reportMusicExposure(setList: String) {
        ///封装新增打点内容
        val params: MutableMap<String, String> = LinkedHashMap()
        params["module_id"] = packageItem?.id?.toString() ?: ""
        params["module_type"] = packageItem?.type?.toString() ?: ""
        val exposeMap: MutableMap<String, String> = LinkedHashMap()
        exposeMap["audios"] = setList

        val bizType: MutableMap<String, String> = mutableMapOf()
        val memberType = LoginInfoManager.getInstance().dataLogin?.memberType ?: 0
        bizType["member_type"] = memberType.toString()
        bizType["module_location"] = "${packageItem?.reportModuleLocation ?: ""}"

        //打点内容
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "expose_music_recommend_music")
            .setEventType("3")
            .setCommonParams(bizType)
            .setContentParams(exposeMap)
            .setExtraParams(params)
            .commit()
    }

    companion object {
        /**
         * Public card capacity, used by setData when splitting entries into cards.
         */
        const val VOICE_CARD_SIZE = 3
        private const val TOP_MARGIN_DP = 12
        private const val BOTTOM_MARGIN_DP = 30
        private const val VOICE_CARD_ITEM_HEIGHT_DP = 251
    }
}
