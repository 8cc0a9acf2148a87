/*
 * Runs the teen-mode home page: it pages a list of teen-mode entries from the server and checks
 * the remote teen-mode configuration. loadData sends pageIndex and the server-issued extra token,
 * then appends each non-empty page to modeList and hands the whole list to the view. refresh
 * resets both cursor values before loading. checkYouthMode fetches the configuration and stores it
 * with the account service. When the teen switch is on, it also saves the curfew and
 * anti-addiction values per user, then either refreshes the common service or shows the empty
 * state.
 */
package com.solrino.person.youth

import analytics3.AnalyticsUtil
import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.youth.utils.YouthModelUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.helper.PersonConstants
import com.solrino.base.utils.SpUtils
import com.solrino.person.youth.data.ResponseTeenagerHomeData
import com.solrino.response.ResponseConfiguration
import app.network.ApiClient
import account.ServiceHub

class TeenagerHomePresenter : BasePresenter2<TeenagerModeView>() {
    /**
     * Paging token taken from the last successful response and sent back with the next request;
     * refresh clears it.
     */
    private var extra: String? = null
    private val pageSize: Int = 20
    /**
     * One-based page number, advanced only after a page that returned items.
     */
    private var pageIndex = 1
    /**
     * Holds the entries from every page loaded so far; it is cleared only when a first-page
     * response succeeds.
     */
    var modeList: MutableList<DataTeenagerMode> = mutableListOf()

    fun reportPageShow() {
        AnalyticsUtil.logEventSimple(
            context,
            "teen_home_page_show"
        )
    }

    fun loadData(
        isFromAgeSet: Boolean? = false
    ) {
        PersonApiClient.getInstance().getTeenagerHomeDetail(
            ui.getPageName(),
            pageIndex,
            pageSize,
            extra,
            "",
            object : ApiResponseCallback<ResponseTeenagerHomeData?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    ui?.apply {
                        overRefreshAndLoadMore()
                        // On failure the empty view appears only when the first page failed with
                        // nothing loaded, so a failed load-more keeps the items already shown.
                        showOrHideEmptyView(pageIndex == 1 && modeList.isEmpty())
                    }
                }

                override fun onSuccess(responseTeenagerHomeData: ResponseTeenagerHomeData?) {
                    if (isActivityDestoryed()) return
                    ui?.apply {
                        overRefreshAndLoadMore()
                    }
                    // Every success replaces the token, with null when data is missing, so the
                    // next request always carries the newest one.
                    extra = if (responseTeenagerHomeData?.data != null) responseTeenagerHomeData.data.extra else null
                    val youthInfo: List<DataTeenagerMode>? = responseTeenagerHomeData?.data?.youthModeData
                    // A null list returns here, after the refresh and load-more indicators were
                    // stopped but before the list or the empty view changes.
                    if (youthInfo == null) {
                        return
                    }
                    ui?.apply {
                        // The list is cleared only once a page-1 response arrives, so a refresh
                        // replaces the old items instead of appending, and they stay visible while
                        // the request runs.
                        if (pageIndex == 1) {
                            modeList.clear()
                        }
                        // An empty page ends paging: load-more is turned off and pageIndex stays
                        // where it is.
                        if (youthInfo.size == 0) {
                            ui?.setLoadMoreEnable(false)
                        } else {
                            if (isFromAgeSet == true) {
                                ToastUtils.show4(ResourceUtils.getString(R.string.person_youth_success_from_age_setting))
                            }
                            ui?.setLoadMoreEnable(true)
                            modeList.addAll(youthInfo)
                            showModeList(modeList, pageIndex)
                            // After a first page of 20 items, pageIndex becomes 2, so the next
                            // loadData asks for page 2 with the new extra.
                            pageIndex += 1
                        }
                        // Checked after both branches, so a refresh that returns an empty list
                        // clears modeList and shows the empty view.
                        ui?.showOrHideEmptyView(if (modeList.size > 0) false else true)
                    }
                }
            },
        )
    }

    /**
     * Resets the page and token before loading, so the request starts at page 1 without a stale
     * token.
     */
    fun refresh(
        isFromAgeSetting: Boolean? = false
    ) {
        pageIndex = 1
        extra = null
        loadData(isFromAgeSetting)
    }

    fun checkYouthMode() {
        val versionCode = AppUtils.getVersionCode(context)
        ApiClient.getInstance().fetchConfiguration(
            versionCode,
            ui?.getPageName(),
            object : ApiResponseCallback<ResponseConfiguration?>() {
                override fun onFailure2(throwable: Throwable) {
                    // A failed configuration fetch still refreshes the common service.
                    ServiceHub.getInstance().commonService.refresh()
                }

                override fun onSuccess(configuration: ResponseConfiguration?) {
                    if (configuration != null) {
                        // A null configuration or null data leaves all state unchanged.
                        val data = configuration.data ?: return
                        ServiceHub.getInstance().accountService.setDataConfiguration(data)
                        if (data.isYouthModeSwitch) {
                            YouthModelUtils.saveYouthModelStatus(context, data.youthModeStatus)
                            // The preference keys are a constant prefix plus the uid or visitor
                            // id, so each account keeps its own curfew and anti-addiction values.
                            val uid = ServiceHub.getInstance().accountService.getUidOrVisitorId()
                            SpUtils.put(
                                context,
                                PersonConstants.TEEN_CURFEW_START_TIME + uid,
                                data.curfewStartTime
                            )
                            SpUtils.put(
                                context,
                                PersonConstants.TEEN_CURFEW_END_TIME + uid,
                                data.curfewEndTime
                            )
                            SpUtils.put(
                                context,
                                PersonConstants.TEEN_ANTIADDICTION_TIME + uid,
                                data.antiAddictionTime
                            )

                            // This reads back the status saved at the start of this branch.
                            if (YouthModelUtils.isYouthModelEnabled(context)) {
                                // With curfewType 1, the loading flag is cleared before the
                                // refresh; other types refresh without touching it.
                                if (data.curfewType == 1) {
                                    ServiceHub.getInstance().commonService.setLoading(false)
                                }
                                ServiceHub.getInstance().commonService.refresh()
                            } else {
                                ui.showEmptyState()
                                ServiceHub.getInstance().commonService.setLoading(true)
                            }
                        } else {
                            // With the switch off, status 2 is stored and the page falls back to
                            // the same empty-state and loading path as a disabled mode.
                            YouthModelUtils.saveYouthModelStatus(
                                context,
                                2
                            )
                            ui.showEmptyState()
                            ServiceHub.getInstance().commonService.setLoading(true)
                        }
                    }
                }
            },
        )
    }
}
