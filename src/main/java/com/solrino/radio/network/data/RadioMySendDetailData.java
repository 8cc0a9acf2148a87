package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The drama of a sent gift link and its sender, with the texts of the page's two notice dialogs.
 */
public class RadioMySendDetailData implements BaseData {
    private DataRadioDrama radioDramaResp;
    private DataLogin userResp;
    // Text of the "my memorial numbers" notice dialog.
    private String memorialNumberText;
    // Text of the "gifts waiting to be claimed" notice dialog.
    private String giftNoticeText;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public String getMemorialNumberText() {
        return memorialNumberText;
    }

    public String getGiftNoticeText() {
        return giftNoticeText;
    }
}
