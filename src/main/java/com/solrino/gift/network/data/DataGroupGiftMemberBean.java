package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

/**
 * One member slot of a group gift. userRole 1 marks the captain and 2 a new user (the empty slots
 * kept for new users are given role 2); a uid of 0 marks an empty slot.
 */
public class DataGroupGiftMemberBean implements BaseData {
    public static final int USER_ROLE_CAPTAIN = 1;
    public static final int USER_ROLE_NEW_USER = 2;

    private long uid;
    private String nickname;
    private String headPortraitUrl;
    private int userRole;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public boolean isCaptain() {
        return userRole == USER_ROLE_CAPTAIN;
    }

    public boolean isNewUser() {
        return userRole == USER_ROLE_NEW_USER;
    }
}
