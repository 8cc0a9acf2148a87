/*
 * Mutable request parameter naming one drama by id and the users to forbid from its danmaku, given
 * as an unchecked List<Object> of uids.
 */
package com.solrino.data.radio;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataRadioDanmakuForbidUserParam implements BaseData {
    private long dramaId;
    private List<Object> uidList;

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public List<Object> getUidList() {
        return uidList;
    }

    public void setUidList(List<Object> uidList) {
        this.uidList = uidList;
    }
}
