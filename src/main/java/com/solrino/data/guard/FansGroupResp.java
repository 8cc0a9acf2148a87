/*
 * Holds one fan-group record, parsed as BaseData. It covers the group's name, level and style, the
 * membership and ranking fields, the contribution totals, and the member's own user data in
 * userResp. Two records are equal when both carry a user and those users share a uid, and hashCode
 * follows the same rule; in every other case object identity decides. The guard style is built
 * lazily from styleId and name, and the intimacy getter clamps negative values to zero.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;
import java.util.Objects;

/**
 * 粉丝团相关
 */
public class FansGroupResp implements BaseData {
    public static final int AUTO_RENEW_TYPE = 1;
    public static final int NORMAL_TYPE = 0;
    public static final int RECHARGE_TYPE = 2;
    private long anchorId;
    private long create_time;
    private GuardStyle guardStyle;
    private long id;
    private boolean ifJoin;     //是否入团
    /**
     * Raw follow code: getIsFollow treats only 1 as true, so 0 or any other value reads as not
     * following.
     */
    private int isFollow;
    private boolean isInRankingList;    //是否在活动排行榜中
    private String joinTime;    //粉丝团加入时间
    private int joinType;
    private int level;
    private long memberCount;   //粉丝团人数
    private List<DataLogin> memberList; //粉丝团成员列表
    private String name;    //团名
    private long rankNum;   //排名
    private int ranking;     //在粉丝团内部自己的排行
    private int status;     // 团状态
    private int styleId;
    private long totalDiamonds;     //累计为主播贡献的钻石数
    private long totalIntimacy;     // 守护亲密度
    private double unRank;  //距上一名多少
    private long update_time;
    /**
     * The member's user data; its uid drives equals and hashCode, so replacing it while the record
     * is a HashMap key or sits in a HashSet strands the entry.
     */
    private DataLogin userResp;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals a
        // FansGroupResp.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FansGroupResp fansGroupResp = (FansGroupResp) obj;
        // With a user on both sides, only the uids matter, e.g. two records for uid 42 with
        // different levels or names are equal; if either side lacks a user, Object identity
        // decides, which is already known false here because the reference check above failed.
        if (this.userResp != null && fansGroupResp.userResp != null) {
            return this.userResp.getUid() == fansGroupResp.userResp.getUid();
        } else {
            return super.equals(obj);
        }
    }

    public GuardStyle getGuardStyle() {
        // Built on the first call from styleId and name and then cached, so later setStyleId or
        // setName calls don't change the style returned.
        if (guardStyle == null) {
            guardStyle = new GuardStyle(styleId, name);
        }
        return guardStyle;
    }

    public long getTotalIntimacy() {
        // Negative values are clamped and stored back, e.g. -5 from the data becomes 0 on this and
        // every later read.
        if (totalIntimacy < 0) {
            totalIntimacy = 0;
        }
        return totalIntimacy;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: with no user this is the identity hash; otherwise only the uid is
        // hashed, so records equal by uid land in the same bucket.
        if (userResp == null) {
            return super.hashCode();
        }
        return Objects.hash(userResp.getUid());
    }

    public long getAnchorId() {
        return anchorId;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public boolean getIsFollow() {
        return isFollow == 1;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public int getJoinType() {
        return joinType;
    }

    public int getLevel() {
        return level;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public List<DataLogin> getMemberList() {
        return memberList;
    }

    public String getName() {
        return name;
    }

    public long getRankNum() {
        return rankNum;
    }

    public int getRanking() {
        return ranking;
    }

    public int getStatus() {
        return status;
    }

    public int getStyleId() {
        return styleId;
    }

    public long getTotalDiamonds() {
        return totalDiamonds;
    }

    public double getUnRank() {
        return unRank;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public boolean isIfJoin() {
        return ifJoin;
    }

    public boolean isInRankingList() {
        return isInRankingList;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfJoin(boolean ifJoin) {
        this.ifJoin = ifJoin;
    }

    /**
     * The boolean setter drops the "is" prefix but writes the isInRankingList field read by
     * isInRankingList().
     */
    public void setInRankingList(boolean inRankingList) {
        isInRankingList = inRankingList;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(List<DataLogin> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRankNum(long rankNum) {
        this.rankNum = rankNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setTotalDiamonds(long totalDiamonds) {
        this.totalDiamonds = totalDiamonds;
    }

    public void setTotalIntimacy(long totalIntimacy) {
        this.totalIntimacy = totalIntimacy;
    }

    public void setUnRank(double unRank) {
        this.unRank = unRank;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
