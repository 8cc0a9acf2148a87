/*
 * Read-only counts of comments, danmu and plays as longs, with a detail scheme string.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataCreatorCenter implements BaseData {
    private long commentNum;
    private long danmuNum;
    private String detailScheme;
    private long playNum;

    public long getCommentNum() {
        return commentNum;
    }

    public long getDanmuNum() {
        return danmuNum;
    }

    public String getDetailScheme() {
        return detailScheme;
    }

    public long getPlayNum() {
        return playNum;
    }
}
