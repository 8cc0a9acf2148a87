/*
 * Ending entry with an id, a collect state held as an int, a name and a url. Only name and url
 * have setters, so id and isCollect keep whatever was placed in the fields.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelEnding implements BaseData {
    private long id;
    private int isCollect;
    private String name;
    private String url;

    public long getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
