package com.solrino.radio.music.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The body of a listen-list sort: the list ids in their new order.
 */
public class DataSortListenParam implements BaseData {
    private List<Long> menuIdList;

    public List<Long> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<Long> menuIdList) {
        this.menuIdList = menuIdList;
    }
}
