/*
 * View contract for the cast list: the screen shows either a non-empty list or its empty state.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataCVInfo;

import java.util.List;

public interface ActorListView extends ListPageView {
    void showEmptyView();

    void showActorList(List<DataCVInfo> cvList);
}
