/*
 * A cover icon with its url and its width and height as ints, all read-only and 0 when absent.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomCoverIcon implements BaseData {
    private int height;
    private String iconUrl;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }
}
