package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * The users shown as a group's contributors.
 */
public class DataGroupContributorUseList implements BaseData {

    private List<DataLogin> list;

    public List<DataLogin> getList() {
        return list;
    }
}
