/*
 * Holds one entry of a mic-link (连麦) request or seat, combining Gson-mapped user data with local
 * bookkeeping such as request time, loading uid and mic list status. Identity is the user id
 * alone: equals, hashCode and compareTo all use it, so beans in hashed or sorted collections merge
 * by user. Two converters turn beans into DataLogin objects for display, and setMicPrice keeps
 * isPaid in step with the price.
 */
package com.solrino.base.bean.data;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.utils.x;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

public class DataMicBean extends DataQuestionBean implements Comparable<DataMicBean> {

    /**
     * Gson reads and writes this field under the JSON key uid; it is the only value used by
     * equals, hashCode and compareTo.
     */
    @SerializedName(value = "uid")
    private long id;

    /**
     * 角色 0 老版本web,1 正常推流，2 点播
     */
    public static final int ROLE_INDEX_OLD = 0;

    private int platform;
    private int clientType;
    private int role;
    private String nickname;
    private String headPortraitUrl;
    private String micReason; // 连麦提问
    private long micPrice; // 连麦均价
    /**
     * Boxed, so it stays null until set or copied in the constructor; getDiamond can then return
     * null, and unboxing that result into a long throws NullPointerException.
     */
    private Long diamond; // 连过的人的价格
    private int micStatus; // 主播端使用
    private int intUid; // 用于私信 IM

    private long hostUid; // 主播 uid 接结构赋值

    // 连麦回调时使用
    private int onMicSequence; // 麦位序列，0：连第一位，1：连第二位

    private long communicateId; // 连麦请求 id

    //主播端使用，标记麦列表的状态
    private int customStatus;
    //主播端使用，标志麦列表里好友的好感度
    private int intimacy;
    //是否是粉丝团用户
    private boolean isFansBuyGroup;
    //本地使用，标记当前接了哪个人的麦，去掉无效麦
    private long loadingUid;


    private long requestTime; // 本地统计使用，记录请求时间戳，识别没响应
    //是否付过款，观众端这里写死为0，主播端根据micPrice是不是0判断的
    private int isPaid;

    public DataMicBean() {
    }

    /**
     * Copies id, role, nickname, reason, price, diamond, status, client type, avatar URL and the
     * avatar frame inherited from the parent bean; platform, hostUid, sequence and the local
     * tracking fields keep their defaults. Assigning micPrice directly skips setMicPrice, so
     * isPaid stays 0 here.
     */
    public DataMicBean(DataWriteMicInfo writeMicInfo) {
        this.id = writeMicInfo.getId();
        this.role = writeMicInfo.getRole();
        this.nickname = writeMicInfo.getNickname();
        this.micReason = writeMicInfo.getMicReason();
        this.micPrice = writeMicInfo.getMicPrice();
        this.diamond = writeMicInfo.getDiamond();
        this.micStatus = writeMicInfo.getMicStatus();
        this.avatarFrame = writeMicInfo.getAvatarFrame();
        this.clientType = writeMicInfo.getClientType();
        this.headPortraitUrl = writeMicInfo.getHeadPortraitUrl();
    }

