/*
 * Plain data holder for a red-packet grab record, a BaseData network entity with a getter and
 * setter for each field and no other logic. It keeps two sets of user fields: uid, userName and
 * userHeadPortraitUrl, and the same set prefixed with sendRedPacket. Beside them sit the room id,
 * a nested goods object, two display texts, a QR code URL, a creation time and a type code.
 * Nothing is checked or defaulted: object fields stay null and numbers stay 0 until a setter or
 * outside code fills them. equals and hashCode are not overridden, so two instances compare by
 * identity even when every field matches.
 */
package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

public class DataGrabRedPacket implements BaseData {

    /**
     * Nested goods object; null until set.
     */
    private DataGoods goodsResp;
    private long id;
    private long uid;
    private String userName;
    private String userHeadPortraitUrl;
    /**
     * The amount is an int, while the ids, room and times around it are longs.
     */
    private int amount;
    private long roomId;
    private long sendRedPacketId;
    private long sendRedPacketUid;
    private String sendRedPacketUserName;
    private String sendRedPacketUserHeadPortraitUrl;
    /**
     * isFollowAnchor and isBlack are kept as raw int codes, not booleans; this class does not
     * interpret them, so callers decide which values mean yes.
     */
    private int isFollowAnchor;
    private int isBlack;
    private String grabDescribe;
    private String grabRedPacketText;
    private String qrcodeUrl;
    /**
     * A raw long with no unit or conversion applied here.
     */
    private long createTime;
    /**
     * A plain int code; no constants for its values are defined in this class.
     */
    private int redPacketType;

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public void setGoodsResp(DataGoods goodsResp) {
        this.goodsResp = goodsResp;
    }

    /**
     * id and sendRedPacketId are separate fields; this getter returns only the record's own id.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
        this.userHeadPortraitUrl = userHeadPortraitUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getSendRedPacketId() {
        return sendRedPacketId;
    }

    public void setSendRedPacketId(long sendRedPacketId) {
        this.sendRedPacketId = sendRedPacketId;
    }

    public long getSendRedPacketUid() {
        return sendRedPacketUid;
    }

    public void setSendRedPacketUid(long sendRedPacketUid) {
        this.sendRedPacketUid = sendRedPacketUid;
    }

    public String getSendRedPacketUserName() {
        return sendRedPacketUserName;
    }

    public void setSendRedPacketUserName(String sendRedPacketUserName) {
        this.sendRedPacketUserName = sendRedPacketUserName;
    }

    public String getSendRedPacketUserHeadPortraitUrl() {
        return sendRedPacketUserHeadPortraitUrl;
    }

    public void setSendRedPacketUserHeadPortraitUrl(String sendRedPacketUserHeadPortraitUrl) {
        this.sendRedPacketUserHeadPortraitUrl = sendRedPacketUserHeadPortraitUrl;
    }

    /**
     * Returns the stored code unchanged, with no mapping to true or false.
     */
    public int getIsFollowAnchor() {
        return isFollowAnchor;
    }

    public void setIsFollowAnchor(int isFollowAnchor) {
        this.isFollowAnchor = isFollowAnchor;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getGrabDescribe() {
        return grabDescribe;
    }

    public void setGrabDescribe(String grabDescribe) {
        this.grabDescribe = grabDescribe;
    }

    public String getGrabRedPacketText() {
        return grabRedPacketText;
    }

    public void setGrabRedPacketText(String grabRedPacketText) {
        this.grabRedPacketText = grabRedPacketText;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    /**
     * Any int is accepted; the type code is not checked against a set of known values.
     */
    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }
}
