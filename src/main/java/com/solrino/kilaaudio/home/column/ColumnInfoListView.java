/*
 * View contract for a paged column list: hide the loading indicator, show the accumulated columns,
 * and switch load-more on or off.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.column.DataColumnInfo;

import java.util.ArrayList;

public interface ColumnInfoListView extends BaseView {
    void hideLoading();

    /**
     * 展示栏目列表
     *
     * @param columns 列表项
     */
    void showColumns(ArrayList<DataColumnInfo> columns);
    
    void setLoadMoreEnabled(boolean canLoadMore);
}
