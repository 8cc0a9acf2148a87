/*
 * Screen contract for the seal record list: show a loaded record list or an empty state.
 */
package com.solrino.room.melbenix;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataGuardSealRecordList;

import org.jetbrains.annotations.NotNull;

public interface GuardSealRecordView extends BaseView {
    void showRecordList(@NotNull DataGuardSealRecordList dataList);

    void showEmptyView();
}
