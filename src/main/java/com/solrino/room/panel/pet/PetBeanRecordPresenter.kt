/*
 * Loads a paged list of bean records for the pet panel and passes each result to a FairyBeanView.
 * loadBeanRecords requests the page held in page, PAGE_SIZE records at a time. Only a non-empty
 * result advances page and stores the instruction text, so repeated calls walk forward through the
 * pages. trackPageShow is separate: it reads two ids from the fragment arguments and sends one
 * page-show analytics event.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataFairyBeanRecordResp

class PetBeanRecordPresenter : BasePresenter2<FairyBeanView>() {

    /**
     * Next page to request. It starts at START_PAGE and goes up only after a non-empty page
     * arrives, so a failed or empty load asks for the same page again on the next call.
     */
    private var page = START_PAGE
    /**
     * Instruction text from the last non-empty page, shown when a later page comes back empty; it
     * stays null until a page succeeds.
     */
    private var instruction: String? = null

    companion object {
        const val PAGE_SIZE = 20
        const val START_PAGE = 1
        /**
         * Bundle keys for the two ids; PetFoodPresenter and PetRankFragment read and write the
         * same keys.
         */
        const val KEY_ACTIVITY_ID = "key_activity_id"
        const val KEY_ANCHOR_ID = "key_anchor_id"
    }

    fun loadBeanRecords() {
        // The blocking dialog appears only for the first page; later pages load without it.
        if (page == START_PAGE) {
            ui?.showWaitingDialog()
        }
        ApiLiveModel.getDefault()
            .queryBeanRecord(
                ui?.pageName,
                page,
                PAGE_SIZE,
                LivePlayRoomManager.getInstance().interParamTag,
                object : ApiResponseCallback<BaseResponse<DataFairyBeanRecordResp>>() {
                    override fun onSuccess(response: BaseResponse<DataFairyBeanRecordResp>?) {
                        // Results that arrive after the activity is gone are dropped, so no view
                        // is touched.
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.apply {
                            dismissWaitingDialogIfShowing()
                            // Checks run in order: failed response, missing data, empty list. Only
                            // a non-empty list moves page forward.
                            when {
                                response?.isSuccess != true -> {
                                    // The flag is true only while still on the first page: page 1
                                    // passes true, page 3 passes false.
                                    showLoading(page == START_PAGE)
                                }
                                response.data == null -> {
                                    showLoading(page == START_PAGE)
                                }
                                // An empty page turns off further loading. If an earlier page left
                                // an instruction it is shown; otherwise showLoading is called
                                // again with the same first-page flag.
                                response.data?.recordResp.isNullOrEmpty() -> {
                                    showLoading(page == START_PAGE)
                                    setLoadMoreEnable(false)
                                    instruction?.let {
                                        showMessage(it)
                                    } ?: showLoading(page == START_PAGE)
                                }
                                else -> {
                                    showLoading(false)
                                    setLoadMoreEnable(true)
                                    // The first argument is false only for the first page, so page
                                    // 2 onward passes true along with its list.
                                    showFairyBeanRecords(
                                        page != START_PAGE,
                                        response.data?.recordResp.orEmpty()
                                    )
                                    // Stored before page++ so that a later empty page can show it.
                                    instruction = response.data?.instruction
                                    page++
                                }
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.apply {
                            dismissWaitingDialogIfShowing()
                            showLoading(page == START_PAGE)
                        }
                    }
                }
            )
    }

    /**
     * Both ids are read with getLong, which yields 0 when a key is absent, and are sent as string
     * params in a type 3 event. Nothing is sent when arguments is null.
     */
    fun trackPageShow(arguments: Bundle?) {
        arguments?.let {
            val activityId = it.getLong(KEY_ACTIVITY_ID)
            val anchorId = it.getLong(KEY_ANCHOR_ID)
            val map = mapOf(
                "petid" to "$activityId",
                "anchorId" to "$anchorId"
            )
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                    context,
                    "default",
                    "petbeanrecord_page_show"
                )
                .setEventType("3")
                .setParams(map)
                .setCurrentPage("petbeanrecord_page")
                .commit()
        }
    }
}
