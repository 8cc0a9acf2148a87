package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import java.util.List;

/**
 * A named list of groups on the more-groups page.
 */
public class DataHomeMoreGroup implements BaseData {

    private String name;
    private List<DataGroup> tagRespList;

    public String getName() {
        return name;
    }

    public List<DataGroup> getTagRespList() {
        return tagRespList;
    }
}
