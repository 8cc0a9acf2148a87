/*
 * Mutable request parameter holding the ids of danmaku to delete, as an unchecked List<Object>.
 */
package com.solrino.data.radio;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataRadioDanmakuDeleteParam implements BaseData {
    private List<Object> idList;

    public List<Object> getIdList() {
        return idList;
    }

    public void setIdList(List<Object> idList) {
        this.idList = idList;
    }
}
