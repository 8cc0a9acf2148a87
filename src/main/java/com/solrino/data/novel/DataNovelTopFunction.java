package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelTopFunction implements BaseData {
    private int leftIconResId;
    private String tagName;
    private int tagType;

    public DataNovelTopFunction() {
    }

    public DataNovelTopFunction(Object icon_share_novel, Object string, int arg2) {
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }
}
