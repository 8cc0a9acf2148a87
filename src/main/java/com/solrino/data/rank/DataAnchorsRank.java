/*
 * Carries one anchor's entry in a ranking response: profile fields, score and rank change, plus
 * nested watcher, album, comment, live-room and call data, all read and written through plain
 * accessors. Identity rests on the nested user object: equals and hashCode both key on
 * userResp.getUid() when userResp is set and fall back to Object identity when it is not. toString
 * prints every field on one line.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.pk.UserPkRespBean;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;
import java.util.Objects;

public class DataAnchorsRank implements BaseData {

    private String hostId;
    private String nickName;
    /**
     * Kept as a String, unlike the int flags isVip and is_followed; its values are not checked
     * anywhere in this class.
     */
    private String is_living;
    private DataStaticUserInfo statisticInfo;
    private String introduction;
    private String portraitUrl;
    private String appPortraitUrl;
    private long rankScore;
    private int isVip;
    private int level;
    private String vipInfo;
    private String tags;
    private int is_followed;
    private boolean stealthState;
    private String iconUrl;
    private int changeRank;
    /**
     * Null unless set; toString prints such a list as null and otherwise through List.toString,
     * which lists each element's own toString.
     */
    private List<DataMusicianRankAlbumInfo> radioDramaInfoList;

    private List<DataAnchorsRankWatcher> rankWatcherInfoList;

    private UserPkRespBean userPkResp;

    //推荐理由
    private String recommendReason;

    //用户类型封装
    private DataLogin userResp;

    private DataRewardConfigResp rewardConfigResp;

    private List<DataComment> commentRespList;

    //直播间
    private DataLiveRoomInfo roomResp;

    private DataRankCall communicateResp;

    public String getAppPortraitUrl() {
        return appPortraitUrl;
    }

    public int getChangeRank() {
        return changeRank;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public String getHostId() {
        return hostId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public String getIs_living() {
        return is_living;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public List<DataMusicianRankAlbumInfo> getRadioDramaInfoList() {
        return radioDramaInfoList;
    }

    public long getRankScore() {
        return rankScore;
    }

    public List<DataAnchorsRankWatcher> getRankWatcherInfoList() {
        return rankWatcherInfoList;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public DataRewardConfigResp getRewardConfigResp() {
        return rewardConfigResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataStaticUserInfo getStatisticInfo() {
        return statisticInfo;
    }

    public String getTags() {
        return tags;
    }

    public UserPkRespBean getUserPkResp() {
        return userPkResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public void setAppPortraitUrl(String appPortraitUrl) {
        this.appPortraitUrl = appPortraitUrl;
    }

    public void setChangeRank(int changeRank) {
        this.changeRank = changeRank;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public void setCommunicateResp(DataRankCall communicateResp) {
        this.communicateResp = communicateResp;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setRadioDramaInfoList(List<DataMusicianRankAlbumInfo> radioDramaInfoList) {
        this.radioDramaInfoList = radioDramaInfoList;
    }

    public void setRankScore(long rankScore) {
        this.rankScore = rankScore;
    }

    public void setRankWatcherInfoList(List<DataAnchorsRankWatcher> rankWatcherInfoList) {
        this.rankWatcherInfoList = rankWatcherInfoList;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRewardConfigResp(DataRewardConfigResp rewardConfigResp) {
        this.rewardConfigResp = rewardConfigResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public void setStatisticInfo(DataStaticUserInfo statisticInfo) {
        this.statisticInfo = statisticInfo;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserPkResp(UserPkRespBean userPkResp) {
        this.userPkResp = userPkResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    @Override
    public String toString() {
        // Builds one line with every field in a fixed order that differs from the declaration
        // order; String fields are wrapped in single quotes, while numbers, booleans, nested
        // objects and lists print bare.
        StringBuilder sb = new StringBuilder();
        sb.append("DataAnchorsRank{hostId='");
        sb.append(hostId);
        // StringBuilder.append writes null for a null String or Object, so a missing value prints
        // rather than failing: hostId a and nickName null start the text as
        // DataAnchorsRank{hostId='a', nickName='null'.
        char quote = '\'';
        sb.append(quote);
        sb.append(", nickName='");
        sb.append(nickName);
        sb.append(quote);
        sb.append(", is_living='");
        sb.append(is_living);
        sb.append(quote);
        sb.append(", introduction='");
        sb.append(introduction);
        sb.append(quote);
        sb.append(", portraitUrl='");
        sb.append(portraitUrl);
        sb.append(quote);
        sb.append(", appPortraitUrl='");
        sb.append(appPortraitUrl);
        sb.append(quote);
        sb.append(", rankScore=");
        sb.append(rankScore);
        sb.append(", isVip=");
        sb.append(isVip);
        sb.append(", level=");
        sb.append(level);
        sb.append(", vipInfo='");
        sb.append(vipInfo);
        sb.append(quote);
        sb.append(", statisticInfo=");
        sb.append(statisticInfo);
        sb.append(", is_followed=");
        sb.append(is_followed);
        sb.append(", tags='");
        sb.append(tags);
        sb.append(quote);
        sb.append(", rankWatcherInfoList=");
        sb.append(rankWatcherInfoList);
        sb.append(", radioDramaInfoList=");
        sb.append(radioDramaInfoList);
        sb.append(", userResp=");
        sb.append(userResp);
        sb.append(", rewardConfigResp=");
        sb.append(rewardConfigResp);
        sb.append(", commentRespList=");
        sb.append(commentRespList);
        sb.append(", roomResp=");
        sb.append(roomResp);
        sb.append(", stealthState=");
        sb.append(stealthState);
        sb.append(", iconUrl='");
        sb.append(iconUrl);
        sb.append(quote);
        sb.append(", changeRank=");
        sb.append(changeRank);
        sb.append(", userPkResp=");
        sb.append(userPkResp);
        sb.append(", recommendReason='");
        sb.append(recommendReason);
        sb.append(quote);
        sb.append(", communicateResp=");
        sb.append(communicateResp);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // ret only changes on the uid path; every other path returns directly.
        boolean ret = true;
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a
        // DataAnchorsRank, keeping the relation symmetric.
        if (o == null
                || getClass() != o.getClass()) {
            return false;
        }

        DataAnchorsRank that = (DataAnchorsRank) o;
        // If either side lacks userResp, Object.equals decides; since the same-instance case
        // already returned true above, this path yields false, so an object without userResp
        // equals only itself.
        if (this.userResp != null && that.userResp != null) {
            ret = userResp.getUid() == that.userResp.getUid();
        } else {
            return super.equals(o);
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: objects equal by uid hash the same because only the uid is hashed, and
        // objects without userResp, which equal only themselves, use the identity hash.
        if (userResp == null) {
            return super.hashCode();
        }
        // Objects.hash wraps the uid in a one-element array, giving 31 plus the uid's own hash
        // code, so a uid hashing to 7 yields 38.
        return Objects.hash(userResp.getUid());
    }
}
