/*
 * Holds two read-only strings, a picture url and a url, null until filled.
 */
package com.solrino.data.boyfriend;

import com.solrino.base.network.BaseData;

public class DataVirtualBoyfriendWidget implements BaseData {
    private String virtualBoyfriendPictureUrl;
    private String virtualBoyfriendUrl;

    public String getVirtualBoyfriendPictureUrl() {
        return virtualBoyfriendPictureUrl;
    }

    public String getVirtualBoyfriendUrl() {
        return virtualBoyfriendUrl;
    }
}
