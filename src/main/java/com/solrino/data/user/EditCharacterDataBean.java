package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class EditCharacterDataBean implements BaseData {
    private Object daily;
    private Object nicknameOne;
    private Object nicknameTwo;

    public EditCharacterDataBean() {
    }

    public EditCharacterDataBean(long bizId, int bizType, String nature, String decoration, String soundRay, Integer constellation, Integer height, String animalYear, String tagsArray, String tagsArray1, String tagsArray3, String tagsArray2, String receivingAddr, String receivingCellPhone, String receivingName, String authContent, Integer virtualModel) {
    }

    public void setDaily(Object daily) {
        this.daily = daily;
    }

    public void setNicknameOne(Object nicknameOne) {
        this.nicknameOne = nicknameOne;
    }

    public void setNicknameTwo(Object nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }
}
