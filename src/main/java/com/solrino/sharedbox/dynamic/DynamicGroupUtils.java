/*
 * Finds the group a timeline item belongs to by trying three sources in a fixed order, and offers
 * an id-only shortcut that yields 0 when no source has a group.
 */
package com.solrino.sharedbox.dynamic;

import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DynamicGroupUtils {

    @Nullable
    public static final DataGroup resolveGroup(@Nullable TimelineItemResp timelineItem) {
        if (timelineItem == null) {
            return null;
        }
        // The item's own tag response wins; the dynamic model's group is consulted only when it is
        // null.
        DataGroup group = timelineItem.getTagResp();
        if (group == null) {
            DynamicModel dynamicModel = timelineItem.getDynamicModel();
            group = dynamicModel != null ? dynamicModel.getGroupResp() : null;
        }
        if (group == null) {
            DynamicModel dynamicModel = timelineItem.getDynamicModel();
            List<DataTag> tagList = dynamicModel != null ? dynamicModel.getTagList() : null;
            // Last resort is the first entry of the model's tag list, a DataTag assigned as the
            // group; a null or empty list leaves the result null.
            if (tagList != null && !tagList.isEmpty()) {
                group = tagList.get(0);
            }
        }
        return group;
    }

    public static final int resolveGroupId(@Nullable TimelineItemResp timelineItem) {
        DataGroup group = resolveGroup(timelineItem);
        // 0 stands for "no group" here, so callers cannot tell it apart from a real id of 0.
        return group != null ? group.getId() : 0;
    }
}
