/*
 * Describes a share short link in one of two forms: a business type plus content id, or an
 * already-issued short-link code string. Each constructor fills one form and leaves the other at
 * its defaults (0 or null). A null code string therefore shows that the id form was used.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataShorLinkBean implements BaseData {

    /**
     * {@link com.solrino.data.common.BizType}
     */
    private int bizType;
    private long contentId;

    //短链接codeStr
    private String extraShortLinkStr;

    /**
     * bizType and contentId stay 0 in this form.
     */
    public DataShorLinkBean(String extraShortLinkStr){
        this.extraShortLinkStr = extraShortLinkStr;
    }
    /**
     * extraShortLinkStr stays null in this form.
     */
    public DataShorLinkBean(int bizType, long contentId) {
        this.bizType = bizType;
        this.contentId = contentId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }
    public String getExtraShortLinkStr() {
        return extraShortLinkStr;
    }

    public void setExtraShortLinkStr(String extraShortLinkStr) {
        this.extraShortLinkStr = extraShortLinkStr;
    }

    /**
     * Leaves out extraShortLinkStr, so a bean built from a code string prints as bizType=0,
     * contentId=0.
     */
    @Override
    public String toString() {
        return "DataShorLinkBean{" +
                "bizType=" + bizType +
                ", contentId=" + contentId +
                '}';
    }


}
