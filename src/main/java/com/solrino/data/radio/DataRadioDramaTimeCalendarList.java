/*
 * Holds the schedule calendar: the list of days, the search types offered for filtering, and a
 * recommendation config text. All three are read-only and stay null if never filled.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.timeline.DataTimeCalendarSearchType;
import java.util.List;

public class DataRadioDramaTimeCalendarList implements BaseData {
    private String dramaTimeSysRecommendConfigText;
    private List<DataRadioDramaTimeCalendar> radioDramaTimeCalendarRespList;
    private List<DataTimeCalendarSearchType> searchTypeList;

    public String getDramaTimeSysRecommendConfigText() {
        return dramaTimeSysRecommendConfigText;
    }

    public List<DataRadioDramaTimeCalendar> getRadioDramaTimeCalendarRespList() {
        return radioDramaTimeCalendarRespList;
    }

    public List<DataTimeCalendarSearchType> getSearchTypeList() {
        return searchTypeList;
    }
}
