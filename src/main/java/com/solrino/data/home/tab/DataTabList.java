/*
 * Describes one tab entry with an int id, a name, a picture, a link URL, an event key string and a
 * red-point flag.
 */
package com.solrino.data.home.tab;

import com.solrino.base.network.BaseData;

public class DataTabList implements BaseData {
    private int id;
    private String linkUrl;
    private String uxEventKey;

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUxEventKey() {
        return uxEventKey;
    }

    /**
     * Declared after the first getters, but name and picUrl are read the same way as the other
     * fields.
     */
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Whether the entry shows its red point (iv_flag).
     */
    private boolean showRedPoint;

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    /**
     * The only setter, so the red-point flag can be set or cleared in place while the other fields
     * stay as read.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
