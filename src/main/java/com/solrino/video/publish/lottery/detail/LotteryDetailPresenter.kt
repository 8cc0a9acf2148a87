/*
 * Loads one lottery's detail, turns it into adapter rows, and pages through the winners of the
 * selected prize. loadDetail stores the response, and renderDetail then builds a head row, one row
 * per prize, and either a tab row or a footer. With a tab row, it calls loadUsers(true) for the
 * prize at selectedLevel. Each prize's paging state (isLoading, pageNo, hasMoreData, winners)
 * lives on its DataLotteryAwards object, so switching levels keeps each prize's progress.
 * setLotteryId must run before loadDetail, because every request and analytics event uses
 * lotteryId.
 */
package com.solrino.video.publish.lottery.detail

import account.ServiceHub
import video.network.VideoApi
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.video.network.data.DataLotteryAwards
import com.solrino.video.network.data.DataLotteryDetail
import com.solrino.video.network.response.ResponseLotteryDetail
import com.solrino.video.network.response.ResponseLotteryUser

/**
 * These are the raffle_status values reported by trackDetailShow.
 */
private const val RAFFLE_FINISHED_VALUE = "1"
private const val RAFFLE_NOT_FINISHED_VALUE = "0"
private const val EVENT_NAME_DETAIL_SHOW = "raffle_details_show"
private const val EVENT_NAME_RAFFLE_REDEEM = "click_raffle_edeem"
private const val PAGE_DEFAULT_VALUE = "default"

class LotteryDetailPresenter : BasePresenter2<LotteryDetailView>() {

    /** 是否已开奖 **/
    var isRaffleFinished = false
    private var lotteryId = 0L
    var detail: DataLotteryDetail? = null
    /**
     * An index into detail.awards, and also the level that loadUsers requests.
     */
    private var selectedLevel = 0
    private var pageSize = 20

    fun getSelectedAward(): DataLotteryAwards? {
        // Returns null when the detail or its prize list is missing, or when the index is out of
        // range. For example, with 3 prizes and selectedLevel 3, the result is null.
        return detail?.awards?.takeIf { it.size > selectedLevel && it.size != 0 }
            ?.get(selectedLevel)
    }

    fun getSelectedLevel(): Int {
        return selectedLevel
    }

    fun setSelectedLevel(selectedLevel: Int) {
        this.selectedLevel = selectedLevel
    }

    fun setLotteryId(lotteryId: Long) {
        this.lotteryId = lotteryId
    }

    fun getLotteryId(): Long {
        return lotteryId
    }

    fun loadDetail() {
        VideoApi.getInstance().getLotteryDetail(
            ui?.getPageName(),
            lotteryId,
            object : ApiResponseCallback<ResponseLotteryDetail>() {
                override fun onSuccess(response: ResponseLotteryDetail?) {
                    if (!isActivityExist()) return
                    ui?.hideSkeleton()
                    // A failed or empty response only hides the loading state, and detail keeps
                    // its previous value.
                    if (response?.isSuccess != true || response.data == null) {
                        ui?.hideLoading()
                        return
                    }
                    detail = response.data
                    // This must come after detail is assigned, because isPublisher reads detail.
                    isRaffleFinished = isPublisher
                    val currentDetail = detail
                    // An offline lottery renders nothing, but trackDetailShow still runs in both
                    // cases.
                    if (currentDetail != null && currentDetail.isOnline) {
                        renderDetail(response.data)
                    } else {
                        ui?.hideLoading()
                    }
                    trackDetailShow()
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    ui?.hideSkeleton()
                    ui?.hideLoading()
                }
            })
    }

