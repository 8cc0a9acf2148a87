/*
 * Holds a single int type with a getter and a setter and no range check.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataEnterRoomInfoMessageNew implements BaseData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
