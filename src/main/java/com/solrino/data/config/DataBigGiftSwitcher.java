/*
 * A switch for big gifts: an enable flag plus a memory figure and a size type string, all
 * read-only.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataBigGiftSwitcher implements BaseData {
    private int memory;
    private String sizeType;
    private boolean enable;

    public int getMemory() {
        return memory;
    }

    public String getSizeType() {
        return sizeType;
    }

    public boolean isEnable() {
        return enable;
    }
}
