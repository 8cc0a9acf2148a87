/*
 * One room tag icon: its url, width and height, a name, an int type and a needReport flag. All are
 * read-only and unchecked, so zero sizes or a null url pass through as they are.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveRoomTagInfo implements BaseData {
    private int height;
    private String iconUrl;
    private String name;
    private int type;
    private int width;
    private boolean needReport;

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isNeedReport() {
        return needReport;
    }
}
