/*
 * Fetches the radio drama time calendar for a RadioDramaTimeCalendarView and keeps the result.
 * readIntent takes a date node from the launching intent. requestCalendar asks RadioRequests for
 * the calendar, appends successful results to calendarList and hands them to the view.
 * trackTimelineShow sends the page's show events to two analytics systems.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.radio.DataRadioDramaTimeCalendarList;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.ResponseRadioDramaTimeCalendarList;

import java.util.ArrayList;
import java.util.List;

import analytics3.AnalyticsUtil;

@Deprecated
class RadioDramaTimeCalendarPresenter extends BasePresenter2<RadioDramaTimeCalendarView> {

    /**
     * Grows across calls: each successful request appends its entries.
     */
    private final List<DataRadioDramaTimeCalendar> calendarList = new ArrayList<>();
    private long dateNode;

    public List<DataRadioDramaTimeCalendar> getCalendarList() {
        return calendarList;
    }

    public long getDateNode() {
        return dateNode;
    }

    public void readIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields 0; a null intent leaves the previous value.
            dateNode = intent.getLongExtra("date_node", 0);
        }
    }

    public void requestCalendar() {
        RadioRequests.getInstance().fetchRadioDramaTimeCalendar(getUI().getPageName(), new ApiResponseCallback<ResponseRadioDramaTimeCalendarList>() {
            @Override
            public void onFailure2(Throwable cause) {
                // Checks that the activity still exists before touching the view, since the
                // callback can arrive after it is gone.
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // The empty state reflects everything gathered so far, so a failed refresh
                    // after earlier data keeps the list shown.
                    getUI().showEmptyState(calendarList.size() <= 0);
                }
            }

            @Override
            public void onSuccess(ResponseRadioDramaTimeCalendarList response) {
                // A null or unsuccessful response changes nothing, including the waiting dialog.
                if (isActivityExist() && response != null && response.isSuccess()) {
                    getUI().dismissWaitingDialogIfShowing();
                    DataRadioDramaTimeCalendarList data = response.getData();
                    if (data != null) {
                        List<DataRadioDramaTimeCalendar> list = data.getRadioDramaTimeCalendarRespList();
                        if (list != null && list.size() > 0) {
                            calendarList.addAll(list);
                            // The view receives only the newly fetched entries, not the whole
                            // accumulated list.
                            getUI().showCalendarList(list);
                        }
                    }
                    getUI().showEmptyState(calendarList.size() <= 0);
                }
            }
        });
    }

    public void trackTimelineShow() {
        AnalyticsTracker.trackWithParamsNoContext("consume",
                "recommend_timelist_details_show",
                "7", null, getUI().getCurrentPageId(), "");
        AnalyticsUtil.logEventSimple(getContext(),
                "Um_Event_timelist_detail_show");
    }
}
