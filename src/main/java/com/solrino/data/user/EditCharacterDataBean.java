/*
 * Filled through the long constructor, then optionally through three setters for nicknameOne,
 * nicknameTwo and daily, which the constructor does not take. No member reads the fields back.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * 编辑个人资料(性格、标签、收货信息等)的请求体. Integer fields stay null when the user left them unset,
 * so they are not sent.
 */
public class EditCharacterDataBean implements BaseData {
    private long bizId;
    private int bizType;
    private String nature;
    private String decoration;
    private String soundRay;
    private Integer constellation;
    private Integer height;
    private String animalYear;
    private String tagsArray;
    private String tagsArray1;
    private String tagsArray2;
    private String tagsArray3;
    private String receivingAddr;
    private String receivingCellPhone;
    private String receivingName;
    private String authContent;
    private Integer virtualModel;
    /**
     * Unlike the Integer fields, this primitive long cannot be null; when unset it holds 0.
     */
    private long nicknameOne;
    private long nicknameTwo;
    private String daily;

    /**
     * The no-argument form leaves every reference field null, and bizId, bizType, nicknameOne and
     * nicknameTwo at 0.
     */
    public EditCharacterDataBean() {
    }

    /**
     * Takes tagsArray3 before tagsArray2 in its parameter list. Arguments must follow that order,
     * because both are Strings and the compiler cannot catch a swap.
     */
    public EditCharacterDataBean(long bizId, int bizType, String nature, String decoration, String soundRay,
                                 Integer constellation, Integer height, String animalYear, String tagsArray,
                                 String tagsArray1, String tagsArray3, String tagsArray2, String receivingAddr,
                                 String receivingCellPhone, String receivingName, String authContent,
                                 Integer virtualModel) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.nature = nature;
        this.decoration = decoration;
        this.soundRay = soundRay;
        this.constellation = constellation;
        this.height = height;
        this.animalYear = animalYear;
        this.tagsArray = tagsArray;
        this.tagsArray1 = tagsArray1;
        this.tagsArray3 = tagsArray3;
        this.tagsArray2 = tagsArray2;
        this.receivingAddr = receivingAddr;
        this.receivingCellPhone = receivingCellPhone;
        this.receivingName = receivingName;
        this.authContent = authContent;
        this.virtualModel = virtualModel;
    }

    public void setNicknameOne(long nicknameOne) {
        this.nicknameOne = nicknameOne;
    }

    public void setNicknameTwo(long nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }
}
