/*
 * Lists the DataLiveRange choices together with visibilityType, an int; nothing here checks that
 * the type matches any entry in the list.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataLiveRangeResult implements BaseData {
    private List<DataLiveRange> visibilityList;
    private int visibilityType;

    public List<DataLiveRange> getVisibilityList() {
        return visibilityList;
    }

    public int getVisibilityType() {
        return visibilityType;
    }
}
