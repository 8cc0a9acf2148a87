/*
 * Set once through the two-argument constructor, with no getters or setters; wordBizType is a
 * String here, while DataWordContents holds it as an Integer.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;

/**
 * 词条内容曝光上报的一项.
 */
public class DataWordContentsReport implements BaseData {
    private String wordBizType;
    private long wordId;

    public DataWordContentsReport() {
    }

    public DataWordContentsReport(String wordBizType, long wordId) {
        this.wordBizType = wordBizType;
        this.wordId = wordId;
    }
}
