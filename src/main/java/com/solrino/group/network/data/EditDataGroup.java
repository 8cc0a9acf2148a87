/*
 * Holds the editable fields of one group: id, cover, description, background, name, tag id string,
 * brief introduction and its cover, theme color, friend title and a list of DataTag. Fields are
 * filled either through the full constructor or one at a time through setters, and every getter
 * returns its field unchanged. The constructor leaves connectGroupResp null, so that list is
 * filled only by its setter.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public class EditDataGroup implements BaseData {
    private long id;

    private String coverPic;

    private String groupDesc;

    private String backGroundPic;

    private String name;

    /**
     * Tag ids are kept as a single string; this class neither splits nor checks its format.
     */
    private String relationTagIds;

    private String groupBriefIntroduce;

    private String groupBriefCoverPic;

    /**
     * Boxed so it can be null, unlike the primitive id, which stays 0 when never set.
     */
    private Long themeColor;

    private String friendTitle;

    private List<DataTag> connectGroupResp;


    /**
     * Leaves id at 0 and every reference field null.
     */
    public EditDataGroup() {
    }

    /**
     * Argument order differs from field order, because friendTitle and themeColor come before
     * relationTagIds, so callers must follow this signature. The connectGroupResp list is not a
     * parameter.
     */
    public EditDataGroup(long id, String coverPic, String groupDesc, String backGroundPic, String name, String friendTitle, Long themeColor, String relationTagIds, String groupBriefIntroduce, String groupBriefCoverPic) {
        this.id = id;
        this.coverPic = coverPic;
        this.groupDesc = groupDesc;
        this.backGroundPic = backGroundPic;
        this.name = name;
        this.friendTitle = friendTitle;
        this.themeColor = themeColor;
        this.relationTagIds = relationTagIds;
        this.groupBriefIntroduce = groupBriefIntroduce;
        this.groupBriefCoverPic = groupBriefCoverPic;
    }

    public List<DataTag> getConnectGroupResp() {
        return connectGroupResp;
    }

    public void setConnectGroupResp(List<DataTag> connectGroupResp) {
        this.connectGroupResp = connectGroupResp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Unlike the two response classes, this getter has no resource fallback, so it can return null
     * or "".
     */
    public String getFriendTitle() {
        return friendTitle;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }


    public String getRelationTagIds() {
        return relationTagIds;
    }

    public void setRelationTagIds(String relationTagIds) {
        this.relationTagIds = relationTagIds;
    }


    /**
     * Returns null when no color was given, and unboxing that result into a long would throw
     * NullPointerException.
     */
    public Long getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(Long themeColor) {
        this.themeColor = themeColor;
    }


    /**
     * Exposes the coverPic field under the name coverPicUrl and returns it as stored, with no URL
     * checking.
     */
    public String getCoverPicUrl() {
        return coverPic;
    }

    public void setCoverPicUrl(String coverPic) {
        this.coverPic = coverPic;
    }


    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }


    public String getGroupBriefIntroduce() {
        return groupBriefIntroduce;
    }

    public void setGroupBriefIntroduce(String groupBriefIntroduce) {
        this.groupBriefIntroduce = groupBriefIntroduce;
    }


    public String getGroupBriefCoverPic() {
        return groupBriefCoverPic;
    }

    public void setGroupBriefCoverPic(String groupBriefCoverPic) {
        this.groupBriefCoverPic = groupBriefCoverPic;
    }
}
