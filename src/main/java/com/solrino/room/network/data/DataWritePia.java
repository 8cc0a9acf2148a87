/*
 * Carries one pia script as a mutable Serializable bean, filled field by field through its setters
 * and printed whole by toString.
 */
package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The pia script written to the room: the script and the pia session it belongs to.
 */
public class DataWritePia implements Serializable {

    private long id;
    private String title;
    /**
     * scriptNo is kept as a string, not a number.
     */
    private String scriptNo;
    private String contentUrl;
    /**
     * piaSessionId ties the script to its session and is separate from the script's own id.
     */
    private long piaSessionId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScriptNo() {
        return scriptNo;
    }

    public void setScriptNo(String scriptNo) {
        this.scriptNo = scriptNo;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public long getPiaSessionId() {
        return piaSessionId;
    }

    public void setPiaSessionId(long piaSessionId) {
        this.piaSessionId = piaSessionId;
    }

    @Override
    public String toString() {
        // toString prints all five fields, and a null string shows as "null".
        return "DataWritePia{id=" + id + ", title=" + title + ", scriptNo=" + scriptNo + ", contentUrl="
                + contentUrl + ", piaSessionId=" + piaSessionId + "}";
    }
}
