package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDramaSet;

/**
 * The headline of an activity partition (type 1): the set it plays and where a tap leads.
 */
public class DataActiveTopVideoResp implements BaseData {
    private String scheme;
    private DataRadioDramaSet radioDramaSetResp;
    private String picUrl;
    private String bottomPicUrl;
    private String bottomText;

    public String getScheme() {
        return scheme;
    }

    public DataRadioDramaSet getRadioDramaSetResp() {
        return radioDramaSetResp;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBottomPicUrl() {
        return bottomPicUrl;
    }

    public String getBottomText() {
        return bottomText;
    }
}
