/*
 * Wraps a list of TimelineItemResp under data; the getter returns that same list, null if unset.
 */
package com.solrino.data.timeline;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataTimelineList implements BaseData {
    private List<TimelineItemResp> data;

    public List<TimelineItemResp> getData() {
        return data;
    }
}
