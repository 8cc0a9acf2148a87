package com.solrino.collect.dbdownload;

import com.solrino.unitydata.TimelineItemResp;

/**
 * One downloaded (or history) item chosen in a list: for a download, its status, the content it
 * holds, its row in the download table and its tag ("0" a live playback, "1" a radio set, "2" a
 * record, "3" a voice); for a history entry, the item's id, biz type and data.
 */
public class DownloadItem {

    private int status;
    private long contentId;
    private int rowId;
    private String tag;

    private long itemId;
    private int bizType;
    private TimelineItemResp data;

    public DownloadItem(int status, long contentId, int rowId, String tag) {
        this.status = status;
        this.contentId = contentId;
        this.rowId = rowId;
        this.tag = tag;
    }

    public DownloadItem(long itemId, int bizType) {
        this.itemId = itemId;
        this.bizType = bizType;
    }

    public int getStatus() {
        return status;
    }

    public long getContentId() {
        return contentId;
    }

    public int getRowId() {
        return rowId;
    }

    public String getTag() {
        return tag;
    }

    public long getItemId() {
        return itemId;
    }

    public int getBizType() {
        return bizType;
    }

    public TimelineItemResp getData() {
        return data;
    }

    public void setData(TimelineItemResp data) {
        this.data = data;
    }
}
