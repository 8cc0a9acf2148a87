package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The colours of one PK panel level (hex strings) and its nickname background, from the PK settings.
 */
public class PkPanelColor implements BaseData {

    private String iconColor;
    private String progressBarColor;
    private String backgroundBarColor;
    private String nicknameBgUrl;

    public String getIconColor() {
        return iconColor;
    }

    public String getProgressBarColor() {
        return progressBarColor;
    }

    public String getBackgroundBarColor() {
        return backgroundBarColor;
    }

    public String getNicknameBgUrl() {
        return nicknameBgUrl;
    }
}
