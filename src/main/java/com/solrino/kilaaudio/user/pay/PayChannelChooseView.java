/*
 * Callbacks the presenter uses to fill the column panel: the column details first, then room pages
 * with their totals, or hiding the panel when nothing loaded.
 */
package com.solrino.kilaaudio.user.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.List;

/**
 * Function: 选择支付渠道 UI <p>
 */
public interface PayChannelChooseView extends BaseView {
    void showColumnInfo(DataColumnInfo columnInfo);
    void showRoomList(List<DataLiveRoomInfo> rooms, int total);
    void hideIfEmpty();
}
