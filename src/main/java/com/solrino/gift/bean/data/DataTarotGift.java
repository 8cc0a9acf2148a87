/*
 * One tarot gift or condition item: a picture, a left icon, a name, an active status code, a stock
 * count and a number held as a long. DataTarotTask uses it for its condition list.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataTarotGift implements BaseData {
    private String pic;
    private String leftIcon;
    private String name;
    private int activeStatus;
    private int stock;
    private long num;

    public String getPic() {
        return pic;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getName() {
        return name;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public int getStock() {
        return stock;
    }

    public long getNum() {
        return num;
    }
}
