package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataVirtualLoverFeed;
import java.util.List;

/**
 * The virtual lover feed list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataVirtualLoverFeedList implements BaseData {

    private boolean hasNextPage;
    private List<DataVirtualLoverFeed> dataList;
    private String backgroundUrl;
    private String introduction;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<DataVirtualLoverFeed> getDataList() {
        return dataList;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getIntroduction() {
        return introduction;
    }
}
