/*
 * Holds nine image URL strings, each read through its own getter; maxPicUrl is declared below the
 * getters but works like the other eight. No constructor or setter assigns any field, so each
 * getter returns null unless something fills the fields by reflection.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataPrinoLiaFrame implements BaseData {
    private String leftPicUrl;
    private String maxFrameUrl;
    private String mediumFrameUrl;
    private String mediumPicUrl;
    private String minFrameUrl;
    private String moralFrameUrl;
    private String rightPicUrl;
    private String titleFrameUrl;

    public String getLeftPicUrl() {
        return leftPicUrl;
    }

    public String getMaxFrameUrl() {
        return maxFrameUrl;
    }

    public String getMediumFrameUrl() {
        return mediumFrameUrl;
    }

    public String getMediumPicUrl() {
        return mediumPicUrl;
    }

    public String getMinFrameUrl() {
        return minFrameUrl;
    }

    public String getMoralFrameUrl() {
        return moralFrameUrl;
    }

    public String getRightPicUrl() {
        return rightPicUrl;
    }

    public String getTitleFrameUrl() {
        return titleFrameUrl;
    }

    /**
     * Declared apart from the other fields, but it is a private string read only through
     * getMaxPicUrl, like the rest.
     */
    private String maxPicUrl;

    public String getMaxPicUrl() {
        return maxPicUrl;
    }
}
