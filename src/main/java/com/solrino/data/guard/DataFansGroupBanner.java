/*
 * Plain holder of a banner's link and picture url, exposing getters only, with no setters.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataFansGroupBanner implements BaseData {
    private String link;
    private String picUrl;

    public String getLink() {
        return link;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
