/*
 * Wraps a list of DataFansBean entries in listData; the getter returns it as stored, possibly
 * null.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFans implements BaseData {
    private List<DataFansBean> listData;

    public List<DataFansBean> getListData() {
        return listData;
    }
}
