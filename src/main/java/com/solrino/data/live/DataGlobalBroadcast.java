/*
 * One broadcast item with its content, a list of strings, the sender's gender and head url, a
 * prefix, several type flags, the source room, comment area text, a room ad and a goods effect.
 * Only content, data, gender, headUrl, sourceRoomId, coolEffectInfo and clientMessage have
 * setters. So code that builds its own item cannot set the type flags, prefix, comment text or
 * room ad, and those stay false or null on such an item.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import java.util.List;

public class DataGlobalBroadcast implements BaseData {
    private String content;
    private List<String> data;
    private int gender;
    private String headUrl;
    private String prefix;
    /**
     * The type flags are separate booleans, and nothing here keeps only one of them true at a
     * time.
     */
    private boolean collectGiftType;
    private boolean defaultType;
    private boolean redPacketType;
    private boolean hotCardType;
    private long sourceRoomId;
    private String commentAreaContent;
    private DataRoomAdv roomAdvCommon;
    private DataGoods coolEffectInfo;
    /**
     * True for a broadcast the room builds itself (a noble bought in this room), not one the server
     * sent.
     */
    private boolean clientMessage;

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isCollectGiftType() {
        return collectGiftType;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public boolean isRedPacketType() {
        return redPacketType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isHotCardType() {
        return hotCardType;
    }

    public long getSourceRoomId() {
        return sourceRoomId;
    }

    public void setSourceRoomId(long sourceRoomId) {
        this.sourceRoomId = sourceRoomId;
    }

    public String getCommentAreaContent() {
        return commentAreaContent;
    }

    public DataRoomAdv getRoomAdvCommon() {
        return roomAdvCommon;
    }

    public DataGoods getCoolEffectInfo() {
        return coolEffectInfo;
    }

    /**
     * Replaces the goods whose effect goes with this broadcast; passing null makes
     * getCoolEffectInfo return null.
     */
    public void setCoolEffectInfo(DataGoods coolEffectInfo) {
        this.coolEffectInfo = coolEffectInfo;
    }

    public boolean isClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(boolean clientMessage) {
        this.clientMessage = clientMessage;
    }
}
