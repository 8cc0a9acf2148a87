/*
 * Loads the family recommendation list page by page from ApiLiveModel and passes the results to
 * the FamilyRecommendView; it also sends analytics and ad reports and opens rooms. Paging state
 * lives in pageIndex and lastRoomId. refresh resets both and asks for page 1 with no cursor, while
 * loadMore asks for the current pageIndex with the last room id as cursor. isLoading allows one
 * request at a time, and each response handler clears it before updating the view, unless the
 * activity is already destroyed.
 */
package com.solrino.room.familyrecommend

import adv.LiveAdvReporter
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.response.ResponseFamilyRecommend
import com.solrino.room.network.ApiLiveModel
import noble.JumpParams

class FamilyRecommendPresenter : BasePresenter2<FamilyRecommendView>() {
    /**
     * Page size sent to the server; it is also used to turn a per-page index into a list-wide ad
     * location.
     */
    private val pageSize = 20
    private var pageIndex = 1
    private var isLoading = false
    // Room id of the last loaded item, sent as cursor for the following pages
    private var lastRoomId: Long? = null

    fun refresh() {
        pageIndex = 1
        lastRoomId = null
        requestFamilyRecommend(pageIndex)
    }

    fun loadMore() {
        requestFamilyRecommend(pageIndex)
    }

    /**
     * Returns at once while another request is in flight, so a refresh during a load-more is
     * dropped, not queued.
     */
    private fun requestFamilyRecommend(requestPage: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        // Page 1 never sends a cursor, even when lastRoomId is still set.
        ApiLiveModel.getDefault().queryFamilyRecommendList(
            ui?.pageName,
            requestPage,
            pageSize,
            if (requestPage == 1) null else lastRoomId,
            object : ApiResponseCallback<ResponseFamilyRecommend>() {
                override fun onSuccess(response: ResponseFamilyRecommend?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    isLoading = false
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    if (response != null && response.isSuccess) {
                        val result = response.data
                        // A missing data object or a missing flag counts as having no next page.
                        val hasNextPage = result?.hasNextPage == true
                        ui?.showToast(result?.backgroundUrl)
                        ui?.showError(result?.introduction)
                        val dataList = result?.dataList
                        reportAdvRooms(dataList, requestPage)
                        // A non-empty page replaces the list on page 1 and is appended otherwise.
                        // An empty later page still reaches the view, as an empty list with the
                        // hasNextPage flag, but an empty first page does not.
                        if (!dataList.isNullOrEmpty()) {
                            updateLastRoomId(dataList)
                            ui?.showDiscoveryList(requestPage == 1, ArrayList(dataList), hasNextPage)
                        } else if (requestPage != 1) {
                            ui?.showDiscoveryList(false, ArrayList(), hasNextPage)
                        }
                        // pageIndex advances only when the server reports another page, so
                        // loadMore after the last page asks for the same index again.
                        if (hasNextPage) {
                            pageIndex += 1
                        }
                        ui?.setRefreshEnabled(hasNextPage)
                    }
                    if (requestPage == 1) {
                        ui?.showLoading()
                        ui?.showEmpty()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    isLoading = false
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    if (requestPage == 1) {
                        ui?.showLoading()
                        ui?.showEmpty()
                    }
                }
            }
        )
    }

    /**
     * Collects rooms whose recommendSource is 19 and copies the ad plan id and the first idea id
     * onto each room when those ids are positive. Each room is then stamped with its position
     * across all pages. Example: item 4 on page 3 with pageSize 20 gets location (3 - 1) * 20 + 4
     * = 44.
     */
    private fun reportAdvRooms(dataList: List<DataDiscoveryBean>?, currentPageIndex: Int) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        val advRooms = ArrayList<DataLiveRoomInfo>()
        dataList.forEachIndexed { index, item ->
            if (item.roomResq?.recommendSource == 19) {
                val room = item.roomResq ?: return@forEachIndexed
                if (item.advPlanResp != null) {
                    if (item.advPlanResp.id > 0) {
                        room.planId = item.advPlanResp.id
                    }
                    val ideaResp = item.advPlanResp.advIdeaRespList?.firstOrNull()
                    if (ideaResp != null && ideaResp.id > 0) {
                        room.ideaId = ideaResp.id
                    }
                }
                room.location = (currentPageIndex - 1) * pageSize + index
                advRooms.add(room)
            }
        }
        // No report is sent when no item on the page matches.
        if (advRooms.isNotEmpty()) {
            LiveAdvReporter.reportAdvGetWithLocation(
                advRooms,
                context,
                "19"
            )
        }
    }

