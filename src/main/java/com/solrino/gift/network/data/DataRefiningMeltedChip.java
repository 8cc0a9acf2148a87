/*
 * One chip with picture, icon, name and two long counts, num and number; the class keeps them
 * apart and only returns each through its own getter.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataRefiningMeltedChip implements BaseData {
    private String picUrl;
    private String name;
    private long num;
    private long number;
    private String iconUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public long getNum() {
        return num;
    }

    public long getNumber() {
        return number;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
