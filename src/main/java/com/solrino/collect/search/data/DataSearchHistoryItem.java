package com.solrino.collect.search.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

/**
 * One search-history record: the keyword, its type (1 = an AI search, 0 = any other) and when it
 * was searched (ms; 0 for records carried over from the old keyword list).
 */
public class DataSearchHistoryItem implements BaseData {

    public static final int TYPE_AI = 1;

    private String keyword;
    private int type;
    private long time;

    public DataSearchHistoryItem(String keyword, int type, long time) {
        this.keyword = keyword;
        this.type = type;
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAiType() {
        return type == TYPE_AI;
    }

    /** A record without a keyword is dropped when the history is read. */
    public boolean isValid() {
        return !TextUtils.isEmpty(keyword);
    }
}
