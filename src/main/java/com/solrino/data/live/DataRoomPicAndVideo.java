/*
 * One uploaded media item: a cover picture, duration, file name, id, media type and two upload
 * numbers. Only uploadType can be set, so code may change how an item is marked while the rest
 * stays as given.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomPicAndVideo implements BaseData {
    private String coverPic;
    private long duration;
    private String fileName;
    private long id;
    private int mediaType;
    private int uploadStatus;
    private int uploadType;

    public String getCoverPic() {
        return coverPic;
    }

    /**
     * Video length in seconds.
     */
    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The id is a long and reads 0 when absent.
     */
    public long getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
