/*
 * One reason a user can pick for not liking content: an id, a display name and a type. The
 * two-argument constructor leaves type at 0.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataNoLikeReason implements BaseData {
    private long id;
    private String name;
    private int type;

    public DataNoLikeReason() {
    }

    public DataNoLikeReason(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
