package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import java.util.List;

/**
 * One page of the novels an actor voiced (novel/dub list), as NovelActorsListPresenter reads it.
 */
public class DataNovelHotList implements BaseData {

    private List<DataNovelDetailWithUserInfo> novels;

    public List<DataNovelDetailWithUserInfo> getNovels() {
        return novels;
    }
}
