package com.solrino.data.radio;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.network.BaseData;

import java.util.List;

public class RadioMultiBuyData implements BaseData {
    private int defaultIndex;
    private int defaultPrice;
    private String giftLinkText;
    private String giftNoticeText;
    private boolean isShowSelf;
    private List<Long> quantityTiers;
    private DataRadioDrama radioDramaResp;
    private DataLogin userResp;

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public int getDefaultPrice() {
        return defaultPrice;
    }

    public String getGiftLinkText() {
        return giftLinkText;
    }

    public String getGiftNoticeText() {
        return giftNoticeText;
    }

    public boolean isShowSelf() {
        return isShowSelf;
    }

    public List<Long> getQuantityTiers() {
        return quantityTiers;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
