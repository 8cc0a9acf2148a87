/*
 * Holds one drama ranking entry: the drama, its rank and rank id, a total diamond amount and a
 * list of user records.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataDramaFeeding implements BaseData {
    private DataRadioDrama radioDramaResp;
    private int rank;
    private long rankId;
    /**
     * totalDiamond is a string, so no number in it is parsed here.
     */
    private String totalDiamond;
    private List<DataLogin> userResps;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public int getRank() {
        return rank;
    }

    public long getRankId() {
        return rankId;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }

    /**
     * userResps is the only field with a setter.
     */
    public void setUserResps(List<DataLogin> userResps) {
        this.userResps = userResps;
    }
}
