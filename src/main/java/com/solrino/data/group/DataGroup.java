/*
 * Describes one group: its names, descriptions, pictures, two UGCClassificationResp colors,
 * counts, leader and idol users, and membership state. The same type appears as a tag in other
 * classes, as tagResp in DataTagsFeed and in DataInfoIpDetail's tagRespList. Setters exist for the
 * texts, pictures, id, type, isJoin and themeColor, so a caller can change those in place. The
 * counts, both users, groupType, dataStyle, assistColor and the boolean flags can only be read.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.UGCClassificationResp;

public class DataGroup implements BaseData {
    /**
     * Read through levelIsOne(), a getter that shares the field's name and has no is prefix.
     */
    private boolean levelIsOne;
    private UGCClassificationResp assistColor;
    private String backGroundPic;
    private String coverPicUrl;
    /**
     * An int style code with no meaning fixed in this class; it reads 0 when unset.
     */
    private int dataStyle;
    private String friendTitle;
    private String groupBriefCoverPic;
    private String groupBriefIntroduce;
    private String groupDesc;
    private DataLogin groupLeaderUserResp;
    /**
     * groupType and type are separate ints; only type has a setter, so setType leaves getGroupType
     * unchanged.
     */
    private int groupType;
    private int hotScore;
    /**
     * An int here, while DataCategoryLabel and DataTabResp keep their ids as longs.
     */
    private int id;
    private DataLogin idolUserResp;
    /**
     * isJoin and isLeader are ints, read through getIsJoin and getIsLeader. They are separate from
     * the booleans joinGroup and groupLeader, which isJoinGroup and isGroupLeader read.
     */
    private int isJoin;
    private int isLeader;
    /**
     * A long, unlike the int counts hotScore and refCount.
     */
    private long memberNum;
    private String name;
    private int refCount;
    private UGCClassificationResp themeColor;
    private int type;
    /**
     * applyLeader, groupLeader and joinGroup have no setters, so only the int isJoin can be
     * changed after reading.
     */
    private boolean applyLeader;
    private boolean groupLeader;
    private boolean joinGroup;

    public UGCClassificationResp getAssistColor() {
        return assistColor;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public String getGroupBriefCoverPic() {
        return groupBriefCoverPic;
    }

    public void setGroupBriefCoverPic(String groupBriefCoverPic) {
        this.groupBriefCoverPic = groupBriefCoverPic;
    }

    public String getGroupBriefIntroduce() {
        return groupBriefIntroduce;
    }

    public void setGroupBriefIntroduce(String groupBriefIntroduce) {
        this.groupBriefIntroduce = groupBriefIntroduce;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public DataLogin getGroupLeaderUserResp() {
        return groupLeaderUserResp;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getHotScore() {
        return hotScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DataLogin getIdolUserResp() {
        return idolUserResp;
    }

    public int getIsJoin() {
        return isJoin;
    }

    /**
     * Changes only the int isJoin. joinGroup, read by isJoinGroup(), keeps its old value, so after
     * a local join the two can disagree unless code reads just one of them.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRefCount() {
        return refCount;
    }

    public UGCClassificationResp getThemeColor() {
        return themeColor;
    }

    /**
     * Replaces the theme color reference; assistColor, the other UGCClassificationResp, has no
     * setter.
     */
    public void setThemeColor(UGCClassificationResp themeColor) {
        this.themeColor = themeColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isApplyLeader() {
        return applyLeader;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public boolean levelIsOne() {
        return levelIsOne;
    }
}
