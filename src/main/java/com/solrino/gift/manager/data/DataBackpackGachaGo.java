/*
 * Holds one item as read-only values: picture strings, name, level, count, item type, price text
 * and price. Each getter returns its field as is, and nothing here assigns them, so unset strings
 * are null and numbers zero.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;

public class DataBackpackGachaGo implements BaseData {
    private String pic;
    private String staticPicUrl;
    private String name;
    private int level;
    private int num;
    private int itemType;
    private String priceExplain;
    private long price;

    public String getPic() {
        return pic;
    }

    public String getStaticPicUrl() {
        return staticPicUrl;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getNum() {
        return num;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public long getPrice() {
        return price;
    }
}
