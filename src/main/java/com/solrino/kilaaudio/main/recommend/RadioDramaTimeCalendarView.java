/*
 * View contract for the calendar presenter: showCalendarList gets each new batch, and
 * showEmptyState says whether nothing has accumulated.
 */
package com.solrino.kilaaudio.main.recommend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;

import java.util.List;

@Deprecated
public interface RadioDramaTimeCalendarView extends BaseView {

    void showCalendarList(List<DataRadioDramaTimeCalendar> list);

    void showEmptyState(boolean isEmpty);
}
