/*
 * Sends the analytics events for the user's own group-gift page: the page show, the rule click and
 * the tab clicks. Each event goes through the same event builder with page "default", and the
 * presenter holds no state of its own.
 */
package com.solrino.gift.groupgift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager

import java.util.HashMap

class PintuanMyPresenter : BasePresenter2<GroupGiftListView>() {
    /**
     * Uses event type "3"; pagetype is 1 only when disabled is exactly true, and a null tag or
     * sourceType becomes an empty string.
     */
    fun trackMyPintuanShow(disabled: Boolean?, tag: Int?, sourceType: String?) {
        val pageType = if (disabled == true) 1 else 0
        val params =
            HashMap<String, String>(5).apply {
                put("pagetype", pageType.toString())
                put("tab", tag?.toString().orEmpty())
                put("sourcetype", sourceType.orEmpty())
            }
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "pintuanMy_show")
            .setEventType("3")
            .setParams(params)
            .commit()
    }

    /**
     * Sends no parameters, so no pagetype is recorded for this event.
     */
    fun trackRuleClick() {
        com.solrino.common.analytics.AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "pintuanRule_click")
            .setEventType("1")
            .commit()
    }

    /**
     * Uses event type "1"; tab is tabType as text, or empty when it is null.
     */
    fun trackMyTabClick(disabled: Boolean?, tabType: Int?) {
        val pageType = if (disabled == true) 1 else 0
        val params =
            HashMap<String, String>(3).apply {
                put("pagetype", pageType.toString())
                put("tab", tabType?.toString().orEmpty())
            }
        com.solrino.common.analytics.AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "ptMyTab_click")
            .setEventType("1")
            .setParams(params)
            .commit()
    }
}
