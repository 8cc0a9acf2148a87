package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

/**
 * The group bind list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGroupBindList implements BaseData {

    private List<DataTag> tagList;

    public List<DataTag> getTagList() {
        return tagList;
    }
}
