package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

public class DataBiserialAdv implements BaseData {
    private String leftAdv;
    private String rightAdv;

    public String getLeftAdv() {
        return leftAdv;
    }

    public String getRightAdv() {
        return rightAdv;
    }
}
