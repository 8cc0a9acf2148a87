package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/** The background pictures of a set, in the order of their start times. */
public class DataRadioBackGroundList implements BaseData {

    private List<DataRadioBackGround> backgroundImgList;

    public List<DataRadioBackGround> getBackgroundImgList() {
        return backgroundImgList;
    }
}
