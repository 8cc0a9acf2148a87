/*
 * Describes one local video file by duration, path, size, dimensions, id, MIME type and thumbnail
 * id. Only duration, path and size can be read back here; the others have setters alone.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataLocalVideoInfo implements BaseData {
    private int duration;
    private String path;
    /**
     * An int, so it holds at most 2147483647 bytes, just under 2 GiB.
     */
    private int size;
    private int height;
    private int id;
    private String mimeType;
    private int thumbId;
    private int width;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
