/*
 * Declares the callbacks that a paged record list implements: toggling the refresh indicator,
 * replacing or appending a possibly null list, ending refresh and load-more together, and
 * switching load-more on or off.
 */
package com.solrino.room.guard.gift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataGuardValueRecord;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Description 类描述： 守护值明细view
 */

public interface GuardValueRecordView extends BaseView {

    void setRefreshing(boolean isRefreshing);

    void appendData(@Nullable List<DataGuardValueRecord> data);

    void setData6(@Nullable List<DataGuardValueRecord> data);

    void overRefreshAndLoadMore();

    void setLoadMoreEnable(boolean isEnable);
}
