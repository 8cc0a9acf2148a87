/*
 * Membership privilege state: a gold amount, a memberType code, and flags for claimed, experience
 * membership and visibility. Only memberType and alreadyGet have setters. Those two can therefore
 * change locally, while the other fields stay as received.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataPrivilegeResp implements BaseData {
    private int gold;
    private int memberType;
    private boolean alreadyGet;
    private boolean experienceMember;
    private boolean show;

    public int getGold() {
        return gold;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public boolean isAlreadyGet() {
        return alreadyGet;
    }

    public void setAlreadyGet(boolean alreadyGet) {
        this.alreadyGet = alreadyGet;
    }

    public boolean isExperienceMember() {
        return experienceMember;
    }

    public boolean isShow() {
        return show;
    }
}
