/*
 * List page view that receives timeline items and reports whether more items remain to load.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface PersonalWorksView extends ListPageView {
    void showTimelineItems(List<TimelineItemResp> timelineItemList);

    boolean hasMoreItems();
}
