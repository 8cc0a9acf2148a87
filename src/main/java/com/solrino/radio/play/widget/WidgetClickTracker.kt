/*
 * Reports widget click analytics. trackClick picks the event name by whether ServiceHub's common
 * expand service returns an activity, and adds launch-action and URL-type extras before sending
 * the event for source "widget".
 */
package com.solrino.radio.play.widget

import com.solrino.common.analytics.Analytics
import account.ServiceHub

class WidgetClickTracker {

    companion object {
        const val URL_TYPE_1 = 1
        const val URL_TYPE_2 = 2
        const val URL_TYPE_3 = 3
        const val URL_TYPE_4 = 4
        const val LAUNCH_ACTION_URL = 5
        const val LAUNCH_ACTION_BACK = 6
        const val LAUNCH_ACTION_APP = 5


        /**
         * For type 6, only launch_action "6" is recorded. For any other type, launch_action is "5"
         * and URLType is the type itself, so trackClick(2) sends launch_action=5 and URLType=2.
         */
        fun trackClick(type: Int) {
            val map = HashMap<String, String>(4)
            val context = ServiceHub.getInstance().commonExpandService?.getActivity()
            // A non-null activity gives the back-to-app event. A missing service or missing
            // activity gives the launch-app event.
            val operateType = if (context != null) {
                "click_widgets_back_to_app"
            } else {
                "click_widgets_launch_app"
            }
            if (type == LAUNCH_ACTION_BACK) {
                map["launch_action"] = LAUNCH_ACTION_BACK.toString()
            } else {
                map["launch_action"] = LAUNCH_ACTION_APP.toString()
                map["URLType"] = type.toString()
            }
            Analytics.getInstance()
                .createEventBuilderForPage(null, "default", operateType)
                .setType("1")
                .setExtras(map)
                .setSource("widget")
                .report()
        }
    }
}
