/*
 * Holds one user on a mic seat: the fields are read from network data or copied from a
 * DataWriteMicInfo by the converting constructor, and the type extends DataQuestionBean, which
 * supplies the avatarFrame list. Identity is the user id alone: equals, hashCode and compareTo all
 * read only id, so collections dedupe and sort mic users by id, replacing the questionId identity
 * of the parent. The user can be turned into DataLogin objects, one at a time or as a list, with
 * the avatar URL passed through AvatarUrlUtils. setMicPrice keeps isPaid in step with the price,
 * and the isConnectMic, isHangupMic and isManagerHandleMic checks read the type and handleId
 * fields.
 */
package com.solrino.room.network.data;

import com.google.gson.annotations.SerializedName;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦上用户信息，可由{@link DataWriteMicInfo}转换而来
 */
public class DataMicBean extends DataQuestionBean implements Comparable<DataMicBean> {

    /**
     * 旧方案的用户角色默认为0
     */
    public static final int ROLE_INDEX_OLD = 0;

    /**
     * 互动弹窗的排麦状态
     */
    public static final int MIC_LIST_STATUS_IDLE = 0;
    /**
     * Values for a mic-list state used by an interaction popup; none of the methods here read or
     * set them.
     */
    public static final int MIC_LIST_STATUS_LOADING = 1;
    public static final int MIC_LIST_STATUS_ON_MIC = 2;

    /**
     * Values for micStatus; setMicStatus stores any int without checking it against these three.
     */
    public static final int MIC_STATUS_IDEL = 0;//麦位可用
    public static final int MIC_STATUS_MUTE = 1;//麦位禁言
    public static final int MIC_STATUS_CLOSE = 2;//麦位关闭


    private int role;
    private long loadingUid;//玩法-未进入房间申请id
    private int customStatus;//自定义麦上用户状态

    /**
     * With Gson, the JSON key "id" or the alternate key "uid" fills this field; when written back
     * out it uses "id". All identity methods read this value.
     */
    @SerializedName(value = "id", alternate = {"uid"})
    private long id;
    private int intUid;
    private String nickname;//昵称
    private String micReason;
    private long micPrice;//连麦价格
    /**
     * A boxed Long, so it stays null when the payload leaves it out; setDiamond takes a primitive
     * long, so a value set through the setter is never null.
     */
    private Long diamond;//贝壳
    private int micStatus;//麦位status: 1为禁言，2位为麦位关闭，默认都为0
    private int platform;//平台
    private int clientType;//客户端类型
    private int type;//连麦状态
    private long handleId;//处理连麦请求用户id
    private boolean isHandleConnMicByMySelf;//是否是当前用户处理了连麦申请
    private long hostUid;//主播id
    private long communicateId;

    private long duration;//连麦时长
    private long endTime;//连麦结束时间
    /**
     * Written as 1 or 0 by setMicPrice, but setIsPaid can overwrite it directly, so after that
     * call it may not match micPrice.
     */
    private int isPaid;//是否收费
    private long requestTime;//发起连麦时间

    private int intimacy;//连麦送礼的亲密值
    private boolean isFansBuyGroup;//是否开通厅粉厅
    private String headPortraitUrl;
    /**
     * A public field that is not included in toString or simpleInfo.
     */
    public long micDataBeanSaveLocalTime;//麦上用户缓存到本地的时间戳

    public DataMicBean() {
    }

    /**
     * 麦上用户信息转换为用户登录基本信息集合
     *
     * @param micBeans 麦上用户列表
     * @return 用户登录基本信息集合，列表为空时返回null
     */
    public static List<DataLogin> micBeanTransToDataLogin(List<DataMicBean> micBeans) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null. A list that holds only null elements gives an empty, non-null list.
        if (micBeans == null || micBeans.size() == 0) {
            return null;
        }
        List<DataLogin> users = new ArrayList<>();
        for (DataMicBean micBean : micBeans) {
            // Null entries are skipped, so the result can be shorter than the input: [a, null, b]
            // gives two DataLogin entries.
            if (micBean != null) {
                DataLogin dataLogin = new DataLogin();
                dataLogin.setNickname(micBean.nickname);
                dataLogin.setId(micBean.id);
                // Unlike micBeanToDataLogin, this copies the nickname but sets no avatar frame
                // list.
                dataLogin.setHeadPortraitUrl(AvatarUrlUtils.resolveAvatarUrl(micBean.id, micBean.getHeadPortraitUrl()));
                users.add(dataLogin);
            }
        }
        return users;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches any DataMicBean, subclasses included, whose id is equal; the other fields are
        // ignored.
        return obj instanceof DataMicBean && this.id == ((DataMicBean) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 in the same way as Long.hashCode, so equal ids
        // always hash alike. For example, id 0x100000001 gives 1 ^ 1 = 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int compareTo(DataMicBean micInfo) {
        // Sorts by id in ascending order. Long.compare avoids the overflow that subtracting two
        // longs could cause. A null argument throws NullPointerException.
        return Long.compare(this.id, micInfo.id);
    }


    public int getClientType() {
        return clientType;
    }

    public long getCommunicateId() {
        return communicateId;
    }

    public int getCustomStatus() {
        return customStatus;
    }

