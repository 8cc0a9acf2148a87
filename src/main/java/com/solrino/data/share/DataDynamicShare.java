/*
 * Share payload with a page link in h5Url, a thumbnail URL, a title and two captions,
 * weiboCopywriter and otherCopywriter. All five are read-only strings that stay null unless
 * filled.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataDynamicShare implements BaseData {
    private String h5Url;
    private String otherCopywriter;
    private String thumbImageUrl;
    private String title;
    private String weiboCopywriter;

    public String getH5Url() {
        return h5Url;
    }

    public String getOtherCopywriter() {
        return otherCopywriter;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWeiboCopywriter() {
        return weiboCopywriter;
    }
}