    private fun renderDetail(detail: DataLotteryDetail) {
        val data = arrayListOf<DetailLotteryItem>()
        // head
        DetailLotteryItem().apply {
            setType(DetailLotteryAdapter.TYPE_HEAD)
            setOwner(isRaffleFinished)
            setDetail(detail)
        }.also {
            data.add(it)
        }
        // award
        detail.awards?.forEachIndexed { index, awards ->
            awards?.apply {
                DetailLotteryItem().apply {
                    setType(DetailLotteryAdapter.TYPE_AWARDS)
                    setAwards(awards)

                    // 扩展字段 level(0:一等奖 1：二等奖 2：三等奖)、page（用户分页页码）
                    awards.level = index
                    awards.winners = mutableListOf()
                }.also { data.add(it) }
            }
        }
        // tab or foot
        var tab = true
        // The tab row appears only when state is 2 and there is at least one prize; otherwise a
        // footer closes the list.
        if (detail.state != 2 || detail.awards == null || detail.awards.isNullOrEmpty()) {
            tab = false
        }
        if (tab) {
            DetailLotteryItem().apply {
                setType(DetailLotteryAdapter.TYPE_TAB)
                setDetail(detail)
            }.also { data.add(it) }
        } else {
            DetailLotteryItem().apply {
                setType(DetailLotteryAdapter.TYPE_FOOT)
            }.also { data.add(it) }
        }

        // Rows are shown first, so the user list that loadUsers fills comes after a tab row that
        // already exists.
        ui?.showDataList(data)
        if (tab) {
            loadUsers(true)
        }
    }

    private val isPublisher: Boolean
        get() {
            // Missing publisher info compares null with the current account id.
            return detail?.publisherInfo?.uid == ServiceHub.getInstance().accountService.accountId
        }

    /**
     * refresh is only passed to the UI. pageNo and winners are not reset here, so a refresh asks
     * for the prize's current page.
     */
    fun loadUsers(refresh: Boolean) {
        val award = getSelectedAward() ?: return
        // loading
        if (award.isLoading) return
        award.isLoading = true
        VideoApi.getInstance().getLotteryUsers(
            ui?.getPageName(),
            lotteryId,
            //  level 0:一等奖 1：二等奖 2：三等奖
            award.level + 1,
            award.pageNo,
            pageSize,
            object : ApiResponseCallback<ResponseLotteryUser>() {
                override fun onSuccess(response: ResponseLotteryUser?) {
                    if (isActivityDestoryed()) return
                    val data = response?.data?.winners
                    if (data != null) {
                        award.winners?.addAll(data)
                    }
                    // A non-empty page moves pageNo forward. For example, page 1 returning 20
                    // winners makes pageNo 2. A null or empty page ends paging without advancing.
                    val hasMoreData = data?.size?.let { it > 0 } ?: false
                    if (hasMoreData) {
                        award.pageNo = award.pageNo + 1
                    }
                    award.hasMoreData = hasMoreData
                    award.isLoading = false
                    // The UI is touched only if this prize is still the selected one; otherwise
                    // the results stay stored on the prize.
                    if (award.level == getSelectedLevel()) {
                        ui?.overRefreshAndLoadMore()
                        ui?.showUserList(data, refresh)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    // On failure, pageNo and hasMoreData stay unchanged, so the next call asks for
                    // the same page again.
                    award.isLoading = false
                    if (award.level == getSelectedLevel()) {
                        ui?.overRefreshAndLoadMore()
                        ui?.showUserList(null, refresh)
                    }
                }
            })
    }

    /**
     * Reports the redeem click with event type "1" and lotteryId as the only parameter.
     */
    fun trackRedeemClick() {
        val eventParams = HashMap<String, String>(2).apply {
            put("lotteryId", lotteryId.toString())
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                PAGE_DEFAULT_VALUE,
                EVENT_NAME_RAFFLE_REDEEM
            )
            .setEventType("1")
            .setParams(eventParams).report()
    }

    /**
     * Runs after every successful detail response, online or not, with event type "7".
     */
    private fun trackDetailShow() {
        val eventParams = HashMap<String, String>(8).apply {
            if (isRaffleFinished) {
                put("raffle_status", RAFFLE_FINISHED_VALUE)
            } else {
                put("raffle_status", RAFFLE_NOT_FINISHED_VALUE)
            }
            put("uid", ServiceHub.getInstance().accountService.accountId.toString())
            put("lotteryId", lotteryId.toString())
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                PAGE_DEFAULT_VALUE,
                EVENT_NAME_DETAIL_SHOW
            )
            .setEventType("7")
            .setParams(eventParams).report()
    }

}
