/*
 * Holds the description texts for a gift's awakened card, icon, lottie and support; each may be
 * null when not filled.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGiftAwakeDescResp implements BaseData {
    private String cardDesc;
    private String iconDesc;
    private String lottieDesc;
    private String supportDesc;

    public String getCardDesc() {
        return cardDesc;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public String getLottieDesc() {
        return lottieDesc;
    }

    public String getSupportDesc() {
        return supportDesc;
    }
}
