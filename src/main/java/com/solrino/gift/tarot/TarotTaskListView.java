/*
 * Contract for a tarot task list screen: it receives list rows, a task result with a count, and an
 * empty-state toggle.
 */
package com.solrino.gift.tarot;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataTarotListItem;
import com.solrino.gift.bean.data.DataTarotTaskResult;

import java.util.List;

public interface TarotTaskListView extends BaseView {
    void updateData(List<DataTarotListItem> list);
    void showTaskResult(DataTarotTaskResult result, long num);
    void showOrHideEmptyView(boolean isEmpty);
}
