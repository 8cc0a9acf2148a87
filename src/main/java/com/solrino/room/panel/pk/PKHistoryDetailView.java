/*
 * View contract called with the history detail bean once a PK history detail request succeeds.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPKHistoryDetail;

public interface PKHistoryDetailView extends BaseView {
    /**
     * 当详情加载完成的时候回调
     */
    void onHistoryDetailLoaded(DataPKHistoryDetail.DataPKHistoryDetailBean bean);
}
