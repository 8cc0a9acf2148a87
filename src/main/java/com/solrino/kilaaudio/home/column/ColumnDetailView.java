/*
 * Callbacks the column detail presenter uses to show column data, payment success and loading
 * state.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.column.DataColumnInfo;

public interface ColumnDetailView extends BaseView {
    void setLoadingState(boolean isLoading);

    void onPaySuccess();

    void showColumnInfo(DataColumnInfo columnInfo);
}
