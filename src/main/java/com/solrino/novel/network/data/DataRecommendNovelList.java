/*
 * Holds one list of DataNovelInfo under novelResps, reachable only through its getter.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelInfo;
import java.util.List;

public class DataRecommendNovelList implements BaseData {
    private List<DataNovelInfo> novelResps;

    public List<DataNovelInfo> getNovelResps() {
        return novelResps;
    }
}
