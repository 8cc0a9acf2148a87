/*
 * Backs the rational assistant page. loadBudgetLimit fetches the budget-limit data, keeps its
 * introduction URL and passes the data to the view. openGoodsBudgetLimit opens the limit settings
 * screen. The click and the page show are reported to analytics through one helper.
 */
package com.solrino.person.setting.goodsbudgetlimit

import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.person.network.response.ResponseGoodsBudgetLimit

class RationalAssistantPresenter : BasePresenter2<GoodsBudgetLimitView>() {

    /**
     * Holds the URL from the last successful load; it is null before that.
     */
    var introductionUrl: String? = null
        private set

    fun loadBudgetLimit() {
        PersonApiClient.getInstance().getBudgetLimit(ui?.pageName, object : ApiResponseCallback<ResponseGoodsBudgetLimit>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: ResponseGoodsBudgetLimit?) {
                if (isActivityDestoryed) {
                    return
                }
                if (response == null || !response.isSuccess) {
                    return
                }

                // A successful response with null data ends here and keeps the earlier URL.
                val data = response.data ?: return
                introductionUrl = data.introductionUrl
                ui?.showBudgetLimitInfo(data)
            }
        })
    }

    fun openGoodsBudgetLimit() {
        // The screen is launched first, and the click is then tracked.
        GoodsBudgetLimitActivity.launch(context)
        trackPageEvent(
            "rational_assistant_page",
            "gift_consumption_protection_set_click",
            "1"
        )
    }

    fun trackPageShow() {
        trackPageEvent(
            "rational_assistant_page",
            "rational_assistant_page_show",
            "7"
        )
    }

    private fun trackPageEvent(pageId: String, eventId: String, eventType: String) {
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                eventId
            )
            .setEventType(eventType)
            .setNowPageId(ui?.currentPageId ?: pageId)
            .send()
    }

}
