/*
 * One catalog entry of the tarot tab: an id, a name, a tab picture and a bottom color held as a
 * string and not parsed here.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataTarotInfo implements BaseData {
    private long id;
    private String name;
    private String tabPic;
    private String bottomColor;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTabPic() {
        return tabPic;
    }

    public String getBottomColor() {
        return bottomColor;
    }
}
