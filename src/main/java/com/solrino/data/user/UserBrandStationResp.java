/*
 * Holds one link string, returned as stored, or null if absent.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class UserBrandStationResp implements BaseData {
    private String link;

    public String getLink() {
        return link;
    }
}
