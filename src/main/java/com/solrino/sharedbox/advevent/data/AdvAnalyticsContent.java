package com.solrino.sharedbox.advevent.data;

import com.solrino.common.analytics.data.AnalyticsContent;

/**
 * The body of one ad event: the analytics content (required info, pages, action, request
 * parameters) and the time the batch was uploaded, stamped just before sending.
 */
public class AdvAnalyticsContent extends AnalyticsContent {

    private String upload_time;

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String uploadTime) {
        this.upload_time = uploadTime;
    }
}
