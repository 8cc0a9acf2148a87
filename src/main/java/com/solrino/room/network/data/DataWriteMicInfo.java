/*
 * Describes one user in a mic queue: id, role, nickname, the reason and price given for the mic,
 * diamonds, status, avatar frames, client type, portrait URL and timing fields. An instance is
 * either filled through the no-argument constructor and setters or copied from a DataMicBean.
 * decode and encode rewrite nickname and micReason in place, so repeated calls keep changing the
 * text. For example, encoding "a b" gives "a+b", and encoding again gives "a%2Bb". endTime,
 * duration and communicateId have getters but no setters in this class.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataIMAvatarDecorFrame;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class DataWriteMicInfo implements BaseData {
    private long id;
    private int role;//角色
    private String nickname;
    private String micReason;
    private long micPrice;
    private long diamond;
    private int micStatus;
    private List<DataIMAvatarDecorFrame>
            avatarFrame;
    private int clientType;//连麦类型
    private String headPortraitUrl;
    private long handleId;
    private long endTime;//连麦结束时间
    private long duration;//连麦时长
    private long communicateId;

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getCommunicateId() {
        return communicateId;
    }

    public long getHandleId() {
        return handleId;
    }

    public void setHandleId(long handleId) {
        this.handleId = handleId;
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

    public void setMicPrice(long micPrice) {
        this.micPrice = micPrice;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public List<DataIMAvatarDecorFrame> getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(List<DataIMAvatarDecorFrame> avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    @Override
    public String toString() {
        return "DataWriteMicInfo{" +
                "id=" + id +
                ", role='" + role + '\'' +
                ", nickname='" + nickname + '\'' +
                ", micReason='" + micReason + '\'' +
                ", micPrice=" + micPrice + '\'' +
                ", clientType=" + clientType + '}';
    }

    /**
     * Null fields are skipped. UTF-8 is supported on every Java platform, so the catch is not
     * reached in practice. A malformed escape such as a lone "%" makes URLDecoder throw
     * IllegalArgumentException, which is not caught here.
     */
    public void decode() {
        try {
            if (this.nickname != null) {
                this.nickname = URLDecoder.decode(this.nickname, "UTF-8");
            }
            if (this.micReason != null) {
                this.micReason = URLDecoder.decode(this.micReason, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Spaces become "+" and non-ASCII characters become UTF-8 %XX escapes. decode reverses this
     * when applied once to the result.
     */
    public void encode() {
        try {
            if (this.nickname != null) {
                this.nickname = URLEncoder.encode(this.nickname, "UTF-8");
            }
            if (this.micReason != null) {
                this.micReason = URLEncoder.encode(this.micReason, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields shared with a mic bean. handleId, endTime, duration and communicateId are
     * not copied and stay 0.
     */
    public DataWriteMicInfo(DataMicBean micBean) {
        this.id = micBean.getId();
        this.role = micBean.getRole();
        this.nickname = micBean.getNickname();
        this.micReason = micBean.getMicReason();
        this.micPrice = micBean.getMicPrice();
        // getDiamond returns a wrapper that may be null. Unboxing null into the long field would
        // throw a NullPointerException, so a null value leaves diamond at 0.
        if (micBean.getDiamond() != null) {
            this.diamond = micBean.getDiamond();
        }
        this.micStatus = micBean.getMicStatus();
        List<DataIMAvatarDecorFrame> avatarDecorFrameList = micBean.getAvatarFrame();
        // A null or empty frame list leaves avatarFrame null, so readers see null rather than an
        // empty list. A non-empty list is stored by reference, not copied.
        if (avatarDecorFrameList != null && avatarDecorFrameList.size() > 0) {
            this.avatarFrame = avatarDecorFrameList;
        }
        this.clientType = micBean.getClientType();
        this.headPortraitUrl = micBean.getHeadPortraitUrl();
    }


    /**
     * Leaves every field at its default: 0 for numbers and null for strings and lists.
     */
    public DataWriteMicInfo() {

    }
}
