/*
 * Mutable request parameter naming one menu and a list of set ids; setIdList is typed
 * List<Object>, so any element type is accepted without checking.
 */
package com.solrino.data.radio;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataListenContentParam implements BaseData {
    private long menuId;
    private List<Object> setIdList;

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public List<Object> getSetIdList() {
        return setIdList;
    }

    public void setSetIdList(List<Object> setIdList) {
        this.setIdList = setIdList;
    }
}
