/*
 * Adds the group id from GroupFindTracker to the extra JSON data inherited from the timeline item.
 * A null base object is returned unchanged, and a failed put is only printed.
 */
package com.solrino.group.network.data;

import com.solrino.group.main.GroupFindTracker;
import com.solrino.unitydata.TimelineItemResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupFindTimeline extends TimelineItemResp {
    @Override
    public JSONObject getExtraExpData() {
        JSONObject json = super.getExtraExpData();
        if (json != null) {
            try {
                json.put("groupId", GroupFindTracker.getGroupId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
