package com.solrino.collect.dbdownload;

/**
 * Told of one download started by {@link DownloadTaskManager}: the manager hands it the task key
 * and the system download id when the download is enqueued, and reports success by the key.
 */
public abstract class DownloadCallback {

    private String url;
    private long downloadId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public abstract void onSuccess(String url);

    /**
     * The download of this task key failed (the room download receiver reports a failed system
     * download here); nothing by default.
     */
    public void onFailure(String url) {
    }
}
