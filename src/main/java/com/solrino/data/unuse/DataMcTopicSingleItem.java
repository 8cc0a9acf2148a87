/*
 * One topic as a mutable id and title pair. Both have setters, so an item can be built locally as
 * well as read.
 */
package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;

public class DataMcTopicSingleItem implements BaseData {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
