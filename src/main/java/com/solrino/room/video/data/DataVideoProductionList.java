package com.solrino.room.video.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.video.DataVideoTopicContent;
import java.util.List;

/**
 * The video production list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataVideoProductionList implements BaseData {

    private List<DataVideoTopicContent> data;

    public List<DataVideoTopicContent> getData() {
        return data;
    }
}
