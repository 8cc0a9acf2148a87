package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataWordContents implements BaseData {
    private int wordBizType;
    private long wordId;

    public int getWordBizType() {
        return wordBizType;
    }

    public long getWordId() {
        return wordId;
    }
}
