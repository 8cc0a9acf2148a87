package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * One page of the group feed and the snapshot id of the next page.
 */
public class DataGroupFeedFlow implements BaseData {

    private List<DataGroupFind> dynamic;
    private String snapshotId;

    public List<DataGroupFind> getDynamic() {
        return dynamic;
    }

    public String getSnapshotId() {
        return snapshotId;
    }
}
