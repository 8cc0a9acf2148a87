/*
 * Pages through the all-star room list. refresh restarts at page 1, loadMore requests the current
 * pageNo, and loadAllStar runs one request at a time, guarded by isRequesting. On each response it
 * updates the view (skeleton, refresh and load-more state, rows, load-more enablement) and
 * advances pageNo only when the server reports a next page. The remaining methods send analytics
 * events for page show, room show and room click, and open the live corridor or a live room
 * through the jump services.
 */
package com.solrino.room.allstar

import adv.LiveAdvReporter
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.response.ResponseLiveStar
import com.solrino.room.network.ApiLiveModel
import noble.JumpParams

class LiveAllStarPresenter : BasePresenter2<AllStarView>() {

    /**
     * The next page to request. It starts at 1, is reset by refresh, and is incremented only after
     * a successful response that reports a next page.
     */
    private var pageNo = 1
    private var pageSize = 20

    private var isRequesting = false

    fun refresh() {
        if (isRequesting) {
            return
        }
        pageNo = 1
        loadAllStar(1)
    }

    fun loadMore() {
        val page = pageNo
        loadAllStar(page)
    }

    private fun loadAllStar(page: Int) {
        // A load-more issued while a request is running returns here and is lost. refresh()
        // checks the same flag before resetting pageNo, so a refresh meanwhile is lost there.
        if (isRequesting) {
            return
        }
        isRequesting = true

        val model = ApiLiveModel.getDefault()
        model.queryLiveAllStar(ui?.getPageName(), page, pageSize,
            object : ApiResponseCallback<ResponseLiveStar>() {

                override fun onSuccess(response: ResponseLiveStar?) {
                    // Responses that arrive after the activity is destroyed return before any ui
                    // call.
                    if (isActivityDestoryed) {
                        return
                    }
                    isRequesting = false
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()

                    // A non-success response leaves the rows, pageNo and load-more state
                    // unchanged.
                    if (response != null && response.isSuccess()) {
                        val data = response.getData()
                        val hasNext = data?.hasNextPage == true
                        ui?.showToast(data?.backgroundUrl)
                        ui?.setRuleUrl(data?.introduction)

                        val dataList = data?.dataList
                        // Non-empty rows are passed with page == 1 as the first argument. An empty
                        // later page still calls onDataLoaded with an empty list so the view gets
                        // hasNext, while an empty first page skips the call.
                        if (!dataList.isNullOrEmpty()) {
                            ui?.onDataLoaded(page == 1, dataList as ArrayList, hasNext)
                        } else if (page != 1) {
                            ui?.onDataLoaded(false, ArrayList(), hasNext)
                        }
                        if (hasNext) {
                            // For example, page 1 arriving with hasNext sets pageNo to 2, so the
                            // next loadMore asks for page 2.
                            pageNo += 1
                        }
                        ui?.setLoadMoreEnabled(hasNext)
                    }
                    // For page 1 these run on every successful callback, whether or not rows
                    // arrived, and the failure path repeats them.
                    if (page == 1) {
                        ui?.showEmptyView()
                        ui?.updateAppBarScrollFlags()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    isRequesting = false
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    if (page == 1) {
                        ui?.showEmptyView()
                        ui?.updateAppBarScrollFlags()
                    }
                }
            })
    }

    fun trackPageShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", "kilastar_page_show"
        )
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    fun trackRoomClick(position: Int, liveRoomInfo: DataLiveRoomInfo) {
        // Both room events build the same map. source_module is added only when roomAdvCommon and
        // its entryMessageId are both non-null.
        val map = HashMap<String, String>(8).apply {
            put("livelocation", position.toString())
            put("living_room", liveRoomInfo.getId().toString())
            put("anchor_uid", liveRoomInfo.uid.toString())
            put("recommend_source", liveRoomInfo.getRecommendSource().toString())

            liveRoomInfo.getRoomAdvCommon()?.entryMessageId?.let {
                this.put("source_module", it.toString())
            }
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "kilastar_livingroom_click"
        )
            .setRelationData(map)
            .setEventType("1")
            .send()
    }

    fun trackRoomShow(position: Int, liveRoomInfo: DataLiveRoomInfo) {
        val map = HashMap<String, String>(8).apply {
            put("livelocation", position.toString())
            put("living_room", liveRoomInfo.id.toString())
            put("anchor_uid", liveRoomInfo.uid.toString())
            put("recommend_source", liveRoomInfo.recommendSource.toString())

            liveRoomInfo.getRoomAdvCommon()?.entryMessageId?.let {
                this.put("source_module", it.toString())
            }
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "kilastar_livingroom_show"
        )
            .setRelationData(map)
            .setEventType("3")
            .send()
    }

    fun openLiveGuide() {
        val appJumpService = JumpServiceLocator.getInstance()
            .appJumpService
        appJumpService.openLiveCorridor(context)
    }

    fun enterLiveRoom(dataLiveRoomInfo: DataLiveRoomInfo) {
        val jumpParams = JumpParams().apply {
            // Every jump uses the fixed source id 11020. Ad data is added to the params only when
            // the room's entryMessageId is non-zero.
            sourceId = 11020L
        }
        dataLiveRoomInfo.roomAdvCommon?.let {
            if (it.entryMessageId.toInt() != 0) {
                LiveAdvReporter.applyAdvToMessage(dataLiveRoomInfo, jumpParams)
            }
        }

        val liveJumpService = JumpServiceLocator.getInstance()
            .liveJumpService
        liveJumpService.jumpToLiveRoom(
            context, ui.getPageName(),
            dataLiveRoomInfo.roomId, jumpParams
        )
    }
}
