/*
 * Entry made of an int icon resource id, a tag name and an int tag type. The three-argument
 * constructor sets all three, and nothing changes them afterwards. The no-argument constructor
 * leaves both ints at 0 and the name null.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelTopFunction implements BaseData {
    private int leftIconResId;
    private String tagName;
    private int tagType;

    public DataNovelTopFunction() {
    }

    public DataNovelTopFunction(int leftIconResId, String tagName, int tagType) {
        this.leftIconResId = leftIconResId;
        this.tagName = tagName;
        this.tagType = tagType;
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
