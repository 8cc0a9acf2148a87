/*
 * A PK participant's profile, filled from the server reply. Callers may replace the id, name,
 * avatar and match flag, while gender and stealth state come only from deserialization.
 */
package com.solrino.room.pk.data;

import java.io.Serializable;

/**
 * A user of a PK: profile shown on the PK cards and whether the match already picked the user.
 */
public class DataPkUserInfo implements Serializable {

    /**
     * The id is 0 when the reply omits it.
     */
    private long id;
    private String nickname;
    private String headPortraitUrl;
    private int gender;
    /**
     * Callers can flip this after deserialization; the object does not check it against anything.
     */
    private boolean hasMatch;
    private boolean stealthState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public int getGender() {
        return gender;
    }

    public boolean isHasMatch() {
        return hasMatch;
    }

    public void setHasMatch(boolean hasMatch) {
        this.hasMatch = hasMatch;
    }

    public boolean isStealthState() {
        return stealthState;
    }
}
