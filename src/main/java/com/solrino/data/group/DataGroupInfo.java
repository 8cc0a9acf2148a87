/*
 * Holds a group chat's profile, counts, tags, leader, members and theme data, and feeds exposure
 * tracking through BaseExposureData. Join and leader states are int flags read as booleans by
 * isJoin and isLeader. Several accessor names differ from their fields: getCoverPicUrl reads
 * coverPic, getDesc reads groupDesc, getMemberCount reads memberNum and getUserResp reads
 * groupLeaderUserResp. The exposure methods report id as the content ID, a fixed business type of
 * 0 and no extra data.
 */
package com.solrino.data.group;

import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.UGCClassificationResp;

import java.util.List;

import org.json.JSONObject;

public class DataGroupInfo implements BaseExposureData {

    /**
     * JOIN_TYPE_JOIN and JOIN_TYPE_NOT_JOINED share the value 0, and JOIN_TYPE_DROP_OUT and
     * JOIN_TYPE_JOINED share 1, so a stored isJoin of 1 reads as joined through isJoin.
     */
    public static final int JOIN_TYPE_DROP_OUT = 1;
    public static final int JOIN_TYPE_JOIN = 0;
    public static final int JOIN_TYPE_NOT_JOINED = 0;
    public static final int JOIN_TYPE_JOINED = 1;

    /**
     * Numeric group ID; it doubles as the hash code and as the exposure content ID, widened to
     * long there.
     */
    private int id;
    // 群聊ID（主键）
    private String name;
    // 群聊名称
    private String coverPic;
    // 群聊背景图
    private String friendTitle;
    // 与朋友对话时的名称
    private String iconUrl;
    // 群聊头像
    private String groupDesc;
    // 群聊描述
    private long memberNum;
    // 群聊人数
    private long contentCount;
    // 话题数量
    private long refCount;
    // 关联内容总数
    private int isJoin;
    // 是否加入
    private List<DataTag> relationTagRespList;
    // 关联标签
    private String recommendContent;
    // 推荐语
    private String recommendation;
    private DataLogin groupLeaderUserResp;
    private long hotScore;
    private UGCClassificationResp themeColor;// 小弹窗背景色
    private int isLeader;
    private List<DataLogin> userRespList;

    public void setRefCount(long refCount) {
        this.refCount = refCount;
    }

    public long getContentCount() {
        return contentCount;
    }

    public void setContentCount(long contentCount) {
        this.contentCount = contentCount;
    }

    public long getHotScore() {
        return hotScore;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public void setUserRespList(List<DataLogin> userRespList) {
        this.userRespList = userRespList;
    }

    public UGCClassificationResp getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(UGCClassificationResp themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Only the exact value 1 counts as leader; 0, 2 or any other value gives false.
     */
    public boolean isLeader() {
        return isLeader == 1;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public DataLogin getUserResp() {
        return groupLeaderUserResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.groupLeaderUserResp = userResp;
    }

    public void setHotScore(long hotScore) {
        this.hotScore = hotScore;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public List<DataTag> getRelationTagRespList() {
        return relationTagRespList;
    }

    public void setRelationTagRespList(List<DataTag> relationTagRespList) {
        this.relationTagRespList = relationTagRespList;
    }

    /**
     * True only when isJoin equals JOIN_TYPE_JOINED (1); the default 0 of a fresh object reads as
     * not joined.
     */
    public boolean isJoin() {
        return isJoin == JOIN_TYPE_JOINED;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPicUrl() {
        return coverPic;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPic = coverPicUrl;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public String getDesc() {
        return groupDesc;
    }

    public void setDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public long getMemberCount() {
        return memberNum;
    }

    public void setMemberCount(long memberCount) {
        this.memberNum = memberCount;
    }

    public long getRefCount() {
        return refCount;
    }

    /**
     * Hashes by id alone: a group with id 42 has hash code 42.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Exposure content ID is the int id widened to long, e.g. id 42 gives 42L.
     */
    @Override
    public long getContentId() {
        return id;
    }

    /**
     * Reports business type 0 for every group.
     */
    @Override
    public int getBizType() {
        return 0;
    }

    /**
     * No extra exposure payload; returns null.
     */
    @Override
    public JSONObject getExtraExpData() {
        return null;
    }
}
