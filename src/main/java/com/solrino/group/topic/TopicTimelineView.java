/*
 * Contract for changing timeline entries by position. It updates an entry with data that may be
 * null, removes an entry, or reports progress as a float.
 */
package com.solrino.group.topic;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

public interface TopicTimelineView extends BaseView {

    void updateTimelineItem(int position, @Nullable TimelineItemResp data);

    void removeTimelineItem(int position);

    void updateProgress(int position, float progress);
}
