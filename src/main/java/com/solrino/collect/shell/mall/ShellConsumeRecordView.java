/*
 * Declares the callbacks a paged consume-record list uses: whether more pages exist, appending a
 * page, replacing all records, or showing the empty state.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

import java.util.List;

public interface ShellConsumeRecordView extends ListPageView {

    void setHasMore(boolean hasMore);

    void appendData(List<DataShellConsumeRecord> list);

    void showRecords(List<DataShellConsumeRecord> list);

    void showEmptyView();
}
