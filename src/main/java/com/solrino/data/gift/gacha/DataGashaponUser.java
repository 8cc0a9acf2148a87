package com.solrino.data.gift.gacha;

import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/** The user a gashapon draw shows: a login user with its portrait and tags. */
public class DataGashaponUser extends DataLogin {
    private String portraitUrl;
    private List<DataTag> tagList;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }
}
