package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A gift link's claim state: its texts, expiry, whether it can be claimed, the drama and the sender.
 */
public class RadioClaimInfoData implements BaseData {
    private String text;
    private String buttonText;
    private String expireTime;
    private boolean claimable;
    private DataRadioDrama radioDramaResp;
    private DataLogin userResp;

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isClaimable() {
        return claimable;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
