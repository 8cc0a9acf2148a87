/*
 * Outer response layer whose data field holds the feed page; the setter lets code swap in another
 * page.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

public class DataHomeVideoListWrapper implements BaseData {
    private DataHomeVideoList data;

    public DataHomeVideoList getData() {
        return data;
    }

    public void setData(DataHomeVideoList data) {
        this.data = data;
    }
}
