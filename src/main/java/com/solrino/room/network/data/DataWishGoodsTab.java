package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.gift.bean.data.DataPanelTab;
import java.util.List;

/**
 * The wish goods tab data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGoodsTab implements BaseData {

    private int defaultNumber;
    private int numberLimit;
    private String numberList;
    private List<DataPanelTab> tabList;

    public int getDefaultNumber() {
        return defaultNumber;
    }

    public int getNumberLimit() {
        return numberLimit;
    }

    public String getNumberList() {
        return numberList;
    }

    public List<DataPanelTab> getTabList() {
        return tabList;
    }
}
