/*
 * Holds one log center record: block reason, count, result, type, video url, name and source.
 */
package com.solrino.data.log;

import com.solrino.base.network.BaseData;

public class DataLogcenterM implements BaseData {
    /**
     * The strings are null and count and type are 0 until set.
     */
    private String blockReason;
    private int count;
    private String result;
    private int type;
    private String videoUrl;
    private String name;
    private String source;

    public String getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * name and source can only be written through this class; no getter reads them back.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
