/*
 * Holds a feed position as roomId, rank and type, each with a setter.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataFeedIndex implements BaseData {
    /**
     * Has a setter but no getter in this class, so code can write roomId here but not read it back
     * through this class.
     */
    private long roomId;
    private int rank;
    private int type;

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setType(int type) {
        this.type = type;
    }
}
