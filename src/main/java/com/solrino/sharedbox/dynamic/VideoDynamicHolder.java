/*
 * Base for video feed items: an item click runs the inherited handling, then forwards the item's
 * video response to onVideoClick; subclasses supply the anime, video and positioned-video click
 * actions.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;

public abstract class VideoDynamicHolder extends AbstractContentConsumeListener {

    @Override
    public void onItemClick(View itemView, TimelineItemResp timelineItem) {
        super.onItemClick(itemView, timelineItem);
        DataHomeVideoContent homeVideoContent = timelineItem.getVideoResp();
        onVideoClick(itemView, homeVideoContent);
    }

    public abstract void onAnimeClick(View view, DataHomeVideoContent data);

    public abstract void onVideoClick(View v, DataHomeVideoContent data);

    public abstract void onVideoClickAtPosition(View v, DataHomeVideoContent data, int pos);
}
