/*
 * Holds one red packet sent in a room: sender, amount, count, type, collect condition, fans group
 * level, catch time and the send text. Two independent codes decide how it behaves. redPacketType
 * sets when and how it is grabbed (0 default, 1 delay, 2 flow, 3 traffic), and collectCondition
 * sets who may grab it (1 fans group, 2 noble). The boolean checks at the end each compare one of
 * these codes with a constant.
 */
package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * A red packet sent in the room: who sent it, how much, how many, who may grab it and when.
 */
public class DataRedPacketInfo implements Serializable {

    private long id;
    private long roomId;
    private long uid;
    private String userName;
    private String userHeadPortraitUrl;
    private int gender;
    private long amount;
    private int count;
    private int redPacketType;
    /**
     * Independent of redPacketType, so a delayed packet can also be fans-group only; 0 or any
     * value other than 1 and 2 makes both condition checks false.
     */
    private int collectCondition;
    /**
     * Read together with the fans-group condition by callers; nothing here ties it to
     * collectCondition.
     */
    private int fansGroupLevel;
    private long catchTime;
    private long waitTime;
    private String sendRedPacketText;
    private boolean fromIM;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public int getGender() {
        return gender;
    }

    public long getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public int getCollectCondition() {
        return collectCondition;
    }

    public int getFansGroupLevel() {
        return fansGroupLevel;
    }

    public long getCatchTime() {
        return catchTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public String getSendRedPacketText() {
        return sendRedPacketText;
    }

    public void setFromIM(boolean fromIM) {
        this.fromIM = fromIM;
    }

    /**
     * Grabbed at once.
     */
    public static final int RED_PACKET_TYPE_DEFAULT = 0;
    /**
     * Grabbed after a delay, from catchTime on.
     */
    public static final int RED_PACKET_TYPE_DELAY = 1;
    /**
     * Flow and traffic packets differ here only by these values, read through isFlowRedPacket and
     * isTrafficRedPacket.
     */
    public static final int RED_PACKET_TYPE_FLOW = 2;
    public static final int RED_PACKET_TYPE_TRAFFIC = 3;

    /**
     * Collect conditions: only fans group members, or only nobles, may grab.
     */
    private static final int COLLECT_CONDITION_FANS_GROUP = 1;
    private static final int COLLECT_CONDITION_NOBLE = 2;

    /**
     * Each type check compares with one constant, so exactly one holds for values 1 to 3, and none
     * for 0, the default type, which has no check of its own; e.g. redPacketType 2 makes only
     * isFlowRedPacket true.
     */
    public boolean isDelayRedPacket() {
        return redPacketType == RED_PACKET_TYPE_DELAY;
    }

    public boolean isFlowRedPacket() {
        return redPacketType == RED_PACKET_TYPE_FLOW;
    }

    public boolean isTrafficRedPacket() {
        return redPacketType == RED_PACKET_TYPE_TRAFFIC;
    }

    public boolean isFansRedPacketType() {
        return collectCondition == COLLECT_CONDITION_FANS_GROUP;
    }

    /**
     * A noble-only packet can be of any type, so callers may need this and a type check together.
     */
    public boolean isNobleRedPacketType() {
        return collectCondition == COLLECT_CONDITION_NOBLE;
    }
}
