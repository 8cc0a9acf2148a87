package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.network.data.DataMusicItem;
import java.util.List;

/**
 * One page of a music block: its contents and the block.
 */
public class DataMusicTabList implements BaseData {
    private List<DataMusicContent> contentList;
    private DataMusicItem indexItem;

    public List<DataMusicContent> getContentList() {
        return contentList;
    }

    public DataMusicItem getIndexItem() {
        return indexItem;
    }
}
