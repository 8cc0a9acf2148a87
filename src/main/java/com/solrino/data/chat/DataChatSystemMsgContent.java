/*
 * Holds a system chat message: a type code, the acting user's uid and nickname, a target uid and
 * nickname, follow and url strings, a room name and background, extra content and a withdraw
 * record. The seven-argument constructor fills only type, the two users, follow and url. It leaves
 * chatRoomBg, chatRoomName, extContent and withdrawMsg null and notShowInAdapterMsg false. Only
 * extContent, type and withdrawMsg can change afterwards.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataWithdrawMsg;

public class DataChatSystemMsgContent implements BaseData {
    private String chatRoomBg;
    private String chatRoomName;
    private String extContent;
    private String nickName;
    private int type;
    private long uid;
    private long toUid;
    private String targetNickname;
    private String follow;
    private String url;
    private DataWithdrawMsg withdrawMsg;
    /**
     * Read-only flag; it is false in objects built with either constructor.
     */
    private boolean notShowInAdapterMsg;

    public DataChatSystemMsgContent() {
    }

    public DataChatSystemMsgContent(int type, long uid, String nickName, long toUid, String targetNickname, String follow, String url) {
        this.type = type;
        this.uid = uid;
        this.nickName = nickName;
        this.toUid = toUid;
        this.targetNickname = targetNickname;
        this.follow = follow;
        this.url = url;
    }

    public String getChatRoomBg() {
        return chatRoomBg;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public String getNickName() {
        return nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public DataWithdrawMsg getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(DataWithdrawMsg withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }

    public boolean isNotShowInAdapterMsg() {
        return notShowInAdapterMsg;
    }
}
