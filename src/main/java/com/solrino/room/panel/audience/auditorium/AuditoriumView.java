/*
 * Callbacks the presenter uses to push audience pages, noble info, end-of-data and empty-state
 * changes into the audience screen.
 */
package com.solrino.room.panel.audience.auditorium;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.data.DataUserNobleInfo;

import java.util.List;

interface AuditoriumView extends BaseView {

    void showAudience(List<DataLogin> list, boolean clear, int count);

    void stopRefreshing();

    void showNobleInfo(DataUserNobleInfo info);

    void onNoMoreData();

    void showOrHideEmptyView(boolean isEmptyData);
}
