/*
 * Page contract that the feed presenter reads for mode, group, feed type and master uid, and calls
 * back after the first essence-mode page.
 */
package com.solrino.group.groupdetail.dynamic;

import com.solrino.collect.dynamic.flow.TimelineFlowView;
import com.solrino.data.recommend.DataDynamicFeedFlow;

public interface DynamicFeedView extends TimelineFlowView {


    boolean isEssenceMode();

    long getMasterUid();

    int getGroupId();

    int getFeedType();

    void onFeedFlowLoaded(DataDynamicFeedFlow dataDynamicFeedFlowResp);
}
