package com.solrino.data.gift.card;

import com.solrino.base.network.BaseData;

public class DataBigCardParam implements BaseData {
    public static final int SOURCE_TYPE_ATLAS_TASK = 1;
    public static final int SOURCE_TYPE_COLLECT_BOOK = 2;
    public static final int SOURCE_TYPE_ORIGIN_PLACE = 3;
    public static final int SUB_SOURCE_TYPE_ATLAS_TASK_FULL = 4;
    public static final int SUB_SOURCE_TYPE_COLLECT_BOOK_FULL = 5;
    public static final int SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL = 6;

    public int mRootFromPageHashCode;
    public long receiveId;
    public int sourceType;
    public int subSourceType;

    private String SUB_SOURCE_TYPE_COLLECT_BOOK_PANEL;

    public String getSUB_SOURCE_TYPE_COLLECT_BOOK_PANEL() {
        return SUB_SOURCE_TYPE_COLLECT_BOOK_PANEL;
    }
}
