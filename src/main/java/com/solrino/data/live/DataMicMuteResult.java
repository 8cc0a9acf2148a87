/*
 * Holds the list of DataMicMuteInfo entries, which reads null when unset.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMicMuteResult implements BaseData {
    private List<DataMicMuteInfo> info;

    public List<DataMicMuteInfo> getInfo() {
        return info;
    }
}
