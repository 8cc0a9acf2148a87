/*
 * View contract that receives loaded PK detail info, on top of the base view.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataGetPkDetailInfo;

public interface PKDetailView extends BaseView {
    void showPkDetail(DataGetPkDetailInfo data);
}