    public Long getDiamond() {
        return diamond;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getHandleId() {
        return handleId;
    }

    /**
     * 原始用户头像
     *
     * @return 用户头像地址
     */
    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getHostUid() {
        return hostUid;
    }

    public long getId() {
        return id;
    }

    public int getIntUid() {
        return intUid;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public long getLoadingUid() {
        return loadingUid;
    }

    public long getMicPrice() {
        return micPrice;
    }

    public String getMicReason() {
        return micReason;
    }

    /**
     * 麦位状态
     */
    public int getMicStatus() {
        return micStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPlatform() {
        return platform;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public boolean isConnectMic() {
        // True only for type 1; isHangupMic checks type 2, and any other type makes both false.
        return type == 1;
    }

    public boolean isFansBuyGroup() {
        return isFansBuyGroup;
    }

    public boolean isHandleConnMicByMySelf() {
        return isHandleConnMicByMySelf;
    }

    public boolean isHangupMic() {
        return type == 2;
    }

    public boolean isManagerHandleMic(long uid) {
        // handleId 0 or less counts as no handler recorded. For example, handleId 5 with uid 5
        // gives false, and handleId 5 with uid 7 gives true.
        return handleId > 0 && handleId != uid;
    }

    /**
     * 麦上用户信息转换为用户登录基本信息
     *
     * @return 用户登录基本信息
     */
    public DataLogin micBeanToDataLogin() {
        // Sets the id and resolved avatar but no nickname. Only the URL of the first inherited
        // decor frame is carried over, as a one-element avatar frame list. With no frames,
        // DataLogin's avatar frame list is left unset.
        DataLogin login = new DataLogin();
        login.setId(id);
        login.setHeadPortraitUrl(AvatarUrlUtils.resolveAvatarUrl(id, getHeadPortraitUrl()));
        List<DataIMAvatarDecorFrame> avatarFrames = getAvatarFrame();
        if (avatarFrames != null && avatarFrames.size() > 0) {
            DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
            dataAvatarFrame.setPicUrl(avatarFrames.get(0).getUrl());
            List<DataAvatarFrame> dataAvatarFrames = new ArrayList<>();
            dataAvatarFrames.add(dataAvatarFrame);
            login.setAvatarFrameList(dataAvatarFrames);
        }
        return login;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCommunicateId(long communicateId) {
        this.communicateId = communicateId;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFansBuyGroup(boolean fansBuyGroup) {
        isFansBuyGroup = fansBuyGroup;
    }

    public void setHandleConnMicByMySelf(boolean handleConnMicByMySelf) {
        isHandleConnMicByMySelf = handleConnMicByMySelf;
    }

    public void setHandleId(long handleId) {
        this.handleId = handleId;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntUid(int intUid) {
        this.intUid = intUid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setLoadingUid(long loadingUid) {
        this.loadingUid = loadingUid;
    }

    public void setMicIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setMicPrice(long micPrice) {
        this.micPrice = micPrice;
        // Any price above zero marks the user as paid; zero or a negative price gives 0.
        if (this.micPrice > 0) {
            isPaid = 1;
        } else {
            isPaid = 0;
        }
    }

    public void setMicReason(String micReason) {
        this.micReason = micReason;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 用于打印麦上用户的简单信息
     *
     * @return 麦上用户简单信息
     */
    public String simpleInfo() {
        // A short form for logs that shows only the id, nickname, platform and client type.
        return "DataMicBean{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", platform=" + platform +
                ", clientType=" + clientType +
                '}';
    }

    @Override
    public String toString() {
        return "DataMicBean{" +
                ", role=" + role +
                ", loadingUid=" + loadingUid +
                ", customStatus=" + customStatus +
                ", id=" + id +
                ", intUid=" + intUid +
                ", nickname='" + nickname + '\'' +
                ", micReason='" + micReason + '\'' +
                ", micPrice=" + micPrice +
                ", diamond=" + diamond +
                ", micStatus=" + micStatus +
                ", platform=" + platform +
                ", clientType=" + clientType +
                ", type=" + type +
                ", handleId=" + handleId +
                ", isHandleConnMicByMySelf=" + isHandleConnMicByMySelf +
                ", hostUid=" + hostUid +
                ", communicateId=" + communicateId +
                ", duration=" + duration +
                ", endTime=" + endTime +
                ", isPaid=" + isPaid +
                ", requestTime=" + requestTime +
                ", intimacy=" + intimacy +
                ", isFansBuyGroup=" + isFansBuyGroup +
                ", duration=" + duration +
                ", headPortraitUrl='" + headPortraitUrl + '\'' +
                '}';
    }

    /**
     * 转换旧的类型
     *
     * @param data 原始麦上用户信息
     */
    public DataMicBean(DataWriteMicInfo data) {
        // Copies a subset of fields. The platform, type, handleId, hostUid, intUid and the timing
        // fields other than endTime and duration keep their defaults, and a null argument throws
        // NullPointerException.
        id = data.getId();
        role = data.getRole();
        nickname = data.getNickname();
        micReason = data.getMicReason();
        micPrice = data.getMicPrice();
        diamond = data.getDiamond();
        micStatus = data.getMicStatus();
        // Assigns the inherited public avatarFrame field directly, so micBeanToDataLogin later
        // reads the frames from this source.
        avatarFrame = data.getAvatarFrame();
        clientType = data.getClientType();
        headPortraitUrl = data.getHeadPortraitUrl();
        endTime = data.getEndTime();
        duration = data.getDuration();
        communicateId = data.getCommunicateId();
    }

}
