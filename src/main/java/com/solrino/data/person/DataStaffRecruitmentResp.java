/*
 * Holds the text, color, image URLs and scheme URL for a recruitment banner as seven read-only
 * strings. Each defaults to null, so a caller must handle a missing value for any of them.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataStaffRecruitmentResp implements BaseData {
    private String arrowImgUrl;
    private String backgroundImgUrl;
    private String iconImgUrl;
    private String leftTxt;
    private String rightTxt;
    private String schemeUrl;
    /**
     * Stored as a plain string; no parsing or format check happens here.
     */
    private String txtColor;

    public String getArrowImgUrl() {
        return arrowImgUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public String getLeftTxt() {
        return leftTxt;
    }

    public String getRightTxt() {
        return rightTxt;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getTxtColor() {
        return txtColor;
    }
}
