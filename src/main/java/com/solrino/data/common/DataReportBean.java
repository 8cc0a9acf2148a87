/*
 * Collects the ids of a report through setters: reporter, content type, publisher, content,
 * sub-content and root, plus optional text and cover. generateParams then turns them into a URL
 * query string. It builds the string from the current values on each call, so callers set the
 * fields first and call it last.
 */
package com.solrino.data.common;

import android.net.Uri;
import android.text.TextUtils;

import com.solrino.base.network.BaseData;

/**
 * 举报参数: who reports which content of which publisher. generateParams() gives them as the
 * query string of the report page.
 */
public class DataReportBean implements BaseData {
    private long reporterId;
    private long bizType;
    private long publisherId;
    private long contentId;
    private long subContentId;
    private long rootId;
    private String content;
    private String cover;

    /**
     * Leaves every id at 0 and both strings null until the setters fill them.
     */
    public DataReportBean() {
    }

    public DataReportBean(long reporterId) {
        this.reporterId = reporterId;
    }

    /**
     * The id that a report names: the bean's own id where there is one, else the log id.
     */
    public static long getReportContentId(int reportSource, long reportLogId, long beanId) {
        // A beanId of 0 or below falls back to the log id. For example, beanId 0 and log id 77
        // give 77, while beanId 5 gives 5. reportSource does not affect the result.
        return beanId > 0 ? beanId : reportLogId;
    }

    /**
     * Nobody reports their own content.
     */
    public boolean shouldShowReport() {
        // Compares the two ids only. When neither is set, both are 0, so it returns false and the
        // report stays hidden.
        return publisherId != reporterId;
    }

    public String generateParams() {
        StringBuilder params = new StringBuilder();
        // Every id goes into the query even when it is 0. The two text fields follow only when
        // non-empty and pass through Uri.encode, so spaces or & in them cannot split the query.
        params.append("?reporterId=").append(reporterId)
                .append("&bizType=").append(bizType)
                .append("&publisherId=").append(publisherId)
                .append("&contentId=").append(contentId)
                .append("&subContentId=").append(subContentId)
                .append("&rootId=").append(rootId);
        if (!TextUtils.isEmpty(content)) {
            params.append("&content=").append(Uri.encode(content));
        }
        if (!TextUtils.isEmpty(cover)) {
            params.append("&cover=").append(Uri.encode(cover));
        }
        return params.toString();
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
}
