/*
 * List-page view that also displays a batch of radio drama time items.
 */
package com.solrino.kilaaudio.main.recommend;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDramaTimeItem;

import java.util.List;

@Deprecated
public interface RadioDramaTimeItemView extends ListPageView {
    void showTimeItems(List<DataRadioDramaTimeItem> listData);
}
