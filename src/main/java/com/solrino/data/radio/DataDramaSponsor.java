/*
 * Pairs one radio drama with the list of users who back it and a gift text. Only the user list can
 * be replaced after the object exists.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataDramaSponsor implements BaseData {
    private DataRadioDrama radioDramaResp;
    private List<DataLogin> userResps;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }

    public void setUserResps(List<DataLogin> userResps) {
        this.userResps = userResps;
    }

    /**
     * Declared after the accessors but an ordinary field like the others, read-only like
     * radioDramaResp.
     */
    private String giftText;

    public String getGiftText() {
        return giftText;
    }
}
