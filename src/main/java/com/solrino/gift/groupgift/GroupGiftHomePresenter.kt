/*
 * Drives the group-gift home screen: it loads the home page data, a paged purchase list, a search
 * by ship number and a milestone exchange, then pushes each result to the view through `ui`. Every
 * request goes through `GiftApiModel.getDefault()` with the view's `pageName` and
 * `liveInterParamTag`. Success callbacks check `isActivityDestoryed` before touching the view.
 * `pageIndex` is the only paging state, and it advances after each usable list response. The
 * `track*` methods build string extras and commit analytics events for the same page.
 */
package com.solrino.gift.groupgift

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.data.DataGroupPurchaseResp
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.gift.network.response.ResponseGroupGiftHomePage
import com.solrino.gift.network.response.ResponseGroupGiftPurchaseList
import com.solrino.gift.network.response.ResponseGroupGiftSearchPurchase

/**
 * 团购/拼团首页数据 Presenter。
 */
class GroupGiftHomePresenter : BasePresenter2<GroupGiftHomeView>() {

    /**
     * One-based page number sent with each list request, and raised only after a successful
     * response with non-null data, so a failed page is asked for again with the same index; after
     * two good loads the next request asks for page 3.
     */
    private var pageIndex = 1

    /**
     * Set on the first call to `trackPintuanListShow` and never cleared in this class, so that
     * event is committed at most once per presenter.
     */
    private var pintuanListShown = false

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Read inside callbacks before `pageIndex++`, so it describes the page that just arrived.
     */
    private fun isFirstPage() = pageIndex == 1

    fun loadHomePage() {
        GiftApiModel.getDefault().queryGroupGiftHomePage(
            ui?.pageName, ui?.liveInterParamTag,
            object : ApiResponseCallback<ResponseGroupGiftHomePage>() {

                override fun onSuccess(data: ResponseGroupGiftHomePage?) {
                    // A failed or unsuccessful home page request leaves the view as it was.
                    if (isActivityDestoryed) return
                    if (data?.isSuccess == true && data.data != null) {
                        ui?.showHomePage(data.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {}
            }
        )
    }

    fun loadPurchaseList(stageId: Long?) {
        GiftApiModel.getDefault().queryGroupPurchaseList(
            ui?.pageName, pageIndex, PAGE_SIZE, stageId, ui?.liveInterParamTag,
            object : ApiResponseCallback<ResponseGroupGiftPurchaseList>() {

                override fun onSuccess(data: ResponseGroupGiftPurchaseList?) {
                    if (isActivityDestoryed) return
                    // Refresh and load-more indicators are stopped before the result is checked,
                    // so they also end when `isSuccess` is false.
                    ui?.overRefreshAndLoadMore()
                    if (data?.isSuccess == true && data.data != null) {
                        // 判断是否还有更多数据
                        val list = data.data.groupPurchaseList
                        // Load-more stays enabled for any non-empty page, even one shorter than
                        // `PAGE_SIZE`; only an empty or null page turns it off.
                        if (list.isNullOrEmpty()) {
                            ui?.setLoadMoreEnable(false)
                        } else {
                            ui?.setLoadMoreEnable(true)
                        }
                        // The first-page flag is taken before the increment, so the first response
                        // passes true and later ones pass false.
                        ui?.showPurchaseList(data.data.groupPurchaseList, data.data.isNew(), isFirstPage())
                        pageIndex++
                    }
                }

                // On failure `pageIndex` is unchanged and load-more is turned off. A failed first
                // page still hands the view a null list marked as first page and not new.
                override fun onFailure2(throwable: Throwable) {
                    ui?.overRefreshAndLoadMore()
                    ui?.setLoadMoreEnable(false)
                    if (isFirstPage()) {
                        ui?.showPurchaseList(null, false, true)
                    }
                }
            }
        )
    }

    fun trackBoatClick(valid: Boolean) {
        val extra = HashMap<String, String>(2)
        // Sent as "1" when the searched group was found, "0" otherwise.
        extra["isValid"] = if (valid) "1" else "0"
        Analytics.getInstance().createEventBuilderForPage(context, "default", "boat_click")
            .setEventType("1")
            .setExtra(extra)
            .commit()
    }

    fun trackBoatInput(isNewUser: Boolean?) {
        val pagetype = java.util.HashMap<String, String>(2)
        // A null `isNewUser` counts as not new and is sent as "0".
        pagetype["pagetype"] = if (isNewUser == true) {
            "1"
        } else {
            "0"
        }
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "boat_input"
        )
            .setEventType("6")
            .setExtra(pagetype)
            .commit()
    }

    fun trackHailiBonusClick(isNewUser: Boolean?, bonusType: Int?, bonusStatus: Int?) {
        val pagetype = java.util.HashMap<String, String>(5)
        //是否是新人拼团
        pagetype["pagetype"] = if (isNewUser == true) {
            "1"
        } else {
            "0"
        }
        //分红类型
        pagetype["bonusType"] = bonusType?.toString() ?: ""
        //分红领取状态
        pagetype["bonusStatus"] = bonusStatus?.toString() ?: ""
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "haili_bonus_click"
        )
            .setEventType("1")
            .setExtra(pagetype)
            .commit()
    }

    fun trackPintuanListShow(
        isNewUser: Boolean?,
        type:Int?,
        list: MutableList<DataGroupPurchaseResp>?
    ) {
        if (pintuanListShown) {
            return
        }
        pintuanListShown = true
        val pagetype = HashMap<String, String>(5)
        pagetype["pagetype"] = if (isNewUser == true) {
            "1"
        } else {
            "0"
        }
        // A null `type` becomes the string "null" through Kotlin's nullable `toString`.
        pagetype["sourcetype"] = type.toString()
        if(list != null){
            // Joins the IDs with commas and adds a separator only before the last item, so IDs 11,
            // 12 and 13 give "11,12,13". An empty list gives an empty string, and a null list
            // leaves out the `pintuanID` key.
            val buffer =StringBuffer()
            for (i in list.indices) {
                buffer.append(list[i].groupPurchaseId.toString())
                if(i< list.size-1){
                    buffer.append(",")
                }
            }
            pagetype["pintuanID"] = buffer.toString()
        }
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_list_show"
        )
            .setEventType("7")
            .setExtra(pagetype)
            .commit()
    }

