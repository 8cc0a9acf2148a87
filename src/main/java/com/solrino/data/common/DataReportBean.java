package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataReportBean implements BaseData {
    private long contentId;
    private long bizType;
    private String content;
    private String cover;
    private long publisherId;
    private long reporterId;
    private long rootId;
    private long subContentId;

    public DataReportBean() {
    }

    public DataReportBean(Object accountId) {
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setReporterId(long reporterId) {
        this.reporterId = reporterId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setSubContentId(long subContentId) {
        this.subContentId = subContentId;
    }

    public String generateParams() {
        return null;
    }

    public boolean shouldShowReport() {
        return false;
    }

    public static long getReportContentId(int p0, long p1, long p2) {
        return 0;
    }
}
