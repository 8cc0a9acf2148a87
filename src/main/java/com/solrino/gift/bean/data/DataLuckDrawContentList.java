/*
 * A list of luck-draw contents plus one text string; the list getter returns the stored list, or
 * null.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataLuckDrawContentList implements BaseData {
    private List<DataLuckDrawContent> list;
    private String text;

    public List<DataLuckDrawContent> getList() {
        return list;
    }

    public String getText() {
        return text;
    }
}
