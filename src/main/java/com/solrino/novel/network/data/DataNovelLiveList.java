/*
 * Holds the list of DataNovelLiveInfo that AvgNovelPresenter.loadLiveRooms checks for null or
 * empty.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelLiveList implements BaseData {
    private List<DataNovelLiveInfo> live;

    public List<DataNovelLiveInfo> getLive() {
        return live;
    }
}
