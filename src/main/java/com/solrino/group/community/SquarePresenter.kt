/*
 * Loads the community square header (banners, joined groups and recommended groups) in one request
 * and passes the result to GroupCommunityView. The loading flag lets only one request run at a
 * time, and each callback clears it. Once a request ends, isRefreshing and hasContent decide
 * whether load more is enabled, and banner plans are reported as fetched.
 */
package com.solrino.group.community

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.response.ResponseBannerAndRecommendation
import com.solrino.sharedbox.advevent.AdvertReportHelper

class SquarePresenter : BasePresenter2<GroupCommunityView>() {

    companion object {
        const val TAG = "SquarePresenter"
    }

    /**
     * Despite its name, this is false while a refresh is pending and true once a request has
     * finished, whether it succeeded or failed.
     */
    var isRefreshing = false
    private var hasContent = false
    private var loading = false


    /**
     * If a request is already running, this only resets isRefreshing, and that request's callback
     * sets it back.
     */
    fun onRefresh() {
        isRefreshing = false
        loadHeaderData()
    }

    /*********
     *
     * private method
     *
     ****/

    private fun refreshUiState() {
        // Load more is enabled only after a request finished with no header content. hasContent is
        // set from each successful response that carries a header and cleared on failure.
        ui?.setLoadMoreEnabled(isRefreshing && !hasContent)
    }

    private fun reportAdvExposure(dataList: List<DataAdvertPlan>?) {
        // A null or empty list sends no report.
        if (dataList.isNullOrEmpty()) {
            return
        }
        AdvertReportHelper.getInstance().reportAdGetSuccess(context, dataList, "5")
    }


    private fun loadHeaderData() {
        if (loading) return
        loading = true
        GroupRequestManager.getInstance().getBannerAndRecommendation(ui?.pageName,
            object : ApiResponseCallback<ResponseBannerAndRecommendation>() {
                override fun onSuccess(data: ResponseBannerAndRecommendation?) {
                    // Flags change before the activity check, so a response that arrives after the
                    // page is gone still lets the presenter load again.
                    isRefreshing = true
                    loading = false
                    if (!isActivityExist) {
                        return
                    }

                    ui?.hideLoading()
                    ui?.hideSkeleton()

                    // A response not marked successful hides loading but leaves hasContent and the
                    // load-more state unchanged.
                    if (data?.isSuccess == true) {
                        val header = data.data
                        if (header != null) {
                            ui?.showBannerAndRecommendation(header)
                            reportAdvExposure(header.advPlanRespList)
                            val hasAd =
                                header.advPlanRespList != null && header.advPlanRespList.isNotEmpty()
                            val hasJoin =
                                header.joinGroupList != null && header.joinGroupList.isNotEmpty()
                            val hasRecommend =
                                header.recommendGroupList != null && header.recommendGroupList.isNotEmpty()
                            // For example, an empty banner list, no joined groups and one
                            // recommended group give true, which keeps load more disabled.
                            hasContent = hasAd || hasJoin || hasRecommend
                        }
                        refreshUiState()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    isRefreshing = true
                    // After a failure hasContent is false, so refreshUiState enables load more.
                    hasContent = false
                    loading = false
                    AppLogger.common(
                        TAG,
                        "queryHeaderData failure " + throwable.message
                    )
                    if (!isActivityExist) {
                        return
                    }

                    ui?.showLoadFailed()
                    ui?.hideSkeleton()
                    refreshUiState()
                }
            })
    }
}
