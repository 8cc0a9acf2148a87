/*
 * Describes one downloadable file resource: its id, two names, source url, version, cache level
 * and type, plus a download error counter.
 */
package com.solrino.data.file;

import com.solrino.base.network.BaseData;

public class DataFileResource implements BaseData {
    private int cacheLevel;
    /**
     * The error counter is writable through setDownLoadErrTime, so it can change after filling,
     * unlike cacheLevel or version.
     */
    private int downLoadErrTime;
    private String fileName;
    /**
     * Source url of the file; fileName and name are held separately, and neither is derived from
     * it here.
     */
    private String fileUrl;
    private long id;
    private String name;
    private int resourceFileType;
    private long version;

    public int getCacheLevel() {
        return cacheLevel;
    }

    public int getDownLoadErrTime() {
        return downLoadErrTime;
    }

    public void setDownLoadErrTime(int downLoadErrTime) {
        this.downLoadErrTime = downLoadErrTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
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

    public int getResourceFileType() {
        return resourceFileType;
    }

    public void setResourceFileType(int resourceFileType) {
        this.resourceFileType = resourceFileType;
    }

    public long getVersion() {
        return version;
    }
}
