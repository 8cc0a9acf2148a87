/*
 * Lets a presenter show the sets at a scroll position and force a full redraw.
 */
package com.solrino.radio.play.list;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

public interface RadioPlayListView extends ListPageView {
    void showSets(List<DataRadioDramaSet> data, int position);

    void notifyDataChanged();
}
