package com.solrino.radio.music.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The body of a sort inside a listen list: the list and its set ids in their new order.
 */
public class DataSortMusicParam implements BaseData {
    private long menuId;
    private List<Long> setIdList;

    public long getMenuId() {
        return menuId;
    }

    public List<Long> getSetIdList() {
        return setIdList;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setSetIdList(List<Long> setIdList) {
        this.setIdList = setIdList;
    }
}
