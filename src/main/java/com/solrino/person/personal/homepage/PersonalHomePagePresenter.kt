/*
 * Loads pages of a user's dynamic feed, 20 items per request, sending the last known location
 * along. pageNum and the loading flag come from DynamicHomePresenter. loadData returns early while
 * loading is set, and handleFeedData clears it and advances pageNum. updateTopStatus sends the pin
 * or unpin switch for one item, shows a toast for the outcome, and calls onRefresh after success.
 */
package com.solrino.person.personal.homepage

import android.os.Bundle
import android.text.TextUtils
import api.facade.PersonApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.data.base.ResponseNoData
import com.solrino.person.R
import com.solrino.response.ResponseDynamicFeedFlow
import com.solrino.sharedbox.location.LocationManager2
import com.solrino.unitydata.TimelineItemResp

class PersonalHomePagePresenter(bundle: Bundle?) :
    DynamicHomePresenter<TimelineFlowView>() {

    /**
     * Holds 0 when no Bundle was given.
     */
    var uid = 0L

    var bizType: String? = ""

    // 默认请求的动态类型，逗号分隔
    private fun buildFeedTypes(): String {
        // Builds the default comma-separated type list "4,12,13,38", used when no biz type was
        // passed.
        return StringBuilder(12)
            .append(4).append(",")
            .append(12).append(",")
            .append(13).append(",")
            .append(38)
            .toString()
    }

    init {
        bizType = bundle?.getString(PersonalHomePageDynamicFragment.BUNDLE_BIZ_TYPE)
        // Both a null and an empty bizType fall back to the default list.
        if (TextUtils.isEmpty(bizType)) {
            bizType = buildFeedTypes()
        }
        // Bundle.getLong returns 0 for a missing key, and a null Bundle also yields 0.
        uid = bundle?.getLong(PersonalHomePageDynamicFragment.BUNDLE_UID) ?: 0L
    }

    override fun getSourceType(): Int = 8

    override fun loadData() {
        // This guard stops overlapping requests. handleFeedData sets loading back to false after a
        // successful response.
        if (loading) {
            return
        }
        loading = true
        // Requests page pageNum with size 20 for this uid and bizType. ui?.pageName may be null if
        // no view is attached.
        PersonApiClient.getInstance().getDynamicFeedFlowByLocation(ui?.pageName, uid, bizType, pageNum, 20,
            LocationManager2.getLastLatitude(), LocationManager2.getLastLongitude(),
            object : ApiResponseCallback<ResponseDynamicFeedFlow>() {
                override fun onSuccess(data: ResponseDynamicFeedFlow?) {
                    // A response that arrives after the activity is destroyed is dropped without
                    // touching the view.
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.run {
                        hideSkeleton()
                    }
                    // A missing body passes all nulls, which handleFeedData treats as an empty
                    // list with more pages possibly available.
                    handleFeedData(data?.data?.dataStyle, data?.data?.dynamic, data?.data?.hasNextPage())
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        ui?.run {
                            hideSkeleton()
                        }
                        handleLoadFinish()
                    }
                }
            })
    }

    private fun handleFeedData(style: Int?, list: List<TimelineItemResp>?, hasNext: Boolean?) {
        if (isActivityDestoryed()) {
            return
        }
        loading = false
        ui?.dismissLoading()
        // pageNum equal to 1 marks a refresh. Here the list is replaced and the style and tab may
        // change.
        val isRefresh = pageNum == 1
        if (isRefresh) {
            ui?.hideSkeleton()
            // The list style is only adopted from the first page. The tab and tracker are updated
            // only when the style differs from the current listType.
            if (listType != style) {
                listType = style
                ui?.setSelectedTab(style)
                dynamicEventTracker?.dynamicStyle = style
            }
        }
        // 是否有更多
        val hasMore = hasNext ?: true
        if (hasMore) {
            ui?.setLoadMoreEnabled(true)
            pageNum++
        } else {
            ui?.setLoadMoreEnabled(false)
        }
        // 没有更多且列表数据为空时直接返回
        if (hasMore.not() && list.isNullOrEmpty()) {
            // On a first page that is empty and final, refresh stays enabled. On a later page that
            // is empty and final, refresh is disabled.
            ui?.setRefreshEnabled(isRefresh)
            return
        }
        // Pull-to-refresh is turned off once items are shown.
        ui?.setRefreshEnabled(false)
        if (isRefresh) {
            ui?.updateData(list)
        } else {
            ui?.appendData(list)
        }
        val count = list?.size ?: 0
        // 首页不满10条且还有更多时，继续加载
        if (isRefresh) {
            // A first page under 10 items with more available pulls the next page at once, so 6
            // items triggers page 2. loading was cleared above, so the guard does not skip this
            // call.
            if (count < 10 && hasMore) {
                onLoadMore()
            }
        }
    }

    /**
     * When selected is true the item is pinned, and when false it is unpinned. A null response
     * body ends the callback with no toast.
     */
    fun updateTopStatus(dynamicId: Long, selected: Boolean, itemType: Int) {
        PersonApiClient.getInstance().updateSwitch(ui?.pageName, dynamicId, selected, itemType,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed() || data == null) {
                        return
                    }
                    // A response that reports failure shows the failure toast and skips the
                    // refresh.
                    if (data.isSuccess.not()) {
                        showSetTopToast(selected, false)
                        return
                    }
                    showSetTopToast(selected, true)

                    // onRefresh runs only after a confirmed change.
                    onRefresh()
                }

                // A network failure shows the failure toast only while the activity still exists.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        showSetTopToast(selected, false)
                    }
                }
            })
    }

    /**
     * Chooses one of four messages from the two flags. For example, selected=false with
     * success=true shows the "cancel set top" success string.
     */
    private fun showSetTopToast(selected: Boolean, success: Boolean) {
        if (selected) {
            if (success) {
                ToastUtils.show4(context.getString(R.string.person_set_top_success))
            } else {
                ToastUtils.show4(context.getString(R.string.person_set_top_failed))
            }
        } else {
            if (success) {
                ToastUtils.show4(context.getString(R.string.person_cancel_set_top_success))
            } else {
                ToastUtils.show4(context.getString(R.string.person_cancel_set_top_failed))
            }
        }
    }
}
