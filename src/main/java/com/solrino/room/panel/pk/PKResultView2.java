package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPKResult;

/**
 * pk 结果view: the result dialog shows the PK result its presenter loads.
 */
public interface PKResultView2 extends BaseView {

    void updateData(DataPKResult dataLivePKResultInfo);
}
