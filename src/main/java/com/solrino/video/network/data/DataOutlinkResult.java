/*
 * Read-only result holding a cover picture, two addresses (linkUrl and url) and a user-agent
 * string that goes with them.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

public class DataOutlinkResult implements BaseData {
    private String coverPic;
    private String linkUrl;
    private String url;
    private String userAgent;

    public String getCoverPic() {
        return coverPic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
