/*
 * View contract for a paged PK history list: it receives each loaded page with a first-page flag,
 * plus a user's login data.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.pk.data.DataPKHistoryList;

/**
 * pk 历史列表view。
 */
public interface PKHistoryListView extends ListPageView {
    void showHistoryList(DataPKHistoryList data, boolean isFirstPage);

    void showHistoryUser(DataLogin data);
}
