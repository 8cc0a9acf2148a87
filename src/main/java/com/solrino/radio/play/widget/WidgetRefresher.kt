/*
 * Fetches the current program calendar and hands it to a calendar widget by broadcast.
 * requestRadioCalendar starts the network call, and only a successful response with non-null data
 * reaches sendRefreshBroadcast. That method addresses the intent to the widget class whose TAG
 * equals requestPage. Callers reach the single instance through the lazy companion property.
 */
package com.solrino.radio.play.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.solrino.base.network.ApiResponseCallback
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataRadioCalender
import com.solrino.radio.network.response.ResponseRadioCalender

/**
 * 请求节目日历数据并通知小部件刷新.
 */
class WidgetRefresher {

    /**
     * 获取当前节目日历.
     */
    fun requestRadioCalendar(context: Context?, requestPage: String) {
        // The request is tagged with this class's own TAG, not with requestPage. A failure is
        // swallowed and sends nothing.
        RadioRequests.getInstance().fetchRadioCalendar(TAG, object : ApiResponseCallback<ResponseRadioCalender>() {
            override fun onFailure2(throwable: Throwable) {

            }

            override fun onSuccess(calender: ResponseRadioCalender?) {
                if (calender != null && calender.isSuccess) { // 请求成功.
                    val data = calender.data
                    if (data != null) {
                        sendRefreshBroadcast(context, data, requestPage)
                    }
                }
            }
        })
    }

    private fun sendRefreshBroadcast(context: Context?, calender: DataRadioCalender?, requestPage: String?) {
        // A null context drops the result, even though the request was still made.
        if (context == null) return

        val intent = Intent("com.solrino.kilaaudio.actionGetDataRefreshRadioCalendar")
        // Only the two known widget tags set an explicit component. Any other requestPage sends
        // the intent without one.
        if (requestPage == RadioCalendarMiddleWidget.TAG) {
            intent.component = ComponentName(context, RadioCalendarMiddleWidget::class.java)
        } else if (requestPage == RadioCalendarBigWidget.TAG) {
            intent.component = ComponentName(context, RadioCalendarBigWidget::class.java)
        }
        // The receiver reads the calendar back under the key "key_radio_data".
        intent.putExtra("key_radio_data", calender)
        context.sendBroadcast(intent) // 发送数据更新广播
    }

    companion object {

        private const val TAG = "RadioCalenderWidget"

        /**
         * The instance is created on first access under a lock, so concurrent first callers share
         * one object.
         */
        @JvmStatic
        val instance: WidgetRefresher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WidgetRefresher() }
    }
}
