/*
 * Holds a combo count and its tag picture; only the count can be changed after filling.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataComboInfo implements BaseData {
    private int number;
    private String tagPic;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTagPic() {
        return tagPic;
    }
}
