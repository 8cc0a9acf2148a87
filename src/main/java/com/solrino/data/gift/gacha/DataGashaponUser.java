package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class DataGashaponUser implements BaseData {
    private String headPortraitUrl;
    private long id;
    private String nickname;
    private String portraitUrl;
    private List<DataTag> tagList;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }
}
