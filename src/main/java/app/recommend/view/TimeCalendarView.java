/*
 * View contract for a drama time calendar screen: it shows an advert list and calendar entries,
 * toggles refreshing, and is told when the search type changes.
 */
package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.timeline.DataTimeCalendarSearchType;

import java.util.ArrayList;
import java.util.List;

public interface  TimeCalendarView extends BaseView {
    void showAdvList(ArrayList<DataAdv> dataAdvList);
    void setRefreshing(boolean refresing);
    void showCalendar(List<DataRadioDramaTimeCalendar> list);
    void onSearchTypeChanged(DataTimeCalendarSearchType searchType);
}
