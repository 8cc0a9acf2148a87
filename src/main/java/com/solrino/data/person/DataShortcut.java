/*
 * Describes one shortcut entry: a count, icon and picture URLs, a long id and a name. Count, id
 * and picUrl have setters, so code can change them on an entry it holds, while iconUrl and name
 * are read-only.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataShortcut implements BaseData {
    private int count;
    private String iconUrl;
    private long id;
    private String name;
    private String picUrl;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
