package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

/**
 * The tags a group can choose from.
 */
public class DataGroupTags implements BaseData {

    private List<DataTag> data;

    public List<DataTag> getData() {
        return data;
    }
}
