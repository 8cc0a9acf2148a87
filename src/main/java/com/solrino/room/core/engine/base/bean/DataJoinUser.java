package com.solrino.room.core.engine.base.bean;

import java.io.Serializable;

/**
 * A user already in a voice connection or PK, as the invitation lists them (uid, nickname, avatar).
 */
public class DataJoinUser implements Serializable {

    private long uid;
    private String nickname;
    private String headPortraitUrl;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }
}
