/*
 * Shows a discover module's timeline items as a non-scrolling vertical list and reports analytics
 * exposure for the rows in view. setData stores the list and its module, hands both to
 * DiscoverVoiceAdapter, and posts an exposure check one second later. A ScrollExposureTracker
 * reports the first and last visible positions to reportCardExposure. That method reads the
 * adapter's rows and sends one user exposure event, then one audio exposure event per bizType.
 * Both report methods read module fields from the last discoverItem passed to setData.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatRecyclerView
import decoration.SpaceItemDecoration

class CreatorVoiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created once in initView. Updates, payload refreshes and exposure lookups all go through it:
     * a null adapter hides the card in setData and ends reportCardExposure early.
     */
    private var adapter: DiscoverVoiceAdapter? = null
    /**
     * The last list passed to setData, compared by equals to choose between a payload-only refresh
     * and a full rebind.
     */
    private var items: List<TimelineItemResp>? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Module metadata read by both report methods; it is replaced only when setData receives a
     * list that differs from the stored one.
     */
    private var discoverItem: DataPackageDiscoverItem? = null

    /**
     * 12 dp serves as the top margin and as every non-zero value passed to the item decoration.
     */
    private val marginTop = DisplayUtils.dpToPxInt(12)
    private val marginBottom = DisplayUtils.dpToPxInt(30)

    private var exposureHelper: ScrollExposureTracker? = null

    init {
        this.initView()
    }

    private fun initExposure() {
        exposureHelper = ScrollExposureTracker()
        exposureHelper?.apply {
            setScrollState(3)
            // The tracker calls back with the first and last visible positions, which become user
            // and audio exposure events.
            setListener { first, last ->
                reportCardExposure(this@CreatorVoiceCardView, first, last)
            }
            attachRecyclerView(this@CreatorVoiceCardView)
        }
    }

    private fun initView() {
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ); layoutParams.setMargins(0, marginTop, 0, marginBottom)
        this.setLayoutParams(layoutParams)
        // Together with canScrollVertically returning false below, this stops the list from
        // scrolling on its own.
        this.isNestedScrollingEnabled = false
        this.isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        this.setLayoutManager(layoutManager)
        this.addItemDecoration(SpaceItemDecoration(marginTop, 0, marginTop, 0, marginTop, 0))
        this.adapter = DiscoverVoiceAdapter(context)
        this.adapter?.let {
            this.setAdapter(it)
        }

        initExposure()

    }

    /**
     * Sends one audio exposure event for a single bizType group, with the JSON list in the event
     * params and module id and type in the relation data. Member type falls back to 0 without
     * login data. Module location comes from reportModuleLocation, while reportUserExpose uses
     * location.
     */
    private fun reportAudioExpose(audios: String) {
        val bizParams: MutableMap<String, String> = LinkedHashMap()
        bizParams["module_id"] = discoverItem?.id?.toString() ?: ""
        bizParams["module_type"] = discoverItem?.type?.toString() ?: ""
        val eventParams: MutableMap<String, String> = LinkedHashMap()
        eventParams["audios"] = audios
        val reportParams: MutableMap<String, Any?> = LinkedHashMap()

        reportParams["member_type"] =
            (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString()
        reportParams["module_location"] = discoverItem?.reportModuleLocation?.toString() ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "expose_music_recommend_music"
        )
            .setEventType("3")
            .setContentParams(reportParams)
            .setEventParams(eventParams)
            .setRelationData(bizParams)
            .report()
    }

    /**
     * Sends one user exposure event carrying the comma-joined singer ids. Here module id, type and
     * location go into the content params rather than the relation data.
     */
    private fun reportUserExpose(userIds: String) {
        val bizParams: MutableMap<String, String?> = LinkedHashMap()
        bizParams["userId"] = userIds

        val reportParams: MutableMap<String, Any?> = LinkedHashMap()

        reportParams["member_type"] =
            (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString()
        reportParams["module_id"] = discoverItem?.id?.toString() ?: ""
        reportParams["module_type"] = discoverItem?.type?.toString() ?: ""
        reportParams["module_location"] = discoverItem?.location?.toString() ?: ""

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "user_expose"
        ).setEventType("3")
            .setContentParams(reportParams)
            .setEventParams(bizParams)
            .report()
    }

    /**
     * Compares with equals, so a caller can check whether the module bound here matches the one it
     * holds.
     */
    fun isSameItem(discoverItem: DataPackageDiscoverItem?): Boolean {
        return this.discoverItem == discoverItem
    }

    /**
     * Rebinds every row with obj as a payload so the adapter can update part of a row. Nothing
     * happens when the adapter is missing or has no items.
     */
    fun refreshItems(obj: Any) {
        adapter?.let {
            if (it.itemCount <= 0) return
            it.notifyItemRangeChanged(0, it.itemCount, obj)
        }
    }

    fun checkExposure() {
        exposureHelper?.scheduleReport()
    }

    fun setData(
        timelineItems: List<TimelineItemResp>?,
        discoverItem: DataPackageDiscoverItem?,
    ) {
        // An equal list skips the rebuild and only sends the flag_update_quick_icon payload to
        // every row. On this path discoverItem is not replaced and no delayed exposure check is
        // posted.
        if (timelineItems == this.items) {
            adapter?.notifyItemRangeChanged(
                0,
                adapter?.itemCount ?: 0,
                "flag_update_quick_icon"
            )
            return
        }
        this.items = timelineItems
        this.discoverItem = discoverItem
        if (!timelineItems.isNullOrEmpty()) {
            visibility = VISIBLE
            //构建数据
            val dataResps = mutableListOf<DataRadioDramaSet>()
            // Rows without a radioDramaSetResp are left out of dataResps, so it can be shorter
            // than timelineItems; the adapter receives both lists.
            timelineItems.forEach {
                it.radioDramaSetResp?.let { data ->
                    dataResps.add(data)
                }
            }
            // Without an adapter the card stays hidden even though it has data.
            adapter?.updateData(timelineItems, dataResps, discoverItem) ?: apply {
                visibility = GONE
            }
        } else {
            visibility = GONE
        }
        // This check is posted for empty lists too, after the view has been hidden.
        postDelayed({
            checkExposure()
        }, 1000)
    }


    companion object {
        private fun reportCardExposure(
            creatorVoiceCardView: CreatorVoiceCardView,
            first: Int, last: Int
        ) {
            // Nothing at all is reported when the adapter has no item list.
            val data = creatorVoiceCardView.adapter?.itemList ?: return
            val size: Int = data.size
            val userIds = StringBuilder()
            // 按业务分类
            val audiosMap: MutableMap<Int, ArrayList<DataAnalysisRadioDramaSet?>> =
                LinkedHashMap()
            (first..last).takeIf { first <= last }?.let { range ->
                for (i in range) {
                    // Positions at or past the list size are skipped, so a range wider than the
                    // data reports only rows that exist.
                    if (size > i) {
                        val timelineItemResp =
                            creatorVoiceCardView.adapter?.getItem(i)
                        val singerResp =
                            timelineItemResp?.radioDramaSetResp?.singers?.getOrNull(0)
                        // Only the first singer's cvId of each row is used, and a comma follows
                        // every position below last.
                        userIds.append(singerResp?.cvId)
                        if (i < last) {
                            userIds.append(",")
                        }
                        // 将数据按业务分类
                        val bizType = timelineItemResp?.radioDramaSetResp?.bizType ?: 0
                        // Rows are grouped by bizType (0 when missing), with groups kept in
                        // first-seen order, and location is the 1-based position. For example,
                        // first 0 and last 2 with bizTypes 5, 5, 7 give group 5 at locations 1 and
                        // 2 and group 7 at location 3.
                        audiosMap.getOrPut(bizType) { ArrayList() }
                            .add(DataAnalysisRadioDramaSet().apply {
                                radiosetId = timelineItemResp?.radioDramaSetResp?.setId ?: 0L
                                biz_type = bizType
                                location = i + 1
                            })
                    }
                }
            }
            // One user event covers the whole range. When first exceeds last, the range is skipped
            // but the event is still sent with an empty id string.
            val params = userIds.toString();
            //上报用户曝光
            creatorVoiceCardView.reportUserExpose(params)
            //上报音频曝光
            audiosMap.forEach { (_, audios) ->
                val audiosParams =
                    GsonUtil.toJsonWithClass(
                        DataAnalysisRadioDramaSetList(audios.filterNotNull().toMutableList()),
                        DataAnalysisRadioDramaSetList::class.java
                    )
                // One audio event is sent per bizType group, so the example above produces two
                // audio events.
                creatorVoiceCardView.reportAudioExpose(audiosParams)
            }
        }
    }

}
