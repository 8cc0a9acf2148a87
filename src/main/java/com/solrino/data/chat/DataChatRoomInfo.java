/*
 * Describes a chat room and the viewer's standing in it: ids, names, counts, rules and role flags.
 * Three int fields act as switches. isAutoShare, isRemind and isSilence treat exactly 1 as true
 * and any other value, 0 included, as false. The member count can be raised or lowered in place,
 * and lowering stops at zero.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatRoomInfo implements BaseData {
    /**
     * Raw switch value. getAutoShare returns it unchanged, while isAutoShare compares it with 1,
     * so a stored 2 reads as false.
     */
    private int autoShare;
    private String backgroundPic;
    private DataChatRoomRule chatRoomRule;
    private int chatRoomType;
    private int groupId;
    private String groupName;
    /**
     * groupRole and chatRoomRole are single bytes. chatRoomRole and status have setters but no
     * getters here.
     */
    private byte groupRole;
    private long id;
    /**
     * Readable both as an int and as a boolean: after setIsSilence(1), isSilence() is true; after
     * setIsSilence(2), it is false.
     */
    private int isSilence;
    private int memberCount;
    private String name;
    private int onLookerNum;
    private long ownerId;
    private String question;
    private int type;
    private boolean groupLeader;
    private boolean groupMember;
    private boolean honoredGuest;
    private boolean hot;
    private boolean privacy;
    /**
     * Only the boolean view can be read: isRemind() is true only when this equals 1.
     */
    private int isRemind;
    private boolean roomMember;
    private boolean roomOwner;
    private boolean spectate;
    private byte chatRoomRole;
    private int status;

    public int getAutoShare() {
        return autoShare;
    }

    public boolean isAutoShare() {
        return autoShare == 1;
    }

    public void setAutoShare(int autoShare) {
        this.autoShare = autoShare;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public DataChatRoomRule getChatRoomRule() {
        return chatRoomRule;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public byte getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(byte groupRole) {
        this.groupRole = groupRole;
    }

    public long getId() {
        return id;
    }

    public int getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnLookerNum() {
        return onLookerNum;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public boolean isGroupMember() {
        return groupMember;
    }

    public boolean isHonoredGuest() {
        return honoredGuest;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public boolean isRemind() {
        return isRemind == 1;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public boolean isRoomMember() {
        return roomMember;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public boolean isSilence() {
        return isSilence == 1;
    }

    public void setChatRoomRole(byte chatRoomRole) {
        this.chatRoomRole = chatRoomRole;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Increments with no upper bound; at Integer.MAX_VALUE the count wraps to a negative number.
     */
    public void addMemberCount() {
        memberCount++;
    }

    /**
     * Whether people outside a private room may look in.
     */
    public boolean canSpectate() {
        return spectate;
    }

    /**
     * Guarded so this method never takes the count below zero: from 1 it drops to 0, and a further
     * call leaves it at 0.
     */
    public void minusMemberCount() {
        if (memberCount > 0) {
            memberCount--;
        }
    }
}
