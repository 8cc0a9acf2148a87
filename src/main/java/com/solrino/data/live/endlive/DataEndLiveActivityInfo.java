/*
 * Describes one activity row of the end-of-live lists: id, scheme, type, title, tags, picture and
 * a start and end time, all read-only, plus header and footer flags, which are the only fields
 * with setters.
 */
package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataEndLiveActivityInfo implements BaseData {
    private long id;
    private String scheme;
    private int type;
    private String title;
    /**
     * tags is null, not empty, when unset, so check it before iterating.
     */
    private List<String> tags;
    private long startTime;
    private long endTime;
    private String pic;
    /**
     * Placeholder rows the end-of-live lists put before and after the activities; not sent by the
     * server.
     */
    private boolean header;
    /**
     * Like header, footer defaults to false, so an object filled only with activity data is an
     * ordinary row.
     */
    private boolean footer;

    public long getId() {
        return id;
    }

    public String getScheme() {
        return scheme;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPic() {
        return pic;
    }

    public boolean getHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean getFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }
}