    /**
     * Stores the roomId of the page's last item as the cursor; if that item has no room, the
     * cursor becomes null.
     */
    private fun updateLastRoomId(dataList: List<DataDiscoveryBean>) {
        val lastRoom = dataList.lastOrNull()
        lastRoomId = lastRoom?.roomResq?.roomId
    }

    /**
     * Reports the rooms the view passes in as shown, under the same "19" tag used when ad rooms
     * are loaded.
     */
    fun reportVisibleRooms(visibleRooms: List<DataLiveRoomInfo>) {
        LiveAdvReporter.reportContentShow(
            visibleRooms,
            context,
            "19",
            ui.getCurrentPageId()
        )
    }

    fun reportPageShow() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "family_recommendation_page_show"
            )
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    /**
     * Sends a click event with the position, room id, host uid and recommend source. The entry
     * message id is added when the room has roomAdvCommon. The click is then also reported to
     * LiveAdvReporter.
     */
    fun reportRoomClick(position: Int, roomInfo: DataLiveRoomInfo) {
        val params = HashMap<String, String>(8)
        params["livelocation"] = position.toString()
        params["living_room"] = roomInfo.id.toString()
        params["anchor_uid"] = roomInfo.uid.toString()
        params["recommend_source"] = roomInfo.recommendSource.toString()
        roomInfo.roomAdvCommon?.let {
            params["source_module"] = it.entryMessageId.toString()
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "family_recommendation_livingroom_click"
            )
            .setRelationData(params)
            .setEventType("1")
            .send()
        LiveAdvReporter.reportContentClick(
            roomInfo,
            context,
            "19",
            ui.getCurrentPageId()
        )
    }

    /**
     * Sends the same parameters as reportRoomClick as a show event with its own event type, and
     * makes no LiveAdvReporter call.
     */
    fun reportRoomShow(position: Int, roomInfo: DataLiveRoomInfo) {
        val params = HashMap<String, String>(8)
        params["livelocation"] = position.toString()
        params["living_room"] = roomInfo.id.toString()
        params["anchor_uid"] = roomInfo.uid.toString()
        params["recommend_source"] = roomInfo.recommendSource.toString()
        roomInfo.roomAdvCommon?.let {
            params["source_module"] = it.entryMessageId.toString()
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "family_recommendation_livingroom_show"
            )
            .setRelationData(params)
            .setEventType("3")
            .send()
    }

    fun openFamilyEntry() {
        JumpServiceLocator.getInstance().appJumpService.openLiveCorridor(context)
    }

    /**
     * The jump source id is the room's entry message id when that id is nonzero, and 11022
     * otherwise. Ad data is applied to the jump params only when the entry message id, taken as an
     * Int, is nonzero.
     */
    fun jumpToRoom(roomInfo: DataLiveRoomInfo) {
        val jumpParams = JumpParams()
        if (roomInfo.roomAdvCommon != null && roomInfo.roomAdvCommon.entryMessageId != 0L) {
            jumpParams.sourceId = roomInfo.roomAdvCommon.entryMessageId
        } else {
            jumpParams.sourceId = 11022L
        }
        val roomAdvCommon = roomInfo.roomAdvCommon
        if (roomAdvCommon != null && roomAdvCommon.entryMessageId.toInt() != 0) {
            LiveAdvReporter.applyAdvToMessage(roomInfo, jumpParams)
        }
        JumpServiceLocator.getInstance().liveJumpService
            .jumpToLiveRoom(
                context,
                ui.getPageName(),
                roomInfo.roomId,
                jumpParams
            )
    }
}
