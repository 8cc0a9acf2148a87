package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The blocks of the music recommend page.
 */
public class DataMusicFeed implements BaseData {
    private List<DataMusicItem> indexItemList;

    public List<DataMusicItem> getIndexItemList() {
        return indexItemList;
    }
}
