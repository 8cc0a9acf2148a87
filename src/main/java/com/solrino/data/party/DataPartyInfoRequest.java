/*
 * Builds the request body for a vote from a DataPartyInfo. setData copies the fields over, adds
 * two blank options for a type-2 vote that has none, and flattens the release-type list into one
 * comma-separated id string. The fields can also be set one by one through the setters, and
 * releaseType can be given directly as a string.
 */
package com.solrino.data.party;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

public class DataPartyInfoRequest implements BaseData {
    private long id;
    /**
     * 投票标题
     */
    private String title;
    /**
     * 投票目的
     */
    private String description;
    /**
     * 开始时间戳
     */
    private long startTimeStamp;
    /**
     * 截止时间
     */
    private long endTimeStamp;
    /**
     * 封面图
     */
    private String titleUrl;
    /**
     * 发布组ID
     */
    private int groupId;
    private int type;
    /**
     * 可发布版本，逗号分隔
     */
    private String releaseType;
    /**
     * 选项列表
     */
    private List<DataPartyOption> optionStr;

    /**
     * Does nothing on null and leaves every field at its earlier value. Start and end are taken
     * from the long forms of the source's times.
     */
    public void setData(DataPartyInfo dataPartyInfo) {
        if (dataPartyInfo == null) {
            return;
        }
        this.id = dataPartyInfo.getId();
        this.title = dataPartyInfo.getTitle();
        this.description = dataPartyInfo.getDescription();
        this.startTimeStamp = dataPartyInfo.getStartTimeLong();
        this.endTimeStamp = dataPartyInfo.getEndTimeLong();
        this.titleUrl = dataPartyInfo.getTitleUrl();
        this.groupId = dataPartyInfo.getGroupId();
        this.type = dataPartyInfo.getType();
        // A type-2 vote without options gets two empty DataPartyOption entries, so the request
        // starts with two option slots. Any other case takes getOptions as it is, which may be
        // null.
        if (dataPartyInfo.getType() == 2 && dataPartyInfo.getOptions() == null) {
            optionStr = new ArrayList<>();
            optionStr.add(new DataPartyOption());
            optionStr.add(new DataPartyOption());
        } else {
            optionStr = dataPartyInfo.getOptions();
        }
        // Only a non-empty list replaces releaseType; a null or empty list keeps the earlier
        // value, which is null on a new object.
        if (dataPartyInfo.getReleaseTypeList() != null && dataPartyInfo.getReleaseTypeList().size() > 0) {
            setReleaseType(dataPartyInfo.getReleaseTypeList());
        }
    }

    /**
     * Stores the string as given, with no format check, unlike the list overload that builds it.
     */
    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    /**
     * 设置可发布版本
     */
    public void setReleaseType(List<DataPartyInfo.ReleaseType> releaseTypes) {
        // Joins the ids with commas and no trailing comma: ids 1, 4, 7 give "1,4,7", a single id 2
        // gives "2", and an empty list gives an empty string. A null list throws when its size is
        // read.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < releaseTypes.size(); i++) {
            if (i == releaseTypes.size() - 1) {
                stringBuilder.append(releaseTypes.get(i).getId());
            } else {
                stringBuilder.append(releaseTypes.get(i).getId() + ",");
            }
        }
        this.releaseType = stringBuilder.toString();
    }

    public String getDescription() {
        return description;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public List<DataPartyOption> getOptionStr() {
        return optionStr;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionStr(List<DataPartyOption> optionStr) {
        this.optionStr = optionStr;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
