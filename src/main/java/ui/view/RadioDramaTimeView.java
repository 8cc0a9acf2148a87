/*
 * List page view contract that adds one callback receiving a list of time items.
 */
package ui.view;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDramaTimeItem;

import java.util.List;

public interface RadioDramaTimeView extends ListPageView {

    void showTimeItems(List<DataRadioDramaTimeItem> datas);
}
