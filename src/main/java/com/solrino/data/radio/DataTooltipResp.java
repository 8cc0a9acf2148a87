/*
 * Read-only tooltip description: title and text with their colors as strings, background and
 * button picture urls, a type code and a show flag. Colors stay as text here, so any parsing
 * happens where they are applied. The show flag is independent of the other fields, which keep
 * their values whatever it says.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataTooltipResp implements BaseData {
    private String backPicUrl;
    private String buttonPicUrl;
    private String text;
    private String textColor;
    private String title;
    private String titleColor;
    private int type;
    private boolean show;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getButtonPicUrl() {
        return buttonPicUrl;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
