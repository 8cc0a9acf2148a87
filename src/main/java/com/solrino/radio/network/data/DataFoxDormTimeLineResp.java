package com.solrino.radio.network.data;

import com.solrino.unitydata.TimelineItemResp;

/**
 * An item of a drama's fox-dorm (community) timeline: a timeline item with the author's reply
 * line shown under it.
 */
public class DataFoxDormTimeLineResp extends TimelineItemResp {

    private String authorReplyStr;

    public String getAuthorReplyStr() {
        return authorReplyStr;
    }

    public void setAuthorReplyStr(String authorReplyStr) {
        this.authorReplyStr = authorReplyStr;
    }
}
