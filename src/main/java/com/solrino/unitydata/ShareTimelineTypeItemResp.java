/*
 * A shared timeline item that adds a schema URL, a business type and session text to
 * TimelineItemResp. getShareDynamicModel uses the item's type code to choose which of the parent's
 * embedded responses to return as a DynamicModel.
 */
package com.solrino.unitydata;

import app.log.AppLogger;

public class ShareTimelineTypeItemResp extends TimelineItemResp {

    private static final String TAG = "ShareTimelineTypeItemResp";

    private String schemaUrl;

    private int bizType;

    private String sessionCopywriting;

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    /**
     * Overrides the parent so the type code comes from this class's own bizType field.
     */
    @Override
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getSessionCopywriting() {
        return sessionCopywriting;
    }

    public void setSessionCopywriting(String sessionCopywriting) {
        this.sessionCopywriting = sessionCopywriting;
    }

    /**
     * Uses getItemType() first and falls back to bizType only when it is 0. For example, itemType
     * 0 and bizType 12 lead to a video adapter. Codes not listed are logged and give null, so
     * callers must check for null.
     */
    public DynamicModel getShareDynamicModel() {
        int itemType = getItemType();
        if (itemType == 0) {
            itemType = getBizType();
        }
        switch (itemType) {
            case 1:
                return getRoomResp();
            case 4:
            case 12:
            case 13:
            case 107:
                // The video response is wrapped in an adapter so it can be returned as a
                // DynamicModel.
                return new VideoContentAdapter(getVideoResp());
            case 38:
                return getImgTxtResp();
            default:
                AppLogger.common(TAG, "getShareDynamicModel itemType=" + itemType);
                return null;
        }
    }

    @Override
    public String toString() {
        return "ShareTimelineTypeItemResp{" + "schemaUrl='" + schemaUrl + '\'' + ", bizType=" + bizType + ", "
                + "sessionCopywriting='" + sessionCopywriting + '\'' + '}';
    }
}
