/*
 * Loads growth records in pages of 25 for the ids the dialog assigns, and pushes the results to a
 * PetRecordView. The dialog sets anchorId, activityId and sourcePageId, then calls refresh, which
 * requests page 1. Later loads call loadPage with no argument, so the stored pageNum picks the
 * page; it is advanced after every non-empty page. Each response first ends the view's spinners,
 * then either shows the records with load-more enabled or falls back to updateListState.
 * trackWindowShow reports the dialog's display as an analytics event.
 */
package com.solrino.room.panel.pet.record

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.Analytics
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.ResponsePetGrowRecordData

/**
 * 养成记录弹窗 Mvp 数据层
 *
 */
class PetGrowthRecordPresenter : BasePresenter2<PetRecordView>() {

    companion object {
        private const val DEFAULT_ID = 0L

        private const val FIRST_PAGE = 1

        const val KEY_PET_ID = "key_pet_id"
        const val KEY_ANCHOR_ID = "key_anchor_id"
    }

    /**
     * This is the next page to request. Each loadPage call sets it, and it goes up by one after a
     * non-empty page.
     */
    private var pageNum: Int = FIRST_PAGE

    private val pageSize = 25

    var anchorId: Long = 0

    var activityId: Long = 0

    /**
     * This is the analytics page name, and it stays as given unless the dialog passes its own id.
     */
    var sourcePageId: String = "pet_page"

    /**
     * 首页时清空列表；非失败或首页时关闭加载更多
     */
    private fun updateListState(isClean: Boolean, enabled: Boolean = false) {
        if (isClean) {
            ui?.showGrowRecords(null, true)
        }
        if (!enabled || isClean) {
            ui?.setLoadMoreEnable(false)
        }
    }

    fun refresh() {
        loadPage(FIRST_PAGE)
    }

    fun isFirstPage(pageNum: Int) = pageNum == FIRST_PAGE

    /**
     * 加载数据 根据页码
     */
    fun loadPage(pageNum: Int = this.pageNum) {
        this.pageNum = pageNum
        // Captured per call, so the callback applies to the page it asked for even if pageNum
        // changes before it answers.
        val isClean = isFirstPage(pageNum)
        ApiLiveModel.getDefault().queryPetGrowRecord(
            ui?.pageName,
            anchorId,
            activityId,
            pageNum,
            pageSize,
            LivePlayRoomManager.getInstance().interParamTag,
            object : ApiCallback<ResponsePetGrowRecordData>() {
                override fun onSuccess(data: ResponsePetGrowRecordData?) {
                    // Once the host activity is gone, the result is dropped and no view method is
                    // called.
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.overRefreshAndLoadMore()
                    // Only a successful response with non-empty pageData counts. Example: page 1
                    // with 25 items shows them as a clean list, enables load-more and sets pageNum
                    // to 2, and page 2 is then added through setItems. Any non-empty page enables
                    // load-more, even one shorter than pageSize, so the end is found when a page
                    // comes back empty.
                    data?.takeIf { it.isSuccess }?.data?.pageData?.takeIf {
                        it.isNotEmpty()
                    }?.apply {
                        ui?.setLoadMoreEnable(true)
                        ui?.showGrowRecords(this, isClean)
                        this@PetGrowthRecordPresenter.pageNum++
                        return
                    }
                    // An unsuccessful or empty response lands here with paging disabled.
                    updateListState(isClean)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.overRefreshAndLoadMore()
                    // Passing true keeps load-more enabled after a failed later page. Since
                    // pageNum is not advanced, the same page is requested again.
                    updateListState(isClean, true)
                }
            }
        )
    }

    /**
     * activityId is sent under the "petid" key, with sourcePageId as the page name.
     */
    fun trackWindowShow() {
        mapOf(
            "petid" to activityId.toString(),
            "anchorId" to anchorId.toString()
        ).let {
            Analytics.getInstance().newEvent(context, "default", "petgrowrecord_window_show").setType("3").setParams(it).setPageName(sourcePageId).report()
        }
    }
}
