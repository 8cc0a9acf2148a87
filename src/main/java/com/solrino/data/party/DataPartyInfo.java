/*
 * Describes one entry with an id, group id, type, title and title url, description, and start and
 * end times. It also holds activity and check states, a timeline count, vote-style options,
 * release types, two topic flags and a hot time string. Setters cover the id, group, type, title,
 * times, activity status and release types. The other fields are read-only.
 */
package com.solrino.data.party;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataPartyInfo implements BaseData {
    private int activityStatus;
    /**
     * checkStatus has no setter, unlike activityStatus, so it keeps the value placed in the field.
     */
    private int checkStatus;
    private String description;
    /**
     * Start and end are longs with separate setters, and nothing here checks that the end comes
     * after the start.
     */
    private long endTimeLong;
    private int groupId;
    private long id;
    private List<DataPartyOption> options;
    /**
     * Each ReleaseType carries its own select flag, so the selection lives in the list elements.
     */
    private List<ReleaseType> releaseTypeList;
    private long startTimeLong;
    private int timelineCount;
    private String title;
    private String titleUrl;
    private int type;
    /**
     * inActiveTopic and normalTopic are stored separately with getters only; nothing ties them, so
     * both can be true or both false.
     */
    private boolean inActiveTopic;
    private boolean normalTopic;

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<DataPartyOption> getOptions() {
        return options;
    }

    public List<ReleaseType> getReleaseTypeList() {
        return releaseTypeList;
    }

    public void setReleaseTypeList(List<ReleaseType> releaseTypeList) {
        this.releaseTypeList = releaseTypeList;
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public int getTimelineCount() {
        return timelineCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInActiveTopic() {
        return inActiveTopic;
    }

    public boolean isNormalTopic() {
        return normalTopic;
    }

    /**
     * Release type whose select flag is the only writable field, so selection can change while id
     * and name stay as received.
     */
    public static class ReleaseType implements BaseData {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Kept as a String, unlike the long start and end times.
     */
    private String hotTime;

    public String getHotTime() {
        return hotTime;
    }
}
