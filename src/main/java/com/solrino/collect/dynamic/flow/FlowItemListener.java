package com.solrino.collect.dynamic.flow;

import com.solrino.sharedbox.ad.core.feed.FeedAdItem;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * What a timeline flow page hands out as its items' listener (TimelineFlowView.getItemListener):
 * the flow's list adapter, DynamicListAdapter. DynamicHomePresenter binds the feed ads to it and
 * reads its items.
 */
public interface FlowItemListener extends FeedAdItem<TimelineItemResp> {

    List<TimelineItemResp> getItems();
}
