package com.solrino.sharedbox.tracking;

/**
 * The delayed deep link that the tracking SDK hands back as JSON after activation: dp_url is the
 * route TrackingManager opens.
 */
public class DataDelayDeepLink {

    private String dp_url;

    public String getDp_url() {
        return dp_url;
    }
}
