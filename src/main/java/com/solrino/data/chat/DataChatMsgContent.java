/*
 * Models one chat message with a slot for each content kind: audio, image, text, shop, system and
 * a shared timeline item, plus sender info, ids, times and status. Separate boolean flags mark
 * which kind the message is. Nothing in this class sets those flags or ties them to msgType or to
 * which content slot is filled, so callers must keep them consistent. Several values, such as
 * msgId, msgSendType, versionCode and the kind flags, have getters only.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

public class DataChatMsgContent implements BaseData {
    private DataChatAudioMsgContent audioContentResp;
    /**
     * clientMsgId and msgId are separate longs; clientMsgId has a setter, while msgId can only be
     * read.
     */
    private long clientMsgId;
    private long createTime;
    /**
     * Getter only, unlike the other content slots, which all have setters.
     */
    private ShareTimelineTypeItemResp dynamicContentResp;
    private String headBoxUrl;
    private DataChatImgMsgContent imgContentResp;
    private long mid;
    private long msgId;
    /**
     * Read-only int. It stays at its default of 0 unless it is filled by something other than
     * these methods.
     */
    private int msgSendType;
    private int msgType;
    private int sendStatus;
    private long sessionId;
    private DataChatShopContent shopContentResp;
    private DataChatSystemMsgContent sysContentResp;
    private DataChatTxtMsgContent txtContentResp;
    /**
     * The DataLogin user record attached to the message; it is null until set.
     */
    private DataLogin userInfo;
    private int versionCode;
    /**
     * This flag and the kind flags after it default to false, and none of them is derived from
     * msgType or from the content fields in this class.
     */
    private boolean audioMsg;
    /**
     * audioPlaying is the only flag with a setter, so it alone can be toggled through this class;
     * the others cannot be changed here.
     */
    private boolean audioPlaying;
    private boolean boyFriendMsgType;
    private boolean imgMsg;
    private boolean linkType;
    private boolean parse;
    private boolean shareDynamicMsg;
    private boolean shopMsg;
    private boolean sysMsg;
    private boolean txtMsgOrLinkMsg;
    /**
     * setUniqueId stores this value, but this class offers no getter for it.
     */
    private long uniqueId;
    private long tuokeGuestRelaWithUserId;

    public DataChatAudioMsgContent getAudioContentResp() {
        return audioContentResp;
    }

    public void setAudioContentResp(DataChatAudioMsgContent audioContentResp) {
        this.audioContentResp = audioContentResp;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ShareTimelineTypeItemResp getDynamicContentResp() {
        return dynamicContentResp;
    }

    public String getHeadBoxUrl() {
        return headBoxUrl;
    }

    public void setHeadBoxUrl(String headBoxUrl) {
        this.headBoxUrl = headBoxUrl;
    }

    public DataChatImgMsgContent getImgContentResp() {
        return imgContentResp;
    }

    public void setImgContentResp(DataChatImgMsgContent imgContentResp) {
        this.imgContentResp = imgContentResp;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getMsgSendType() {
        return msgSendType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public DataChatShopContent getShopContentResp() {
        return shopContentResp;
    }

    public void setShopContentResp(DataChatShopContent shopContentResp) {
        this.shopContentResp = shopContentResp;
    }

    public DataChatSystemMsgContent getSysContentResp() {
        return sysContentResp;
    }

    public void setSysContentResp(DataChatSystemMsgContent sysContentResp) {
        this.sysContentResp = sysContentResp;
    }

    public DataChatTxtMsgContent getTxtContentResp() {
        return txtContentResp;
    }

    public void setTxtContentResp(DataChatTxtMsgContent txtContentResp) {
        this.txtContentResp = txtContentResp;
    }

    /**
     * Returns the same txtContentResp object as getTxtContentResp, so a change made through either
     * one is seen by the other.
     */
    public DataChatTxtMsgContent getTxtData() {
        return txtContentResp;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isAudioMsg() {
        return audioMsg;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }

    public boolean isBoyFriendMsgType() {
        return boyFriendMsgType;
    }

    public boolean isImgMsg() {
        return imgMsg;
    }

    public boolean isLinkType() {
        return linkType;
    }

    public boolean isParse() {
        return parse;
    }

    public boolean isShareDynamicMsg() {
        return shareDynamicMsg;
    }

    public boolean isShopMsg() {
        return shopMsg;
    }

    public boolean isSysMsg() {
        return sysMsg;
    }

    public boolean isTxtMsgOrLinkMsg() {
        return txtMsgOrLinkMsg;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * The user a guide (link) message was sent on behalf of, reported when its link is clicked.
     */
    public long getTuokeGuestRelaWithUserId() {
        return tuokeGuestRelaWithUserId;
    }
}
