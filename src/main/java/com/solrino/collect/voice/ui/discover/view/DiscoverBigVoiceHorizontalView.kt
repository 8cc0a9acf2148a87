/*
 * Shows one discover module as a horizontally scrolling row of cards and reports which voice sets
 * users see. setData splits the module's item list into cards of up to three entries and hands
 * them to the adapter. The ScrollExposureTracker attached during construction passes the visible
 * card range to reportExposure, which sends one analytics event per business type.
 * collectExposureSets lets a caller gather the completely visible sets into separate drama and
 * music lists. packageItem is the shared state: setData writes it, and isSameItem and the
 * analytics fields read it.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.ui.discover.adapter.DataVoiceCard
import com.solrino.collect.voice.ui.discover.adapter.DiscoverBigVoiceCardAdapter
import com.solrino.common.analytics.Analytics
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import skin.support.widget.SkinCompatRecyclerView

class DiscoverBigVoiceHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private var exposureTracker: ScrollExposureTracker? = null
    private var adapter: DiscoverBigVoiceCardAdapter? = null
    /**
     * These are declared above the init block so they already hold their values when initView uses
     * them as margins; a property declared below it would still be 0 at that point.
     */
    private var marginTop = DisplayUtils.dpToPxInt(12)
    private var marginBottom = DisplayUtils.dpToPxInt(30)

    /**
     * This is the module last accepted by setData. It is null before any data arrives and after a
     * clear.
     */
    private var packageItem: DataPackageDiscoverItem? = null


    init {
        initView()
    }


    private fun setupExposure() {
        ScrollExposureTracker().also {
            exposureTracker = it
            it.setScrollState(3)
            it.setListener { firstVisibleItemIndex, lastVisibleItemIndex ->
                reportExposure(this, firstVisibleItemIndex, lastVisibleItemIndex)
            }
            it.attachRecyclerView(this)
        }
    }

    private fun reportExposure(
        parentView: DiscoverBigVoiceHorizontalView,
        firstIndex: Int,
        lastIndex: Int,
    ) {
        adapter?.itemList?.let { itemList ->
            var count = 1
            val itemCount = itemList.size
            // A linked map keeps the business types in the order they are first seen, so the
            // reports go out in that order.
            val map: MutableMap<Int, ArrayList<DataAnalysisRadioDramaSet>> = linkedMapOf()
            if (firstIndex <= lastIndex) {
                for (i in firstIndex..lastIndex) {
                    // The tracker's range can reach past the adapter's list, so iteration stops at
                    // the last real card.
                    if (itemCount <= i) {
                        break
                    }

                    val item = adapter?.getItem(i)
                    item?.dataList?.forEach { data ->
                        val bizType = data.radioDramaSetResp?.bizType ?: 0
                        val setList = map.getOrPut(bizType) {
                            ArrayList()
                        }
                        val element = DataAnalysisRadioDramaSet().apply {
                            radiosetId = data.radioDramaSetResp?.setId ?: 0
                            biz_type = bizType
                            location = count
                        }
                        setList.add(element)
                        count++
                    }
                }
            }

            // One report per business type
            map.forEach { (_, list) ->
                val res = DataAnalysisRadioDramaSetList(list)
                val json = GsonUtil.toJsonWithClass(res, DataAnalysisRadioDramaSetList::class.java)
                reportAudioExpose(json)
            }

        }
    }


    private fun initView() {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPxInt(320)
        ).apply {
            this.setMargins(0, marginTop, 0, marginBottom)
        }
        isNestedScrollingEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)

        layoutManager =
            UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        if (itemDecorationCount == 0) {
            addItemDecoration(DiscoverBigVoiceHorizontalDecor())
        }

        adapter = DiscoverBigVoiceCardAdapter()
        setAdapter(adapter)

        setupExposure()
    }

    /**
     * When packageItem is null, the module id, type and location are sent as empty strings. The
     * JSON list is sent as the extension, and the member type and module location are sent as
     * relation data.
     */
    private fun reportAudioExpose(audios: String) {
        val switchName = LinkedHashMap<String, String>()
        switchName["module_id"] = packageItem?.id?.toString() ?: ""
        switchName["module_type"] = packageItem?.type?.toString() ?: ""

        val stats = LinkedHashMap<String, String>()
        stats["audios"] = audios


        val business = LinkedHashMap<String, Any>()

        val memberType = LoginInfoManager.getInstance().dataLogin?.memberType ?: 0
        business["member_type"] = memberType.toString()
        business["module_location"] = packageItem?.reportModuleLocation?.toString() ?: ""
        val builder = Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "expose_music_recommend_music")
            .setEventType("3")
            .setRelationData(business.mapValues { it.value.toString() })
            .setExtension(stats)
            .setExtraParams(switchName)
        builder.report()
    }

    /**
     * Only the ids are compared, so two null ids count as the same, including when both
     * packageItem and item are null.
     */
    fun isSameItem(item: DataPackageDiscoverItem?): Boolean {
        return packageItem?.id == item?.id
    }

    fun collectExposureSets(
        dramaList: MutableList<DataAnalysisRadioDramaSet>,
        musicList: MutableList<DataAnalysisRadioDramaSet>
    ) {
        val layoutManager = layoutManager as? LinearLayoutManager
        // If the adapter or its items are missing, the method returns and adds nothing to either
        // list.
        val itemList = adapter?.items ?: return

        // The find calls return -1 when no card is completely visible, and the range check below
        // then skips the loop. Both values default to 0 only when the layout manager is not a
        // LinearLayoutManager.
        val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
        val itemCount = itemList.size

        if (firstVisibleItem >= 0 && firstVisibleItem <= lastVisibleItem) {
            for (itemIndex in firstVisibleItem..lastVisibleItem) {
                if (itemCount <= itemIndex) {
                    break
                }
                val item = itemList[itemIndex] ?: continue

                for (index in 0..item.dataList.size - 1) {
                    val data = item.dataList[index]
                    val element = DataAnalysisRadioDramaSet().apply {
                        radiosetId = data.radioDramaSetResp?.setId ?: 0
                        biz_type = data.radioDramaSetResp?.bizType ?: 0
                        // Location here is taken from the adapter position, not from a running
                        // counter. For example, the second entry of the second card gives 1*3+1+1
                        // = 5.
                        location = itemIndex * SPAN_COUNT + index + 1
                    }
                    // Voice and record sets go to musicList and radio sets go to dramaList; any
                    // other entry is dropped.
                    if (data.radioDramaSetResp?.isVoice == true || data.radioDramaSetResp?.isRecordSet == true) {
                        musicList.add(element)
                    } else if (data.radioDramaSetResp?.isRadioSet == true) {
                        dramaList.add(element)
                    }
                }
            }
        }
    }

    fun stopExposure() {
        exposureTracker?.scheduleReport()
    }

    fun setData(item: DataPackageDiscoverItem?) {
        val itemList = item?.itemRespList
        // Clearing also forgets packageItem, so passing the same module again later rebuilds it. A
        // non-null empty list still makes the view visible, with no cards.
        if (item == null || itemList == null) {
            adapter?.clearItems()
            visibility = View.GONE
            packageItem = null
            return
        }
        // This uses equals, so passing an equal module again skips rebuilding the cards.
        if (packageItem == item) {
            return
        }
        packageItem = item

        visibility = View.VISIBLE

        var cardItem: DataVoiceCard? = null
        val list = arrayListOf<DataVoiceCard>()
        // Group every three items into one card
        for (data in itemList) {
            val card = cardItem
            // A new card starts when there is none yet or the current one is full. For example, 7
            // items become cards of 3, 3 and 1.
            if (card == null || (card.dataList?.size == 3)){
                cardItem = DataVoiceCard()
                cardItem.setContentData(item)
                list.add(cardItem)
            }
            val dataList = cardItem?.dataList
            dataList?.add(data)
        }
        adapter?.setItems(list)
    }

    companion object{
        const val SPAN_COUNT = 3
    }

}