    public long getHostUid() {
        return hostUid;
    }

    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
    }

    public long getCommunicateId() {
        return communicateId;
    }

    public void setCommunicateId(long communicateId) {
        this.communicateId = communicateId;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getLoadingUid() {
        return loadingUid;
    }

    public void setLoadingUid(long loadingUid) {
        this.loadingUid = loadingUid;
    }

    //若为观众端使用，不要调用这个方法
    public int getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMicReason() {
        return micReason;
    }

    public void setMicReason(String micReason) {
        this.micReason = micReason;
    }

    public long getMicPrice() {
        return micPrice;
    }

    /**
     * Sets isPaid as a side effect: a price of 50 gives 1, while 0 or a negative price gives 0. A
     * later setIsPaid call overrides this, so call order decides the final flag.
     */
    public void setMicPrice(long micPrice) {
        this.micPrice = micPrice;
        this.isPaid = (micPrice > 0) ? 1 : 0;
    }


    public int getOnMicSequence() {
        return onMicSequence;
    }

    public void setOnMicSequence(int onMicSequence) {
        this.onMicSequence = onMicSequence;
    }

    public Long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }


    /**
     * Values held in micStatus; 0 is also the default for a new bean.
     */
    public static final int MIC_STATUS_IDEL = 0;    // 空闲 - 可操作
    public static final int MIC_STATUS_MUTE = 1;    // 静音 - 操作他人静音
    public static final int MIC_STATUS_CLOSE = 2;    // 断开


    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getIntUid() {
        return intUid;
    }

    public void setIntUid(int intUid) {
        this.intUid = intUid;
    }

    /**
     * Two beans are equal when their ids match, whatever their other fields differ in; because the
     * check uses instanceof, a subclass instance can equal a plain DataMicBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DataMicBean)) {
            return false;
        }
        if (((DataMicBean) obj).getId() == this.id) {
            return true;
        }
        return false;
    }

    /**
     * Folds the 64-bit id into an int the same way Long.hashCode does; for id 4294967297 the high
     * word 1 XOR the low word 1 gives 0. It depends on id only, matching equals.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Values for customStatus, the host-side state of an entry in the mic list.
     */
    public static final int MIC_LIST_STATUS_IDLE = 0;
    public static final int MIC_LIST_STATUS_LOADING = 1;
    public static final int MIC_LIST_STATUS_ON_MIC = 2;

    @Override
    public String toString() {
        return "DataMicBean{" +
                "role=" + role + ", " +
                "id=" + id + ", " +
                "nickname='" + nickname + "', " +
                "diamond=" + diamond + ", " +
                "micStatus=" + micStatus + "}";
    }

    /**
     * Shorter log form that includes platform and clientType, which toString leaves out.
     */
    public String simpleInfo() {
        return "DataMicBean{" +
                "id=" + id + ", " +
                "nickname='" + nickname + "', " +
                "platform=" + platform + ", " +
                "clientType=" + clientType + "}";
    }

    public void setMicIntimacy(int intimacy) {
       this.intimacy = intimacy;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public boolean isFansBuyGroup() {
        return isFansBuyGroup;
    }

    public void setFansBuyGroup(boolean fansBuyGroup) {
        isFansBuyGroup = fansBuyGroup;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }


    /**
     * Returns null, not an empty list, for a null or empty input; null elements are skipped, so
     * the result can be shorter than the input. Each entry gets the nickname, the id and an avatar
     * URL from x.a given the id and the stored URL.
     */
    public static List<DataLogin> micBeanTransToDataLogin(List<DataMicBean> micBeans){
        if (micBeans == null || micBeans.size() == 0) {
            return null;
        }
        List<DataLogin> list = new ArrayList<>();
        for (DataMicBean bean : micBeans) {
            if (null != bean) {
                DataLogin l = new DataLogin();
                l.setNickname(bean.nickname);
                l.setId(bean.id);
                l.setHeadPortraitUrl(x.a(bean.id, bean.getHeadPortraitUrl()));
                list.add(l);
            }
        }
        return list;
    }

    /**
     * Builds a DataLogin with the id and an avatar URL from x.a; when avatar frames exist, only
     * the first one's URL is carried over, as a single-entry frame list.
     */
    public DataLogin micBeanToDataLogin() {
        DataLogin l = new DataLogin();
        l.setId(this.id);
        l.setHeadPortraitUrl(x.a(this.id, getHeadPortraitUrl()));
        List<DataIMAvatarDecorFrame> avatarFrames = this.getAvatarFrame();
        if (avatarFrames != null && avatarFrames.size() > 0) {
            DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
            dataAvatarFrame.setPicUrl(avatarFrames.get(0).getUrl());
            List<DataAvatarFrame> avatarFrameList = new ArrayList<>();
            avatarFrameList.add(dataAvatarFrame);
            l.setAvatarFrameList(avatarFrameList);
        }
        return l;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    /**
     * Orders beans by ascending id, consistent with equals; passing null throws
     * NullPointerException.
     */
    @Override
    public int compareTo(DataMicBean o) {
        return Long.compare(this.id, o.id);
    }
}
