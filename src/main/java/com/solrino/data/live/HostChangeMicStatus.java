/*
 * Holds one settable int, operate, with no range check, so any value passes through.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class HostChangeMicStatus implements BaseData {
    private int operate;

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
