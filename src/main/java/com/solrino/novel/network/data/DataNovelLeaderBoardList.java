/*
 * Pairs a list of DataNovelLeaderBoard entries with one updateTimeDoc string; both are only read
 * here and never assigned.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelLeaderBoard;
import java.util.List;

public class DataNovelLeaderBoardList implements BaseData {
    private List<DataNovelLeaderBoard> data;
    private String updateTimeDoc;

    public List<DataNovelLeaderBoard> getData() {
        return data;
    }

    public String getUpdateTimeDoc() {
        return updateTimeDoc;
    }
}
