package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroupInfo;
import java.util.List;

/**
 * A named list of groups on the more-groups page.
 */
public class DataHomeMoreGroup implements BaseData {

    private String name;
    private List<DataGroupInfo> tagRespList;

    public String getName() {
        return name;
    }

    public List<DataGroupInfo> getTagRespList() {
        return tagRespList;
    }
}
