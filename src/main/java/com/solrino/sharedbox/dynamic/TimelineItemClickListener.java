/*
 * Callback for clicks on a timeline item, which also names the page the click belongs to.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

public interface TimelineItemClickListener {
    void onItemClick(View view, TimelineItemResp item);

    String getRequestPage();
}
