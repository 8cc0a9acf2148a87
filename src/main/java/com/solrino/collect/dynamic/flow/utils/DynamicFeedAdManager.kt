package com.solrino.collect.dynamic.flow.utils

import android.view.View
import com.solrino.sharedbox.ad.core.feed.FeedAdManager
import com.solrino.unitydata.DynamicAdvTimelineResp
import com.solrino.unitydata.TimelineItemResp

/**
 * Inserts feed ads into the dynamic feed: each loaded ad view becomes a DynamicAdvTimelineResp
 * item of the feed's list.
 */
class DynamicFeedAdManager : FeedAdManager<TimelineItemResp>() {

    override fun createItem(view: View): TimelineItemResp = DynamicAdvTimelineResp(view)
}
