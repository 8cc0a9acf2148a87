/*
 * Points at one content item by its long wordId; wordBizType is a boxed Integer, so it can be
 * null.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataWordContents implements BaseData {
    private Integer wordBizType;
    private long wordId;

    public Integer getWordBizType() {
        return wordBizType;
    }

    public long getWordId() {
        return wordId;
    }
}
