/*
 * Page contract for the group dynamic list: replace the items on the first page, append them on
 * later pages, and show or hide the content.
 */
package com.solrino.group.groupdetail.dynamic;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 群动态列表;
 *
 */
public interface GroupDynamicView extends ListPageView {
    void setTimelineItems(List<TimelineItemResp> dataChatRoomFeedRespList);
    void appendTimelineItems(List<TimelineItemResp> dataChatRoomFeedRespList);

    void setContentVisible(boolean visible);
}
