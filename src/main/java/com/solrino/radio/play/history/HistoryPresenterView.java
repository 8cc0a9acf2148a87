/*
 * Declares the callbacks a history list page receives: a full list, an appended page, a change at
 * one position and a general refresh.
 */
package com.solrino.radio.play.history;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

interface HistoryPresenterView extends ListPageView {

    void showHistory(List<? extends TimelineItemResp> timelines);

    void appendHistory(List<? extends TimelineItemResp> timelines);

    void onItemChanged(TimelineItemResp timelineItemResp, int position);

    void notifyDataChanged();

}