    /**
     * Unlike `trackPintuanListShow`, this has no one-shot guard and commits on every call.
     */
    fun trackPintuanNewListShow(
        isNewUser: Boolean?,
        type:Int?,
        pintuanID:String
    ) {
        val pagetype = HashMap<String, String>(3)
        pagetype["pagetype"] = if (isNewUser == true) {
            "1"
        } else {
            "0"
        }
        pagetype["pintuanID"] = pintuanID
        pagetype["sourcetype"] = type.toString()

        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_new_list_show"
        )
            .setEventType("3")
            .setExtra(pagetype)
            .commit()
    }

    fun trackPintuanClick(
        isNewUser: Boolean?,
        pintuanId: Long?,
        isRedBagEnable: Boolean?,
        isExtentsionPeriod: Boolean?
    ) {
        val pagetype = HashMap<String, String>(3)
        pagetype["pagetype"] = if (isNewUser == true) {
            "1"
        } else {
            "0"
        }
        // A null ID is sent as an empty string.
        pagetype["pintuanID"] = pintuanId?.toString() ?: ""
        pagetype["isNew"] = buildNewFlag(isRedBagEnable, isExtentsionPeriod)
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_click"
        )
            .setEventType("1")
            .setExtra(pagetype)
            .commit()
    }

    fun trackPintuanRuleClick() {
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuanRule_click"
        )
            .setEventType("1")
            .commit()
    }


    /**
     * 搜索拼团
     * @param shipNo 拼团号
     */
    fun searchPurchaseByShipNo(shipNo: String) {
        // The waiting dialog opens before the request and is dismissed in both callbacks, except
        // when the host is already destroyed.
        ui?.showWaitingDialog()
        GiftApiModel.getDefault().searchPurchase(
            ui?.pageName, shipNo, ui?.liveInterParamTag,
            object : ApiResponseCallback<ResponseGroupGiftSearchPurchase>() {

                override fun onSuccess(data: ResponseGroupGiftSearchPurchase?) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                    // A null body returns without dismissing more or tracking anything.
                    if (data == null) return
                    if (data.isSuccess && data.data != null) {
                        // A positive `groupPurchaseId` means the group exists, so the view opens
                        // the countdown with the ship number and that ID. Zero or less shows the
                        // server message as a toast. An unsuccessful response or null data only
                        // records a failed click.
                        if (data.data.groupPurchaseId!! > 0) {
                            //跳转到倒计时页
                            ui?.onCountdown(shipNo, data.data.groupPurchaseId!!)
                            trackBoatClick(true)
                        } else {
                            //提示错误信息
                            ui?.showToast(data.baseHeader?.msg)
                            trackBoatClick(false)
                        }

                        return
                    }
                    // 埋点
                    trackBoatClick(false)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    trackBoatClick(false)
                    ui?.dismissWaitingDialogIfShowing()
                }

            }
        )
    }

    /**
     * `location` is passed through unchanged to `showMilestone`.
     */
    fun exchangeMilestone(nodeResp: DataMilestoneNodeResp?,location:IntArray) {
        // A null node is logged and the method returns before any dialog is shown.
        if (nodeResp == null) {
            AppLogger.common("GroupGiftHomeFragment", "groupPurchaseExchange nodeResp is null")
            return
        }
        ui?.showWaitingDialog()
        GiftApiModel.getDefault().groupPurchaseExchange(
            ui?.pageName, nodeResp.stageId, ui?.liveInterParamTag,
            object : ApiResponseCallback<ResponseNoData>() {

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    } else {
                        ui?.dismissWaitingDialogIfShowing()
                        if (data != null) {
                            // Only a successful response shows the milestone. Any other body just
                            // closes the dialog.
                            if (data.isSuccess) {
                                //不需要处理其他case
                                ui?.showMilestone(nodeResp,location)
                            }
                        }
                    }
                }

                // A failed exchange shows no message and only closes the waiting dialog.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }
}
