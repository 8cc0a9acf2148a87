/*
 * Read-only holder of three text values: content, an icon URL and a jump URL, each null until set.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataIconExplain implements BaseData {
    private String content;
    private String iconUrl;
    private String jumpUrl;

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
