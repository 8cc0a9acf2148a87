package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * A user on a room's mute or black list, with who put them there.
 */
public class DataBlackUserInfo implements BaseData {
    private long id;
    private String nickname;
    private String headPortraitUrl;
    private boolean stealthState;
    private DataForbidUserResp userForbidResp;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public DataForbidUserResp getUserForbidResp() {
        return userForbidResp;
    }
}
