/*
 * Read-only BaseData pairing a list of DataAvgProgress records with a DataLogin user object.
 * Either getter returns null when its field was never set.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataAvgProgressList implements BaseData {
    private List<DataAvgProgress> progressList;
    private DataLogin userResp;

    public List<DataAvgProgress> getProgressList() {
        return progressList;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
