/*
 * Base for live-room feed items: after the inherited click handling runs, a subclass receives the
 * clicked item's room response, which may be null, through bindLiveRoom; a null item skips that
 * step.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.TimelineItemResp;

public abstract class LiveRoomDynamicHolder extends AbstractContentConsumeListener {

    @Override
    public void onItemClick(View itemView, TimelineItemResp timelineItem) {
        super.onItemClick(itemView, timelineItem);
        if (timelineItem != null) {
            DataLiveRoomInfo roomResp = timelineItem.getRoomResp();
            bindLiveRoom(itemView, roomResp);
        }
    }

    public abstract void bindLiveRoom(View itemView, DataLiveRoomInfo roomResp);
}
