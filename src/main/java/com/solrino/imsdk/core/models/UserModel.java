/*
 * Serializable bean for the signed-in IM user's uid, access token, nickname and avatar. The uid
 * defaults to 0 when unset, and avatar has a getter but no setter here, so it can only be filled
 * in some other way.
 */
package com.solrino.imsdk.core.models;

import java.io.Serializable;

/**
 * The IM user: uid, IM access token, nickname and avatar.
 */
public class UserModel implements Serializable {

    private long uid;
    private String access_token;
    private String nickname;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
