package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The drama of a sent gift link and its sender.
 */
public class RadioMySendDetailData implements BaseData {
    private DataRadioDrama radioDramaResp;
    private DataLogin userResp;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
