/*
 * Holds the state of a time-calendar detail screen and loads its calendar and ad data into a
 * TimeCalendarView. readIntentExtras seeds dateNode and selectType from the launching intent.
 * loadTimeCalendar appends the returned calendar days and remembers the search types and the
 * recommend config text, and loadAdvList fetches ads for the screen. The view reads the stored
 * state back through the getters, and setSelectType updates the filter index.
 */
package com.solrino.radio.recommend.presenter;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvsList;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.radio.DataRadioDramaTimeCalendarList;
import com.solrino.data.timeline.DataTimeCalendarSearchType;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.ResponseAdvsList;
import com.solrino.response.ResponseRadioDramaTimeCalendarList;

import analytics3.AnalyticsUtil;
import app.recommend.view.TimeCalendarView;

import java.util.ArrayList;
import java.util.List;

public class TimeCalendarDetailPresenter extends BasePresenter2<TimeCalendarView> {

    /**
     * Grows with each successful calendar load and is never cleared here; whether it is empty
     * decides the refreshing state.
     */
    private final List<DataRadioDramaTimeCalendar> calendarList = new ArrayList<>();
    private long dateNode;
    private int selectType;

    /**
     * Set only when a response carries a non-empty list, so getSearchTypeList returns null until
     * then.
     */
    private List<DataTimeCalendarSearchType> searchTypeList;
    private String recommendConfigText;

    public List<DataRadioDramaTimeCalendar> getCalendarList() {
        return calendarList;
    }

    public long getDateNode() {
        return dateNode;
    }

    public String getRecommendConfigText() {
        return recommendConfigText;
    }

    public int getSelectType() {
        return selectType;
    }

    public List<DataTimeCalendarSearchType> getSearchTypeList() {
        return searchTypeList;
    }

    /**
     * Missing extras default to 0 for both values; a null intent leaves the fields unchanged.
     */
    public void readIntentExtras(Intent intent) {
        if (null != intent) {
            dateNode = intent.getLongExtra("date_node", 0);
            selectType = intent.getIntExtra("select_type", 0);
        }
    }

    /**
     * Each outcome that reaches the view ends in one showAdvList call: the ad list on a successful
     * response with data, null otherwise.
     */
    public void loadAdvList() {
        RadioRequests.getInstance().fetchAdvsList(getUI().getPageName(), 23,
                new ApiResponseCallback<ResponseAdvsList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showAdvList(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseAdvsList responseAdvsList) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        if (null != responseAdvsList && responseAdvsList.isSuccess() && responseAdvsList.getData() != null) {
                            DataAdvsList advsList = responseAdvsList.getData();
                            getUI().showAdvList((ArrayList<DataAdv>) advsList.getAdvInfoList());
                        } else {
                            getUI().showAdvList(null);
                        }
                    }
                });
    }

    /**
     * Only a successful response hides the skeleton; an unsuccessful one changes nothing on
     * screen.
     */
    public void loadTimeCalendar() {
        RadioRequests.getInstance().fetchRadioDramaTimeCalendar(getUI().getPageName(),
                new ApiResponseCallback<ResponseRadioDramaTimeCalendarList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            // Refreshing is shown while no calendar days have been loaded, as
                            // after a failed first load, and is cleared once any exist.
                            getUI().setRefreshing(calendarList.size() <= 0);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaTimeCalendarList response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (null != response && response.isSuccess()) {
                            getUI().hideSkeleton();
                            DataRadioDramaTimeCalendarList data = response.getData();
                            if (null != data) {

                                List<DataRadioDramaTimeCalendar> list = data.getRadioDramaTimeCalendarRespList();
                                if (null != list && list.size() > 0) {
                                    calendarList.addAll(list);
                                    // The view gets only this response's days, while calendarList
                                    // keeps all of them.
                                    getUI().showCalendar(list);
                                }

                                if (null != data.getSearchTypeList() && data.getSearchTypeList().size() > 0) {
                                    searchTypeList = data.getSearchTypeList();

                                    // Picks the first non-null search type whose index equals
                                    // selectType and passes it to the view; with no match the view
                                    // is left as it was.
                                    for (DataTimeCalendarSearchType typeBean : searchTypeList) {
                                        if (null != typeBean && typeBean.getIndex() == selectType) {
                                            getUI().onSearchTypeChanged(typeBean);
                                            break;
                                        }
                                    }
                                }

                                // Overwritten on every successful response with data, even with
                                // null.
                                recommendConfigText = data.getDramaTimeSysRecommendConfigText();
                            }

                            getUI().setRefreshing(calendarList.size() <= 0);
                        }
                    }
                });
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Reports the detail-page show event to both analytics paths; only the first carries the
     * view's current and source page ids.
     */
    public void reportDetailShow() {
        AnalyticsTracker.trackWithParamsNoContext("consume", "recommend_timelist_details_show", "7", null,
                getUI().getCurrentPageId(), getUI().getSourcePageId());

        AnalyticsUtil.logEventSimple(getContext(), "Um_Event_timelist_detail_show");
    }
}
