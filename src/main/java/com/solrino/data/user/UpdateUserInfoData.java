/*
 * Mutable set of profile fields to update: background picture, birthday, gender, avatar URL,
 * introduction and nickname. Every field is a reference type, gender included as Integer. A field
 * left unset therefore stays null and can be told apart from one that was set, so gender 0 and an
 * unset gender are distinct.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class UpdateUserInfoData implements BaseData {
    private String backPic;
    private String birthday;
    private Integer gender;
    private String headPortraitUrl;
    private String introduction;
    private String nickname;

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns null when gender was never set; unboxing it to int without a check would throw.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
