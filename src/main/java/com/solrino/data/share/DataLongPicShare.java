/*
 * Mutable pair of a long picture's URL and a weiboCopyWriter caption. Both have setters, so a
 * caller can build one with the no-arg constructor as well as read a filled one.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataLongPicShare implements BaseData {
    private String shareLongPicUrl;
    private String weiboCopyWriter;

    public String getShareLongPicUrl() {
        return shareLongPicUrl;
    }

    public void setShareLongPicUrl(String shareLongPicUrl) {
        this.shareLongPicUrl = shareLongPicUrl;
    }

    public String getWeiboCopyWriter() {
        return weiboCopyWriter;
    }

    public void setWeiboCopyWriter(String weiboCopyWriter) {
        this.weiboCopyWriter = weiboCopyWriter;
    }
}
