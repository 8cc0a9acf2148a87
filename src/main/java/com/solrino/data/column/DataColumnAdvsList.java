/*
 * Wraps a list of DataAdv entries under data; the getter returns that same ArrayList without
 * making a copy.
 */
package com.solrino.data.column;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import java.util.ArrayList;

public class DataColumnAdvsList implements BaseData {
    private ArrayList<DataAdv> data;

    public ArrayList<DataAdv> getData() {
        return data;
    }
}
