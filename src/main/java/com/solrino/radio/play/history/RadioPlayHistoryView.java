package com.solrino.radio.play.history;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface RadioPlayHistoryView extends ListPageView {

    /**
     * 刷新数据
     *
     * @param dataList dataList
     */
    void replaceHistory(List<TimelineItemResp> dataList);

    /**
     * 删除指定下标的item
     *
     * @param timelineItemResp timelineItemResp
     * @param position           下标
     */
    void onItemRemoved(TimelineItemResp timelineItemResp, int position);

    /**
     * 刷新列表
     */
    void notifyDataChanged();

    /**
     * 第二页以后添加数据
     *
     * @param dataList dataList
     */
    void appendHistory(List<TimelineItemResp> dataList);

}
