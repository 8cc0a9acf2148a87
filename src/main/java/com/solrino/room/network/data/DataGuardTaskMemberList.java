package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataGuardRanking;
import java.util.List;

/**
 * The guard task member list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuardTaskMemberList implements BaseData {

    private List<DataGuardRanking> fansGroupTaskDetailList;

    public List<DataGuardRanking> getFansGroupTaskDetailList() {
        return fansGroupTaskDetailList;
    }
}
