/*
 * Holds a single read-only shortUrl string, null unless filled.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataLinkShare implements BaseData {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
