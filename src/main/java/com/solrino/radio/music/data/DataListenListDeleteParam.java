package com.solrino.radio.music.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The body of a listen-list delete: the ids of the lists.
 */
public class DataListenListDeleteParam implements BaseData {
    private List<Long> menuIdList;

    public List<Long> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<Long> menuIdList) {
        this.menuIdList = menuIdList;
    }
}
