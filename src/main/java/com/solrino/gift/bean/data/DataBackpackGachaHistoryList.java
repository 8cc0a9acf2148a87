/*
 * Wraps the list of history rows; the getter returns the stored list, or null if it was never
 * filled.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataBackpackGachaHistoryList implements BaseData {
    private ArrayList<DataBackpackGachaHistory> datas;

    public ArrayList<DataBackpackGachaHistory> getDatas() {
        return datas;
    }
}
