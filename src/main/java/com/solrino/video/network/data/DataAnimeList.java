/*
 * Response body carrying a list of anime entries; the class has no setter, so callers only read
 * it.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.video.DataAnimeInfo;
import java.util.List;

public class DataAnimeList implements BaseData {
    private List<DataAnimeInfo> data;

    public List<DataAnimeInfo> getData() {
        return data;
    }
}
